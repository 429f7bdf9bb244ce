/*
 * Suspends while the finish callback runs on the main dispatcher through
 * postChatroomVideoCompleted, then resumes the caller.
 */
package com.brarotia.club.module.post

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun postChatroomVideoError(error: Throwable, onPostFinished: () -> Unit) {
    withContext(Dispatchers.Main) {
        postChatroomVideoCompleted(onPostFinished)
    }
}
