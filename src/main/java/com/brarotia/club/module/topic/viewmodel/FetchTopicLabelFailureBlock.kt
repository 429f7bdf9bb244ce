/*
 * On failure, calls the optional callback with false and no topic label detail.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicLabelDetailBean

internal suspend fun fetchTopicLabelFailureBlock(
    onRequestFinished: ((Boolean, TopicLabelDetailBean?) -> Unit)?
) {
    onRequestFinished?.invoke(false, null)
}
