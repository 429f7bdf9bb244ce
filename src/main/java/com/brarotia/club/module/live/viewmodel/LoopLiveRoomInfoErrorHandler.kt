package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.CoroutineScope

// Errors are ignored.
internal suspend fun LoopLiveRoomInfoErrorHandler(scope: CoroutineScope, e: Throwable) {
}
