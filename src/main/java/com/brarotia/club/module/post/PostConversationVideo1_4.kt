/*
 * Calls block on the caller's current thread; the CoroutineScope receiver goes unused.
 */
package com.brarotia.club.module.post

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.postConversationVideo1_4(block: () -> Unit) {
    block()
}
