package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The error itself is ignored; the callback is still reported on the main thread.
private suspend fun getMessagesOnError(
    onRequestFinished: ((status: Boolean, hasMore: Boolean) -> Unit)?,
    cause: Throwable
) {
    // Suspends until the callback has returned, so the caller resumes only after it ran.
    withContext(Dispatchers.Main) {
        getMessagesCallback(onRequestFinished?.let { callback -> { _: Boolean, hasMore: Boolean -> callback(false, hasMore) } })
    }
}
