/*
 * On success, calls the optional callback with true and the response content, which may be null.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.TopicLabelDetailBean
import com.brarotia.core.network.response.ApiResponse

internal suspend fun fetchTopicLabelSuccessBlock(
    onRequestFinished: ((Boolean, TopicLabelDetailBean?) -> Unit)?,
    response: ApiResponse<TopicLabelDetailBean>
) {
    onRequestFinished?.invoke(true, response.content)
}
