/*
 * Unlikes a story or video: it logs a LikeContent tracking event through AppHelper, asks
 * topicActionRepo to unlike, then posts false to the liked flag and a count lowered by one,
 * clamped at zero. IDs of zero or less return before anything runs. Story and video use different
 * repository methods and liked-state LiveData.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

internal suspend fun StoryDetailViewModel.unlike(momentID: Int) {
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
    // Tracking runs before this call, so the event is logged even if the unlike throws.
    topicActionRepo.unlikeMaterialAlt(momentID.toString())
    likedByMeLiveData.postValue(false)
    val count = likeCountLiveData.value ?: 0
    likeCountLiveData.postValue(if (count - 1 >= 0) count - 1 else 0)
}

/**
 * 取消点赞视频
 */
internal suspend fun VideoDetailViewModel.unlike(momentId: Int) {
    if (momentId <= 0){
        return
    }
    AppHelper.trackEvent("LikeContent", mutableMapOf("club_id" to (clubId ?:0),
        "artist_id" to 0,
        "content_id" to videoId,
        "content_category" to "视频",
        "operation_type" to "取消点赞"))
    // If this call throws, likeVideoLiveData and the count stay unchanged.
    topicActionRepo
        .unlikeMaterial(momentId.toString())
    likeVideoLiveData.postValue(false)
    val oldV = likeCountLiveData.value ?: 0
    val newV = if ((oldV - 1) >= 0) oldV - 1 else 0
    likeCountLiveData.postValue(newV)
}
