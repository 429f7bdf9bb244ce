package com.brarotia.club.module.live

import kotlinx.coroutines.delay

/**
 * Reloads the live info every 10 seconds until the info loop job is cancelled.
 */
internal suspend fun LivePullStreamV2Fragment.startLoopRequestLiveInfo() {
    while (true) {
        if (infoLoopJob?.isCancelled == true) break
        viewModel.getLiveRoomInfoV2 { }
        // A cancel during the wait also ends the loop, because delay throws CancellationException.
        delay(10_000L)
    }
}
