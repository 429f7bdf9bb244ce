/*
 * Switches to the main dispatcher so the error callback can touch UI, and suspends until the
 * callback returns.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MomentDetailViewModel.notifyCreateErrorOnMain(onCreateError: () -> Unit) {
    withContext(Dispatchers.Main) {
        onCreateError.invoke()
    }
}
