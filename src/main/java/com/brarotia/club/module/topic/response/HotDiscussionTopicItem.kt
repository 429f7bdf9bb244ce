/*
 * Immutable serializable entry for one hot topic; every field is non-null, and countDesc holds
 * text rather than a number.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class HotDiscussionTopicItem(
        /** 话题id */
        val topicId: Int,
        /** 话题名称 */
        val name: String,
        /** 话题描述 */
        val content: String,
        val fanClubText: String,
        /** 话题计数 */
        val countDesc: String,
        /** 话题封面图 */
        val topicCover: String
) : Serializable
