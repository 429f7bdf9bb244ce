/*
 * Common contract for feed cards. The comment count and the liked and collected flags are vars, so
 * holders can update them in place.
 */
package app.feed.items

interface FeedItem {
    val viewType: Int
    val clubID: Int
    val clubName: String

    val id: Int

    val userId: Int
    val userName: String          // 后端字段：user.name
    val publishTime: Long
    var likedByMe: Boolean
    var commentCount: Int
    var collectedByMe: Boolean

    val isGroup: Boolean

    val feedType: Int

}
