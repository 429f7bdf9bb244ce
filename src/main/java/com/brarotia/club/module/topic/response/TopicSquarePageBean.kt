package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * One page of square moments, in the server's moment form.
 */
data class TopicSquarePageBean(
    val count: Int,
    val previous: String,
    val next: String,
    val results: List<Object>
) : Serializable
