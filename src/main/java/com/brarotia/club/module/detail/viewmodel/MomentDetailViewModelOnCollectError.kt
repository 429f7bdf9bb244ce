package com.brarotia.club.module.detail.viewmodel

/**
 * Every throwable is dropped here; nothing is rethrown and no live data changes.
 */
internal suspend fun MomentDetailViewModel.onCollectError(e: Throwable) {
    // Failures are ignored.
}
