package com.brarotia.club.module.setting.response

import java.io.Serializable

/**
 * 会话项
 */
data class ConversationItem(
    val id: Int,                    // 会话ID
    val other_user_id: Int,         // 对方用户ID
    val other_user_name: String,    // 对方用户名
    val other_user_avatar: Avatar,        // 对方头像
    val last_message: SocialMessageItem,        // 最后一条消息
    val unread_count: Int,          // 未读消息数
    val updated_at: String          // 最后更新时间
) : Serializable
