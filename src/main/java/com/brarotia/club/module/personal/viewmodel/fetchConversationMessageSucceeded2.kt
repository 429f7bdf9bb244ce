/*
 * Calls the given success callback once in the calling coroutine and launches nothing.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchConversationMessageSucceeded2(
    onRequestSucceed: () -> Unit
) {
    onRequestSucceed()
}
