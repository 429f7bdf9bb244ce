/*
 * Handles a failed topic label detail request by reporting the failure through the callback on the
 * main dispatcher.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicLabelDetailBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取话题标签详情的请求 错误回调
 * @param onRequestFinished 请求完成
 * 请求完成，参数1：请求是否成功，参数2：数据
 * */
internal suspend fun fetchTopicLabelDetailHandler(
    e: Throwable,
    onRequestFinished: ((Boolean, TopicLabelDetailBean?) -> Unit)?,
) {
    withContext(Dispatchers.Main) {
        onRequestFinished?.let {
            // With no callback nothing is invoked; otherwise the callback receives false and null.
            fetchTopicLabelDetailBlock(
                onRequestFinished = it
            )
        }
    }
}
