package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * 热门话题
 */
data class HotDiscussionTopicBean(
        val topics: List<HotDiscussionTopicItem>
) : Serializable
