/*
 * Applies a playback detail response to the view model: subscription and free flags go to LiveData
 * and the club name to a field, then 0 is posted to the comment count and the success callback
 * runs.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.detail.response.VideoDetailPageBean
import com.brarotia.core.network.response.ApiResponse

internal class FetchPlaybackSuccessAction(
    private val model: PlaybackDetailViewModel,
    private val response: ApiResponse<VideoDetailPageBean>,
    private val onRequestSucceed: Function0<Unit>
) {
    fun run() {
        val content = response.content
        val is_subscribe = content?.club?.membership_status?.subscribed
        // Null content or missing nested fields put null into these LiveData.
        model.followLiveData.setValue(is_subscribe)
        val is_free = content?.is_free
        model.subscribeLiveData.setValue(is_free)
        // A missing club name becomes an empty string.
        model.clubName = (
            content?.club
                ?.club_info?.name ?: ""
        )
        // Because this is posted, observers may see 0 after onRequestSucceed has run.
        model.commentCountLiveData.postValue(0)
        onRequestSucceed()
    }
}
