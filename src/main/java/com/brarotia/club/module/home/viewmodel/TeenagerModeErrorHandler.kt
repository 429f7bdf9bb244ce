/*
 * Treats a failed teenager-mode request as finished: the error is ignored and the finish callback
 * runs on the main dispatcher.
 */
package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeenagerModeErrorHandler(private val onRequestFinished: () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        withContext(Dispatchers.Main) {
            onRequestFinished()
        }
    }
}
