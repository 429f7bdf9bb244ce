/*
 * Gift event item built from a group message, identified by its optional comment id.
 */
package app.live.message

import com.brarotia.club.module.live.bean.GiftBean

data class NormalGiftBean(
    val userID: Int,
    val avatar: String,
    val userName: String,
    val giftBean: GiftBean,
    override val commentID: String?,
) : CommentIdentifiable {

    /**
     * Compares all five fields, as the generated data class equals would.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NormalGiftBean

        if (userID != other.userID) return false
        if (avatar != other.avatar) return false
        if (userName != other.userName) return false
        if (giftBean != other.giftBean) return false
        if (commentID != other.commentID) return false

        return true
    }

    // 仅按commentID计算
    override fun hashCode(): Int {
        // Equal items share commentID, so hashing it alone stays consistent with equals, and a
        // null id hashes to 0.
        return commentID?.hashCode() ?: 0
    }
}
