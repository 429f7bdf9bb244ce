package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the failure without any message or cause.
 */
private fun downloadErrorHandler(onDownloadError: () -> Unit): suspend CoroutineScope.() -> Unit =
    {
        onDownloadError()
    }
