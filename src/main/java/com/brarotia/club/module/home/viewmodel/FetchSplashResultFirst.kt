/*
 * Hands the callback whatever splash the shared reference holds when invoke runs, on the caller's
 * dispatcher, so earlier writes are seen.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.core.db.SplashEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class FetchSplashResultFirst(
    private val onFetchSplash: (SplashEntity?) -> Unit,
    private val resultSplash: Ref.ObjectRef<SplashEntity>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onFetchSplash(resultSplash.element)
    }
}
