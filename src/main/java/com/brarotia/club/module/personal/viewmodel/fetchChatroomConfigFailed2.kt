/*
 * Calls the given failure callback once in the calling coroutine and launches nothing.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchChatroomConfigFailed2(
    onRequestFailed: () -> Unit
) {
    onRequestFailed()
}
