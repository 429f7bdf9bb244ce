package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * It swallows the error without touching the like state or count.
 */
fun ignoreLikeError(e: Throwable) {

}

// Errors while liking are ignored.
internal suspend fun ignoreLikeError(scope: CoroutineScope, error: Throwable) {
}
