package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Has the same (scope, error) signature as FetchSplashErrorHandler and TeenagerModeErrorHandler.
 */
class FetchRemoteConfigHandler {
    // Failures while fetching the remote config are ignored.
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {

    }
}
