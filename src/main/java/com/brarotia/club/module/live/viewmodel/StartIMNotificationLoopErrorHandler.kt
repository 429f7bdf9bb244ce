/*
 * Swallows any error from the IM notification loop without logging or rethrowing it.
 */
package com.brarotia.club.module.live.viewmodel

private suspend fun LivePullStreamViewModel.startIMNotificationLoopError(e: Throwable) {
    // Errors are ignored.
}
