package com.brarotia.club.module.live.viewmodel

/**
 * Returns normally without rethrowing, so the gift click flow continues.
 */
private suspend fun LivePullStreamViewModel.updateGiftStateClickedError(e: Throwable) {
    // Errors are ignored.
}
