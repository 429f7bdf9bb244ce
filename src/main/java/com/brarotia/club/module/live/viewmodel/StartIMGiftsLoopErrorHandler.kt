package com.brarotia.club.module.live.viewmodel

/**
 * Returns normally without rethrowing, so the gifts loop's caller continues after failure.
 */
private suspend fun LivePullStreamViewModel.startIMGiftsLoopError(e: Throwable) {
    // Errors are ignored.
}
