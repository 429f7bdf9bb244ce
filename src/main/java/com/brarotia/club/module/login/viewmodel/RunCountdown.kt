/*
 * Suspends the caller for about 60 seconds: fires the start callback, publishes 60 at once, feeds
 * each second's value into the view model, then runs the end callback, also on cancellation.
 */
package com.brarotia.club.module.login.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun runCountdown(
    onCountdownStart: () -> Unit,
    model: LoginViewModel,
    onCountdownEnd: () -> Unit,
) {
    onCountdownStart.invoke()
    model.countdown.value = 60
    // Emits 59 down to 0, one value per second
    flow {
        for (i in 59 downTo 0) {
            // flowOn moves this delay loop to Dispatchers.Default, while collection and the
            // countdown writes stay in the caller's context.
            delay(1000)
            emit(i)
        }
    }
        .flowOn(Dispatchers.Default)
        .onStart { }
        .onCompletion { onCountdownEnd.invoke() }
        .collect(CountdownCollector(model))
}
