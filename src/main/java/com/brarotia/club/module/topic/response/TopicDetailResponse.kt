package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * Description: 话题详情
 */
data class TopicDetailResponse(
    val content: TopicDetailPageBean?
) : Serializable
