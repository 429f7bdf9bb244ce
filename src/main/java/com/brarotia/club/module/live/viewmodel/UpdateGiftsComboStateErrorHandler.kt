package com.brarotia.club.module.live.viewmodel

/**
 * Returns normally without rethrowing, so the combo state update flow continues.
 */
private suspend fun LivePullStreamViewModel.updateGiftsComboStateError(e: Throwable) {
    // Errors are ignored.
}
