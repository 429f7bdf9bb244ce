package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.CoroutineScope

// Errors are ignored.
internal suspend fun LoginImErrorHandler(scope: CoroutineScope, e: Throwable) {
}
