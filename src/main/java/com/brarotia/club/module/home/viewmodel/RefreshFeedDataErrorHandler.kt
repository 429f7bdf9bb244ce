package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshFeedDataErrorHandler(
    private val onRequestFinished: (Boolean) -> Unit,
) {
    // The error itself is ignored; the caller is only told that the request ended.
    suspend fun handle(e: Throwable) {
        // The callback runs on Main whatever dispatcher the error arrived on; handle suspends
        // until it returns.
        withContext(Dispatchers.Main) {
            onRequestFinished(true)
        }
    }
}
