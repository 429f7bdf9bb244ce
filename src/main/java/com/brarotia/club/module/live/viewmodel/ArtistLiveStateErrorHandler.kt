/*
 * Takes a scope, a throwable and a continuation, does nothing with them, and always returns Unit.
 */
package com.brarotia.club.module.live.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal object ArtistLiveStateErrorHandler: (CoroutineScope, Throwable, Continuation<Unit>) -> Any? {
  override fun invoke(p1: CoroutineScope, p2: Throwable, p3: Continuation<Unit>): Any? = Unit
}
