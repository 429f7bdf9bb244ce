/*
 * Turns a failed splash fetch into a null result: the thrown error is ignored and the callback
 * receives null on the main dispatcher.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.core.db.SplashEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchSplashErrorHandler(private val onFetchSplash: (SplashEntity?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        withContext(Dispatchers.Main) {
            onFetchSplash(null)
        }
    }
}
