package com.brarotia.club.module.live

import kotlinx.coroutines.delay
import logging.Logger

/**
 * Restarts playback of the third stream's FLV URL every 10 seconds until the stream loop job is cancelled.
 */
internal suspend fun LivePullStreamV2Fragment.startLoopRequestStream() {
    while (true) {
        if (streamLoopJob?.isCancelled == true) break
        // Current playback is stopped before each restart.
        livePlayer?.stopPlay(true)
        // A null list yields a null URL; a list with fewer than three entries throws
        // IndexOutOfBoundsException.
        val flvUrl = viewModel.streamsLiveData.value?.get(2)?.flv
        Logger.log("Retry = startPlay")
        livePlayer?.startPlay(flvUrl, 1)
        Logger.log("重试一次")
        delay(10_000L)
    }
}
