/*
 * Removes the collection of one moment, then updates the collected flag and count locally and
 * broadcasts a VideoUncollectedEvent to other subscribers.
 */
package com.brarotia.club.module.detail.viewmodel

import org.greenrobot.eventbus.EventBus
import app.model.VideoUncollectedEvent

class PlaybackUncollect(private val viewModel: PlaybackDetailViewModel, private val momentId: Int) {

    suspend fun run() {
        if (momentId <= 0) {
            return
        }
        viewModel.collectRepo.uncollectLive(momentId.toString(), "3")
        viewModel.collectedByMeLiveData.postValue(false)
        val collectCount = viewModel.collectCountLiveData.value ?: 0
        // Clamped at zero: a count of 0 or an unset count stays 0, and 3 becomes 2.
        viewModel.collectCountLiveData.postValue(if (collectCount - 1 >= 0) collectCount - 1 else 0)
        EventBus.getDefault().post(VideoUncollectedEvent(momentId))
    }
}
