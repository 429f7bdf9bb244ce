/*
 * Suspend error callback with an empty body, so any Throwable handed to it is discarded
 * unobserved.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

private class StoryDeleteReplyCommentError() : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        //ignore
    }
}
