/*
 * Handles a topic labels request error by switching to the main dispatcher and delegating to
 * fetchTopicLabelsDataErrorBlock, which passes null to the callback.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicLabelAllBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取话题标签数据的请求 错误回调
 * @param onRequestFinished 请求完成
 * 请求完成，参数：数据，此处为 null
 * */
internal suspend fun fetchTopicLabelsDataErrorHandler(
    e: Throwable,
    onRequestFinished: ((TopicLabelAllBean?) -> Unit)?,
) {
    withContext(Dispatchers.Main) {
        // With a null callback nothing is invoked.
        onRequestFinished?.let {
            fetchTopicLabelsDataErrorBlock(
                onRequestFinished = it
            )
        }
    }
}
