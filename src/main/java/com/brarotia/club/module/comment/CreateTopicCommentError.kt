/*
 * Runs the supplied onCreateError callback on the main dispatcher when topic comment creation
 * fails; the exception is not passed to it.
 */
package com.brarotia.club.module.comment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateTopicCommentError(
    private val onCreateError: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        // Report the failure on the main thread
        withContext(Dispatchers.Main) {
            onCreateError()
        }
    }
}
