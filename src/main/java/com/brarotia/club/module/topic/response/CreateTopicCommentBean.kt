/*
 * Gathers a new comment's target content id, nullable parent id, and text.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class CreateTopicCommentBean(val topic_content: Int,
                                  val parent: Int?,
                                  val text: String) : Serializable
