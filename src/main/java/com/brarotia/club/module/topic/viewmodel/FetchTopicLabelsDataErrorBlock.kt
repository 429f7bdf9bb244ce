/*
 * Reports a failed topic labels request by passing null to the callback, if one is given.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicLabelAllBean

/**
 * @param onRequestFinished 请求完成
 * 请求完成，参数：数据，此处为 null
 * */
internal suspend fun fetchTopicLabelsDataErrorBlock(
    onRequestFinished: ((TopicLabelAllBean?) -> Unit)?,
) {
    onRequestFinished?.invoke(null)
}
