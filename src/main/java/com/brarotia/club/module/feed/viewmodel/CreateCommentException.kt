/*
 * Switches to the main dispatcher and passes the callback to notifyCreateError. The throwable
 * itself is never read.
 */
package com.brarotia.club.module.feed.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleCreateCommentException(
    error: Throwable,
    onCreateError: Function0<Unit>
) {
    withContext(Dispatchers.Main) {
        notifyCreateError(onCreateError)
    }
}
