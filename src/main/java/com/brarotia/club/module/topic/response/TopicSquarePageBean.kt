package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * Results are untyped, so callers must cast or re-parse each element.
 */
data class TopicSquarePageBean(
    val count: Int,
    val previous: String,
    val next: String,
    val results: List<Any>
) : Serializable
