package com.brarotia.club.module.post

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Receives the failure cause but ignores it; the callback always runs on the main thread.
suspend fun CoroutineScope.postConversationImages2(@Suppress("UNUSED_PARAMETER") cause: Throwable?, block: () -> Unit) {
    // The caller stays suspended until the callback returns, and its exceptions reach the caller.
    withContext(Dispatchers.Main) {
        block()
    }
}
