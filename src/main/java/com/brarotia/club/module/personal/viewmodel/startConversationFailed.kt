/*
 * Reports a failed conversation start by calling onRequestFailed, without passing any error
 * details.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.startConversationFailed(onRequestFailed: () -> Unit) {
    onRequestFailed()
}
