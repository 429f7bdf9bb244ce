package com.brarotia.club.module.home.viewmodel

/**
 * Returns without rethrowing, so a failed like never reaches the caller.
 */
suspend fun onLikeError(e: Throwable) {
    // Failures are ignored
}
