package com.brarotia.club.module.topic.response

import com.brarotia.club.module.home.bean.Cover
import java.io.Serializable

/**
 * Description: 文章的话题标签
 */
data class TopicItem(
    val id: Int,
    val name: String,
    val club_id: Int? = null,
    val cover: Cover? = null
) : Serializable
