package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.CoroutineScope

// Errors are ignored.
internal suspend fun ClearAllGiftsStateErrorHandler(scope: CoroutineScope, e: Throwable) {
}
