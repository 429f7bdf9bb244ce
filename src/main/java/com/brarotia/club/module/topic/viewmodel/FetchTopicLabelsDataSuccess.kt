/*
 * Delivers a successful topic labels result by passing the value held in the ObjectRef to the
 * optional callback.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicLabelAllBean
import kotlin.jvm.internal.Ref

/**
 * 获取话题标签数据的请求，回调返回的数据
 * */
internal fun fetchTopicLabelsDataSuccess(
    onRequestFinished: ((TopicLabelAllBean?) -> Unit)?,
    resultData: Ref.ObjectRef<TopicLabelAllBean>,
) {
    onRequestFinished?.invoke(resultData.element)
}
