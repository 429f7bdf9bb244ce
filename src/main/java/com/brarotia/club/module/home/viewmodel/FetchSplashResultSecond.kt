/*
 * Reads the shared reference's current splash at call time and passes it to the callback, staying
 * on the caller's dispatcher.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.core.db.SplashEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class FetchSplashResultSecond(
    private val onFetchSplash: (SplashEntity?) -> Unit,
    private val resultSplash: Ref.ObjectRef<SplashEntity>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onFetchSplash(resultSplash.element)
    }
}
