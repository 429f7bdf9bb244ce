/*
 * Copies a topic detail response into the view model's live values, defaulting absent booleans to
 * false and absent counts to 0.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.club.module.topic.response.TopicDetailPageBean

internal fun applyTopicContent(
    model: MomentDetailViewModel,
    response: ApiResponse<TopicDetailPageBean>,
) {
    with(model) {
        // A null content still writes every value, so each one resets to its default or to null.
        response.content.let { content ->
            loading.value = content?.liked_by_me ?: false
            followLive.value = content?.info?.n_likes ?: 0
            collectLive.value = content?.info?.n_collects ?: 0
            deleteLive.value = content?.info?.n_comments ?: 0
            // These three take no default, so a missing content or field writes null.
            loadingLive.value = content?.collected_by_me
            refreshingLive.value = content?.club?.membership_status?.subscribed
            emptyLive.value = content?.isFree
            likeStateLive.value = content?.commentable ?: false
            commentEnabledLive.value = content?.allowComment ?: false
            collectStateLive.value = content?.allowLike ?: false
        }
    }
}
