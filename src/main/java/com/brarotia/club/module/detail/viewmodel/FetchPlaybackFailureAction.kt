/*
 * Handles a failed playback detail response by choosing between the deleted-content callback and a
 * status value of 3.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.detail.response.VideoDetailPageBean
import com.brarotia.core.network.response.ApiResponse

internal class FetchPlaybackFailureAction(
    private val response: ApiResponse<VideoDetailPageBean>,
    private val onContentDeleted: Function0<Unit>,
    private val model: PlaybackDetailViewModel
) {
    fun run() {
        // Only code "1034" calls onContentDeleted, and every other code posts 3.
        if ("1034" == response.code) {
            onContentDeleted()
        } else {
            // Unlike setValue, postValue may be called from a background thread.
            model.commentCountLiveData.postValue(3)
        }
    }
}
