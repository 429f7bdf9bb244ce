package com.brarotia.club.module.live.viewmodel

/**
 * Returns normally without rethrowing, so the comment loop's caller continues after failure.
 */
private suspend fun LivePullStreamViewModel.startIMCommentLoopError(e: Throwable) {
    // Errors are ignored.
}
