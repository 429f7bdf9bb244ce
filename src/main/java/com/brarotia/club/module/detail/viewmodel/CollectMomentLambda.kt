/*
 * Records a collect on a moment: tracks an analytics event, calls the repository, then posts the
 * collected state and a raised count to the view model.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

class CollectMomentLambda(
    val momentId: Int,
    val model: PlaybackDetailViewModel,
){
    suspend operator fun invoke() {
        // Ids of zero or below return before any tracking or request.
        if (momentId <= 0) return
        AppHelper.trackEvent(
            "Collect",
            mapOf(
                "club_id" to (model.clubId ?: 0),
                "artist_id" to 0,
                "content_id" to momentId,
                "content_category" to "视频",
                "collect_location" to "视频详情"
            )
        )
        model.collectRepo.collectLive(momentId.toString(), "3")
        model.collectedByMeLiveData.postValue(true)
        // Incremented count, never below zero
        model.collectCountLiveData.postValue(((model.collectCountLiveData.value ?: 0) + 1).coerceAtLeast(0))
    }
}
