/*
 * Copies a topic detail response into the view model's live fields, then passes its topics to an
 * optional callback. With null content, flags become false and counts 0, while the collected,
 * subscribed and free fields become null.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.topic.response.TopicDetailResponse
import com.brarotia.club.module.topic.response.TopicItem

internal fun MomentDetailViewModel.fillTopicData(
    response: TopicDetailResponse,
    onTopicsFetchFinished: ((List<TopicItem>?) -> Unit)?,
) {
    val content = response.content

    loading.value = content?.liked_by_me ?: false
    followLive.value = content?.info?.n_likes ?: 0
    collectLive.value = content?.info?.n_collects ?: 0
    deleteLive.value = content?.info?.n_comments ?: 0
    loadingLive.value = content?.collected_by_me
    refreshingLive.value = content?.club?.membership_status?.subscribed
    emptyLive.value = content?.isFree
    likeStateLive.value = content?.commentable ?: false
    commentEnabledLive.value = content?.allowComment ?: false
    collectStateLive.value = content?.allowLike ?: false

    // Runs after every field is set; the topics list may be null.
    onTopicsFetchFinished?.invoke(content?.topics)
}
