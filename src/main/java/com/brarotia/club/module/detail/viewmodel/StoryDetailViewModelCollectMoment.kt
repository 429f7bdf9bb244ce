/*
 * Records a collect on a moment: it skips ids that are not positive, sends an analytics event,
 * asks the repository to collect the material, and then marks the moment as collected and raises
 * the shown count by one.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

internal suspend fun StoryDetailViewModel.collectMoment(momentId: Int) {
    if (momentId <= 0) return

    AppHelper.trackEvent(
        "Collect",
        mapOf(
            "club_id"         to (clubId ?: 0),
            "artist_id"       to 0,
            "content_id"      to momentId,
            "content_category" to "图文",
            "collect_location" to "图文详情"
        )
    )

    // The live data below is updated only after this call returns, so if it throws, the collected
    // flag and the count stay unchanged.
    collectRepo.collectMaterial(momentId.toString(), "2")

    collectedByMeLiveData.postValue(true)
    // Bump the collect count, falling back to 0 if it would go negative
    collectCountLiveData.postValue(
        if ((collectCountLiveData.value ?: 0) + 1 >= 0) (collectCountLiveData.value ?: 0) + 1 else 0
    )
}
