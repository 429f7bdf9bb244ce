/*
 * Holds one video card's display data. The collected, free and membership flags are mutable, and
 * toggleCollected flips collectedByMe in place, returning the same instance typed as Any.
 */
package feed.mapper

import com.brarotia.club.module.home.response.Video

class VideoItem(
    val id: Int,
    val cover: String,
    val nPlays: Int,
    val duration: Int,
    val title: String,
    val video: Video?,
    var collectedByMe: Boolean,
    val likedByMe: Boolean,
    val nLikes: Int,
    val nComments: Int,
    val clubId: Int,
    val clubName: String,
    val clubAvatar: String,
    val joined: Boolean,
    var free: Boolean,
    var userMembership: Boolean
) {
    fun toggleCollected(): Any {
        collectedByMe = collectedByMe.not()
        return this
    }
}
