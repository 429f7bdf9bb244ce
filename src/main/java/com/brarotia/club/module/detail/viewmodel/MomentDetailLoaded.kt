/*
 * Copies one moment detail response into the view model's live values, and a field's name often
 * differs from its target's, for example n_comments goes to deleteLive.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.detail.response.MomentDetailPageBean
import com.brarotia.core.network.response.ApiResponse

internal suspend inline fun MomentDetailViewModel.applyMomentDetail(response: ApiResponse<MomentDetailPageBean>) {
    // A missing content or field gives false or 0 here, for example no liked_by_me gives false.
    loading.value = response.content?.liked_by_me ?: false
    followLive.value = response.content?.info?.n_likes ?: 0
    collectLive.value = response.content?.info?.n_collects ?: 0
    deleteLive.value = response.content?.info?.n_comments ?: 0
    // These three lines store null when the content or the field is missing.
    loadingLive.value = response.content?.collected_by_me
    refreshingLive.value = response.content?.club?.membership_status?.subscribed
    emptyLive.value = response.content?.isFree
    likeStateLive.value = response.content?.commentable ?: false
    commentEnabledLive.value = response.content?.allowComment ?: false
    allowLikeLive.value = response.content?.allowLike ?: false
}
