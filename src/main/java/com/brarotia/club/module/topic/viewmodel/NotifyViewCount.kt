/*
 * Collects every given topic item's id into one view-increment request, and logs only whether the
 * response counts as a success.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicItem
import logging.Logger
import network.ResponseUtils

internal suspend fun TopicViewModel.notifyViewCount(items: List<TopicItem>) {
    val ids = ArrayList<Int>()
    items.forEach {
        ids.add(it.id)
    }
    val rsp = topicRepo.incrementTopicViews(ids, null)
    val isOK = ResponseUtils.isSuccess(rsp)
    Logger.info("notifyViewCount:result isOK=$isOK")
}
