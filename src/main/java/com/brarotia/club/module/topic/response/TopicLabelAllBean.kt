/*
 * Holds one page of topic labels with the total count and the next and previous page values.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class TopicLabelAllBean(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<TopicLabelBean>
) : Serializable
