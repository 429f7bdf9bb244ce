/*
 * Discards the throwable and runs the completion callback on the main dispatcher, suspending until
 * it returns.
 */
package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onFetchThirdPartyDetailsError(
    e: Throwable,
    requestComplete: () -> Unit
) {
    withContext(Dispatchers.Main) {
        requestComplete()
    }
}
