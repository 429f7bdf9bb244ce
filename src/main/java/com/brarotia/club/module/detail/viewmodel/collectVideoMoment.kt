/*
 * Collects a video moment: tracks an analytics event, sends the collect request, then marks it
 * collected and raises the shown count by one.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

internal suspend fun VideoDetailViewModel.collectVideoMoment(momentID: Int) {
    if (momentID <= 0) return
    AppHelper.trackEvent(
        "Collect", mapOf(
            "club_id" to (clubId ?: 0),
            "artist_id" to 0,
            "content_id" to momentID,
            "content_category" to "视频",
            "collect_location" to "视频详情"
        )
    )
    // If this throws, the LiveData updates below are skipped.
    collectRepo.collectMaterialWithType(momentID.toString(), "1")
    collectedByMeLiveData.postValue(true)
    // A negative result falls back to 0
    val count = if ((collectCountLiveData.value ?: 0) + 1 >= 0) (collectCountLiveData.value ?: 0) + 1 else 0
    collectCountLiveData.postValue(count)
}
