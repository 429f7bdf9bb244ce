package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

// Errors while liking are ignored.
internal suspend fun ignoreLikeError(scope: CoroutineScope, error: Throwable) {
}
