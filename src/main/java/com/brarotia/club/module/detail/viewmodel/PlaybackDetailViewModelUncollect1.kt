package com.brarotia.club.module.detail.viewmodel

import bus.EventDispatcher
import app.model.CountValue

class PlaybackDetailViewModelUncollect1(private val viewModel: PlaybackDetailViewModel, private val momentId: Int) {

    suspend fun run() {
        if (momentId <= 0) {
            return
        }
        viewModel.dataRepo.uncollectLive(momentId.toString(), "3")
        viewModel.collectedByMeLiveData.postValue(false)
        val collectCount = viewModel.likeCountValueLiveData.value ?: 0
        // Null counts as 0 and the result floors at 0, so 0 stays 0.
        viewModel.likeCountValueLiveData.postValue(if (collectCount - 1 >= 0) collectCount - 1 else 0)
        // Listeners receive only momentId.
        EventDispatcher.getDefault().post(CountValue(momentId))
    }
}
