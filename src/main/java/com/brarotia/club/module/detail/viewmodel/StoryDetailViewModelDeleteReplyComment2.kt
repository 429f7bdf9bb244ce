package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Failure callback that drops the throwable; deletion errors are neither reported nor retried.
 */
private class StoryDetailViewModelDeleteReplyComment2() : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope, p2: Throwable) {
        //ignore
    }
}
