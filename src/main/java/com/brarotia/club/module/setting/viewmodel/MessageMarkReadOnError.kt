package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The error itself is ignored; the failure is reported on the main thread.
private suspend fun messageMarkReadOnError(
    onRequestFinished: ((status: Boolean) -> Unit)?,
    cause: Throwable
) {
    // Waits for the main-thread callback to finish before this function returns.
    withContext(Dispatchers.Main) {
        messageMarkReadCallback(onRequestFinished)
    }
}
