/*
 * Wraps a download-failure callback in two forms: a private builder returns it as a suspend block,
 * and a class invokes it on the main dispatcher.
 */
package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun downloadErrorHandler(onDownloadError: () -> Unit): suspend CoroutineScope.() -> Unit =
    {
        onDownloadError()
    }

internal class DownloadErrorHandler(
    private val onDownloadError: () -> Unit
) {

    // Reports a failed download on the main thread.
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        // withContext suspends the caller until the callback has returned on the main thread.
        withContext(Dispatchers.Main) {
            onDownloadError()
        }
    }
}
