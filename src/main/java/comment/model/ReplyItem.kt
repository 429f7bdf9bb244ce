/*
 * Holds one reply to a comment as a read-only row. It adds the replied-to user's name, a flag for
 * whether there was one, and commentId. Liking returns a new copy through toggleLike, keeping the
 * mutable club fields.
 */
package comment.model

import com.brarotia.core.user.Background

class ReplyItem(
    val avatarUrl: String,
    val userName: String,
    val replyToName: String,
    val createTime: Long,
    val text: String,
    val likedByMe: Boolean,
    val likeCount: Int,
    val hasReplyUser: Boolean,
    val id: Int,
    val commentId: Int,
    val userId: Int,
    val role: Int,
    val supportColorUrl: String,
    val artistSignUrl: String,
    val badges: List<Background>,
    val verifiedUrl: String,
    val allowLike: Boolean,
    val decorationUrl: String
) {
    var clubId: Int? = 0
    var isGroup: Boolean = false

    /**
     * Adds one for liked true and subtracts one for false, ignoring the current likedByMe: 3
     * becomes 4 or 2.
     */
    fun toggleLike(liked: Boolean): ReplyItem {
        val newCount = likeCount + if (liked) 1 else -1

        return ReplyItem(
            avatarUrl = avatarUrl,
            userName = userName,
            replyToName = replyToName,
            createTime = createTime,
            text = text,
            likedByMe = liked,
            likeCount = newCount,
            hasReplyUser = hasReplyUser,
            id = id,
            commentId = commentId,
            userId = userId,
            role = role,
            supportColorUrl = supportColorUrl,
            artistSignUrl = artistSignUrl,
            badges = badges,
            verifiedUrl = verifiedUrl,
            allowLike = allowLike,
            decorationUrl = decorationUrl
        ).apply {
            // clubId and isGroup are not constructor parameters, so they must be copied here or
            // the copy resets to 0 and false.
            clubId = this@ReplyItem.clubId
            isGroup = this@ReplyItem.isGroup
        }
    }
}
