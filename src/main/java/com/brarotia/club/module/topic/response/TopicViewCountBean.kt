package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * 话题内容阅读量
 */
data class TopicViewCountBean(
    val topic_id_list: List<Int>,
    val topic_content_id: Int
) : Serializable
