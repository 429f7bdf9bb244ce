/*
 * Holds a resized event image address and its target url, both fixed at construction.
 */
package feed.mapper

/**
 * 活动项。
 */
class EventItem {
    val imageUrl: String
    val url: String

    constructor(imageUrl: String, url: String) {
        this.imageUrl = imageUrl
        this.url = url
    }
}
