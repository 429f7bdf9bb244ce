package com.brarotia.club.module.detail.viewmodel

/**
 * Failure handler for uncollect; the live values keep their earlier state.
 */
internal fun VideoDetailViewModel.uncollectError(it: Throwable) {
}
