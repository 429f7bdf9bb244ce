package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend error callback that does nothing, so any failure passed to it is dropped without logging
 * or state change.
 */
private class StoryFakeRequestError() : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        //ignore
    }
}
