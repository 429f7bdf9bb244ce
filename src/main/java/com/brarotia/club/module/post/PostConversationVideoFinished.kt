package com.brarotia.club.module.post

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Completion handler for posting a conversation video: runs the callback on the main thread.
internal suspend fun CoroutineScope.postConversationVideoFinished(
    error: Throwable?,
    onPostFinished: () -> Unit
) {
    // The callback runs on the main dispatcher whether or not error is set.
    withContext(Dispatchers.Main) {
        onPostFinished()
    }
}
