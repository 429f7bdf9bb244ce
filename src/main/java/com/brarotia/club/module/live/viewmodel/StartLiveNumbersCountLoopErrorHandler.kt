/*
 * Swallows any error from the live viewer-count loop without logging or rethrowing it.
 */
package com.brarotia.club.module.live.viewmodel

private suspend fun LivePullStreamViewModel.startLiveNumbersCountLoopError(e: Throwable) {
    // Errors are ignored.
}
