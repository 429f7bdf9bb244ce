/*
 * Counts viewMode down from 60 to 0, one step per second, between the start and end callbacks, and
 * suspends the caller throughout.
 */
package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun SettingBindViewModel.launchCountdown(
    onCountdownStart: () -> Unit,
    onCountdownEnd: () -> Unit
) {
    onCountdownStart()
    viewMode.value = 60
    val durationFlow = flow {
        // Sixty one-second ticks, 59 down to 0.
        for (i in 59 downTo 0) {
            delay(1000)
            emit(i)
        }
    }.flowOn(Dispatchers.Default)
        .onStart {
        }
        .onCompletion {
            // Also runs on cancellation.
            onCountdownEnd()
        }
    durationFlow.collect { it -> viewMode.value = it }
}
