/*
 * Turns a raw group message into the matching chat item by message type: plain comments split by
 * user role, gift comments and gift events. Missing user or gift fields are replaced with empty
 * strings, zero or placeholder objects. Unknown types give null, which callers must handle.
 */
package app.live.message

import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.live.bean.GiftBean
import com.brarotia.club.module.live.bean.GroupMessageBean
import com.brarotia.club.module.live.response.IM_info

object MessageFactory {

    fun createMessage(bean: GroupMessageBean, commentID: String?): Any? {
        return when (bean.message_type) {
            // The !! calls in the role branches cannot fail, because a role match means user was
            // non-null. A null user or unknown role falls to else with an empty name.
            0 -> when (bean.user?.role) {
                //主播和房管
                1, 2-> UserAvatarComment(
                    userName = bean.user!!.name,
                    content = bean.content ?: "",
                    avatar = bean.user!!.avatar_url,
                    role = bean.user?.role ?: 0,
                    commentID = commentID,
                )
                 // 普通用户消息
                0-> UserInfoComment(
                    userName = bean.user!!.name,
                    content = bean.content ?: "",
                    info = bean.user?.info ?: IM_info(mutableListOf(),"","",null),
                    commentID = commentID,
                )
                 // 普通用户消息
                else-> UserInfoComment(
                    userName = bean.user?.name ?: "",
                    content = bean.content ?: "",
                    info = bean.user?.info ?: IM_info(mutableListOf(),"","",null),
                    commentID = commentID,
                )
            }

            // Comment text comes from a format resource filled with the gift name, and a missing
            // gift becomes a placeholder GiftBean with id -1.
            1 -> NormalGiftCommentBean(
                userName = bean.user?.name ?: "",
                comment = String.format(
                    StringUtils.getString(R.string.format_send_gift_comment),
                    bean.gift?.name ?: ""
                ),
                info = bean.user?.info ?: IM_info(
                    mutableListOf(),
                    "",
                    "",
                    null
                ),
                gift = bean.gift ?: GiftBean(-1, 0, "", "", null),
                commentID = commentID,
            )

            // Gift event item, where a missing user gives userID 0 and empty strings.
            2 -> NormalGiftBean(
                userID = bean.user?.id ?: 0,
                avatar = bean.user?.avatar_url ?: "",
                userName = bean.user?.name ?: "",
                giftBean = bean.gift ?: GiftBean(-1, 0, "", "", null),
                commentID = commentID
            )

            else ->
                null
        }
    }

}
