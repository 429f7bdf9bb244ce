/*
 * Completes a recommended topic labels request with no result by passing null to the callback.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicLabelAllBean

/**
 * 获取推荐话题标签数据的请求，回调空结果
 * */
internal fun fetchTopicLabelsRecommendedDataEmpty(
    onRequestFinished: ((TopicLabelAllBean?) -> Unit)?,
) {
    onRequestFinished?.invoke(null)
}
