/*
 * Handles a failed video metadata fetch by dropping the throwable, so nothing propagates to the
 * caller.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onFetchVideoMetaDataError(e: Throwable) {
    // Errors are ignored.
}
