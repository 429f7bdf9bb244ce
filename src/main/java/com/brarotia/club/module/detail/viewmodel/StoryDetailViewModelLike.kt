/*
 * Likes a moment: it logs a tracking event, sends the like, then posts the liked flag and the
 * count plus one.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

internal suspend fun StoryDetailViewModel.like(momentID: Int) {
    // Non-positive IDs skip tracking and the request.
    if (momentID <= 0) return
    AppHelper.trackEvent(
        "LikeContent",
        mapOf(
            "club_id" to (clubId ?: 0),
            "artist_id" to 0,
            "content_id" to (contentId ?: 0),
            "content_category" to "图文",
            "operation_type" to "点赞"
        )
    )
    topicActionRepo.likeMaterial(momentID.toString())
    likedByMeLiveData.postValue(true)
    // With no count yet, this starts from 0, so the first like posts 1.
    var lastNumber = likeCountLiveData.value ?: 0
    lastNumber++
    if (lastNumber < 0) lastNumber = 0
    likeCountLiveData.postValue(lastNumber)
}
