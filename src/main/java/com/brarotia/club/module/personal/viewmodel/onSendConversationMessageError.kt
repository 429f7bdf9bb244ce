/*
 * Handles a failed conversation message send by dropping the throwable, so no error reaches the
 * caller.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onSendConversationMessageError(e: Throwable) {
    // Errors are ignored.
}
