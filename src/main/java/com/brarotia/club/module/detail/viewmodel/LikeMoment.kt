/*
 * Likes a moment or a video. Each path skips ids of zero or below, records a LikeContent event,
 * awaits the repo call and then updates LiveData.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import app.holder2.MomentLikedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Unset clubId and authorId are reported as 0.
 */
internal suspend fun MomentDetailViewModel.like(momentID: Int) {
    if (momentID <= 0) return
    val topicKey = topicNameLive.value
    val typeStr = topicKey?.let { AppHelper.typeNameForKey(it) } ?: ""
    AppHelper.trackEvent(
        "LikeContent",
        mutableMapOf(
            "club_id" to (clubId ?: 0),
            "artist_id" to (authorId ?: 0),
            "content_id" to momentID,
            "content_category" to "时光",
            "content_type" to typeStr,
            "operation_type" to "点赞"
        )
    )
    // commentType 7 uses likePost; any other value uses likeMoment.
    if (commentType == 7) {
        topicActionRepo.likePost(momentID.toString())
    } else {
        topicActionRepo.likeMoment(momentID.toString())
    }
    loading.postValue(true)
    // followLive rises by one, with null read as 0: 4 becomes 5 and null becomes 1. Int.MAX_VALUE
    // overflows to a negative sum, so it becomes 0.
    val pos = if ((followLive.value ?: 0) + 1 >= 0) (followLive.value ?: 0) + 1 else 0
    followLive.postValue(pos)
    // The EventBus event comes last, so it is not sent if the repo call throws.
    EventBus.getDefault().post(MomentLikedEvent(momentID))
}

/**
 * The view model is passed as a parameter. The event sends videoId as content_id and always 0 as
 * artist_id; momentId goes only to the repo call.
 */
internal suspend fun likeMoment(momentId: Int, viewModel: VideoDetailViewModel) {
    if (momentId <= 0) {
        return
    }

    AppHelper.trackEvent(
        "LikeContent",
        mapOf(
            "club_id" to (viewModel.clubId ?: 0),
            "artist_id" to 0,
            "content_id" to viewModel.videoId,
            "content_category" to "视频",
            "operation_type" to "点赞",
        ),
    )

    viewModel.topicActionRepo.likeMaterialAlt(momentId.toString())

    // Posted only after likeMaterialAlt returns; if it throws, neither liked state nor count changes.
    viewModel.likeVideoLiveData.postValue(true)

    // The new count falls back to 0 if incrementing would leave it negative.
    val likeCount = if ((viewModel.likeCountLiveData.value ?: 0) + 1 >= 0) {
        (viewModel.likeCountLiveData.value ?: 0) + 1
    } else {
        0
    }
    viewModel.likeCountLiveData.postValue(likeCount)
}
