package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Failure callback that drops the throwable, so nothing is reported or retried.
 */
private class StoryDetailViewModelFakeRequest2() : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope, p2: Throwable) {
        //ignore
    }
}
