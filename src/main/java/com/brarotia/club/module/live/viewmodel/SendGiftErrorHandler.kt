package com.brarotia.club.module.live.viewmodel

/**
 * Returns normally without rethrowing, so the caller continues after the failure.
 */
private suspend fun LivePullStreamViewModel.sendGiftError(e: Throwable) {
    // Errors are ignored.
}
