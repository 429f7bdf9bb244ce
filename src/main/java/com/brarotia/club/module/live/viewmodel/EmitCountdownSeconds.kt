/*
 * Counts down from 30 to 0 once per second, emitting each value and also posting it to the model.
 */
package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.emitCountdownSeconds(model: LivePushStreamViewModel) {
    // Each of the 31 values waits one second first, so the run takes about 31 seconds.
    for (countdownSecond in 30 downTo 0) {
        delay(1000)
        emit(countdownSecond)
        model.countdownSeconds.postValue(countdownSecond)
    }
}
