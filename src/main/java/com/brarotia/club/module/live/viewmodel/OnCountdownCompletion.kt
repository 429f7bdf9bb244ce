package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Ends the countdown once it has run down to its last second.
internal fun FlowCollector<Int>.onCountdownCompletion(
    model: LivePushStreamViewModel,
    onCountdownEnd: () -> Unit,
    throwable: Throwable?
) {
    // Null counts as 0; posting -1 makes a later launchCountdownBlock end at once.
    if ((model.countdownSeconds.value ?: 0) <= 1) {
        model.countdownSeconds.postValue(-1)
        onCountdownEnd()
    }
}
