/*
 * Logs one EnterLive analytics event the first time it runs for a view model, then sets
 * isInitialized so later invocations do nothing.
 */
package com.brarotia.club.module.live

import com.brarotia.club.utils.AppHelper

internal class OnResumeEnterLive(
    private val fragment: LivePullStreamV2Fragment
) : () -> Unit {
    override fun invoke() {
        if (!fragment.viewModel.isInitialized) {
            val bean = fragment.viewModel.liveInfoLiveData.value
            // Club id, artist id and subscription fall back to 0 and false, so the event is still
            // sent before live info has loaded.
            val clubId = bean?.club?.club_info?.id ?: 0
            val artistId = bean?.user?.id ?: 0
            val subscribed = bean?.club?.membership_status?.subscribed ?: false
            AppHelper.trackEvent(
                "EnterLive", mapOf(
                    "source" to fragment.viewModel.roomTitle,
                    "live_id" to fragment.viewModel.liveId,
                    "club_id" to clubId,
                    "artist_id" to artistId,
                    "subscribed" to subscribed,
                    "live_status" to fragment.viewModel.getLiveStatusText()
                )
            )
            fragment.viewModel.isInitialized = true
        }
    }
}
