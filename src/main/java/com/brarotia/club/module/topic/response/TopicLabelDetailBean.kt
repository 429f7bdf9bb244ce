package com.brarotia.club.module.topic.response

import com.brarotia.club.module.post.response.Club
import java.io.Serializable

/**
 * 话题标签详情
 */
data class TopicLabelDetailBean(
    val club: List<Club>,
    val content_count: Int,
    val created_at: String,
    val description: String,
    val id: Int,
    val name: String,
    val picture_ident: PictureIdent,
    val status: Int,
    val updated_at: String,
    val user: Int,
    val view_count: Int
): Serializable
