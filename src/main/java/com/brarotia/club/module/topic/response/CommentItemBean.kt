/*
 * Holds one comment with its author, text, like count and nested replies.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * Java serialization of this object walks into replies, so every ReplyItem in the list must itself
 * be Serializable.
 */
data class CommentItemBean(val id: Int,
                           val user: String,
                           val topic_content: Int,
                           val parent: String,
                           val text: String,
                           val ip_address: String,
                           val created_at: String,
                           val n_likes: Int,
                           val liked_by_me: Int,
                           val replies: List<ReplyItem>) : Serializable
