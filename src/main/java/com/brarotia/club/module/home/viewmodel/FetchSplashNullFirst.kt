/*
 * Reports that no splash is available by passing null to the callback, without switching
 * dispatchers.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.core.db.SplashEntity
import kotlinx.coroutines.CoroutineScope

class FetchSplashNullFirst(private val onFetchSplash: (SplashEntity?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onFetchSplash(null)
    }
}
