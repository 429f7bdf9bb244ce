/*
 * Reports a failed topic label detail request by calling the optional callback with false and no
 * data.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicLabelDetailBean

/**
 * @param onRequestFinished 请求完成
 * 请求完成，参数1：请求是否成功，参数2：数据
 * */
internal suspend fun fetchTopicLabelDetailBlock(
    onRequestFinished: ((Boolean, TopicLabelDetailBean?) -> Unit)?,
) {
    onRequestFinished?.invoke(false, null)
}
