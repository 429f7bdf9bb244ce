package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

internal suspend fun StoryDetailViewModel.unlike(momentID: Int) {
    // Non-positive IDs return before tracking or any request.
    if (momentID <= 0) return
    AppHelper.trackEvent(
        "LikeContent", mutableMapOf(
            "club_id" to (clubId ?: 0),
            "artist_id" to 0,
            "content_id" to storyId,
            "content_category" to "图文",
            "operation_type" to "取消点赞",
        )
    )
    contentRepo.vote(momentID.toString())
    likedByMeLiveData.postValue(false)
    val count = likedCountLiveData.value ?: 0
    // Never posts below zero; a missing count counts as 0, so 0 stays 0.
    likedCountLiveData.postValue(if (count - 1 >= 0) count - 1 else 0)
}
