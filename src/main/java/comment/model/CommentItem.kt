/*
 * Holds one top-level comment as a read-only row: its author's display urls, badges, text and like
 * state. A like is applied by building a new copy through toggleLike rather than changing this
 * one. The copy carries over the two mutable club fields.
 */
package comment.model

import com.brarotia.core.user.Background

class CommentItem(
    val avatarUrl: String,
    val userName: String,
    val time: Long,
    val text: String,
    val likedByMe: Boolean,
    val likeCount: Int,
    val address: String,
    val id: Int,
    val userId: Int,
    val role: Int,
    val supportColorUrl: String,
    val artistSignUrl: String,
    val badges: List<Background>,
    val verifiedUrl: String,
    val allowLike: Boolean,
    val decorationUrl: String
) {
    /**
     * Not a constructor parameter. The mapper assigns it after construction from the author's club
     * info, and it can end up null there.
     */
    var clubId: Int? = 0
    var isGroup: Boolean = false

    fun toggleLike(liked: Boolean): CommentItem {
        // The change is based only on the liked argument, not on the current likedByMe: a count of
        // 5 becomes 6 for true and 4 for false.
        val newCount = likeCount + if (liked) 1 else -1

        return CommentItem(
            avatarUrl = avatarUrl,
            userName = userName,
            time = time,
            text = text,
            likedByMe = liked,
            likeCount = newCount,
            address = address,
            id = id,
            userId = userId,
            role = role,
            supportColorUrl = supportColorUrl,
            artistSignUrl = artistSignUrl,
            badges = badges,
            verifiedUrl = verifiedUrl,
            allowLike = allowLike,
            decorationUrl = decorationUrl
        ).apply {
            // clubId and isGroup are outside the constructor, so without these copies the new item
            // would fall back to 0 and false.
            clubId = this@CommentItem.clubId
            isGroup = this@CommentItem.isGroup
        }
    }
}
