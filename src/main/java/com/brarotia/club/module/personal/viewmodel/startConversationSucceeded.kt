/*
 * Reports a successful conversation start by calling onRequestSucceed once, without passing any
 * data.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.startConversationSucceeded(onRequestSucceed: () -> Unit) {
    onRequestSucceed()
}
