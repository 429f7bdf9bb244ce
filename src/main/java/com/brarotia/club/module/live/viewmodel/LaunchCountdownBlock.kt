/*
 * Starts or resumes a countdown from the model's countdownSeconds value. After onCountdownStart
 * runs, a positive value resumes, zero or null starts a fresh count from 30, and a negative value
 * ends at once. Each flow ticks on Dispatchers.Default while collect suspends the caller until the
 * flow finishes. onCountdownCompletion then decides whether to post -1 and call onCountdownEnd.
 */
package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers

internal suspend fun CoroutineScope.launchCountdownBlock(
    onCountdownStart: () -> Unit,
    model: LivePushStreamViewModel,
    onCountdownEnd: () -> Unit
) {
    onCountdownStart()
    // Null is read as zero throughout, so an unset value starts a fresh count.
    if ((model.countdownSeconds.value ?: 0) > 0) {
        // Resumes a countdown that is already running
        flow {
            // Resuming skips the value already shown, so a stored 12 emits 11 down to 0 over about
            // 12 seconds.
            for (countdownSecond in (model.countdownSeconds.value ?: 0) - 1 downTo 0) {
                delay(1000)
                emit(countdownSecond)
                model.countdownSeconds.postValue(countdownSecond)
            }
        }
            .flowOn(Dispatchers.Default)
            .onStart { countdownNoOp() }
            .onCompletion { onCountdownCompletion(model, onCountdownEnd, it) }
            .collect(countdownTickCollector)
    } else if ((model.countdownSeconds.value ?: 0) == 0) {
        flow { emitCountdownSeconds(model) }
            .flowOn(Dispatchers.Default)
            .onStart { countdownNoOp() }
            .onCompletion { onCountdownCompletion(model, onCountdownEnd, it) }
            .collect(countdownZeroCollector)
    } else if ((model.countdownSeconds.value ?: 0) < 0) {
        // A negative value such as the -1 posted on completion means the countdown has already
        // finished.
        onCountdownEnd()
    }
}
