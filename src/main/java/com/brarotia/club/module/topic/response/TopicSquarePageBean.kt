package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * One page of square moments; each result is a moment object.
 */
data class TopicSquarePageBean(
    val count: Int,
    val previous: String,
    val next: String,
    val results: List<Object>
) : Serializable
