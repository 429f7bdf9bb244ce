package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

internal suspend fun likeMoment(momentId: Int, viewModel: VideoDetailViewModel) {
    // Non-positive ids skip tracking and reporting.
    if (momentId <= 0) {
        return
    }

    AppHelper.trackEvent(
        "LikeContent",
        mapOf(
            "club_id" to (viewModel.clubId ?: 0),
            "artist_id" to 0,
            "content_id" to viewModel.getVideoId(),
            "content_category" to "视频",
            "operation_type" to "点赞",
        ),
    )

    viewModel.getTopicActionRepository().report(momentId.toString())

    // Posted only after report returns; if it throws, neither liked state nor count changes.
    viewModel.getLikedLive().postValue(true)

    // The new count falls back to 0 if incrementing would leave it negative.
    val likeCount = if ((viewModel.getLikeCountLive2().value ?: 0) + 1 >= 0) {
        (viewModel.getLikeCountLive2().value ?: 0) + 1
    } else {
        0
    }
    // Null counts as 0, so 1 is posted; at Int.MAX_VALUE the sum wraps negative, posting 0.
    viewModel.getLikeCountLive2().postValue(likeCount)
}
