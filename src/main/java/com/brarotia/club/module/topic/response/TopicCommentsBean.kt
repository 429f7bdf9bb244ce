package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * 评论
 */
data class TopicCommentsBean(val count:Int,val results:List<CommentItemBean>): Serializable
