/*
 * Immutable serializable holder for created topic content fields, including a gift flag.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class CreateTopicContentBean(
        val id: Int,
        val user: Int,
        val text: String,
        val type: Int,
        val gift: Boolean
) : Serializable
