/*
 * Describes one message: its type code, text content, read flag, creation time, sender id, name
 * and avatar, and optional content_info.
 */
package com.brarotia.club.module.setting.response

import java.io.Serializable

/**
 * content_info is the only nullable field here, and created_at is kept as a plain String.
 */
data class SocialMessageItem(
    val id: Int,
    val type: Int,
    val content: String,
    val is_read: Boolean,
    val created_at: String,
    val sender_id: Int,
    val sender_name: String,
    val sender_avatar: Avatar,
    val content_info: MessageContentInfo?
) : Serializable
