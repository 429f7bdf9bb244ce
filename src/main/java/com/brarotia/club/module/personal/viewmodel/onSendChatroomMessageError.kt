/*
 * Handles a failed chatroom message send by dropping the throwable, so no error reaches the
 * caller.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onSendChatroomMessageError(e: Throwable) {
    // Errors are ignored.
}
