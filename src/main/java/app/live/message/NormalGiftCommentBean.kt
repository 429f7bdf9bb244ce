/*
 * Chat comment announcing a sent gift, with the sender's info and the gift.
 */
package app.live.message

import com.brarotia.club.module.live.bean.GiftBean
import com.brarotia.club.module.live.response.IM_info

data class NormalGiftCommentBean(
    val userName: String,
    val comment: String,
    val info: IM_info,
    val gift: GiftBean,
    override val commentID: String?,
) : CommentIdentifiable {

    /**
     * Replaces only the generated toString, so equals and hashCode still cover all five fields.
     */
    override fun toString(): String {
        return "NormalGiftCommentBean(userName=$userName, comment=$comment, IM_info=$info, gift=$gift, commentID=$commentID)"
    }
}
