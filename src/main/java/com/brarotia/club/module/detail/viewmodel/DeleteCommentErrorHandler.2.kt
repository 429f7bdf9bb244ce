package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Completes immediately without suspending and changes no state for any error.
 */
internal class DeleteCommentErrorHandler {
    // Failures are ignored.
    suspend fun run(scope: CoroutineScope, error: Throwable) {
    }
}
