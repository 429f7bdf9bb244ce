/*
 * Swallows delete-comment failures, both as an extension function and as a class.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/** 删除评论失败时：无操作。 */
internal suspend fun CoroutineScope.deleteCommentErrorHandler(@Suppress("UNUSED_PARAMETER") e: Throwable) {}

/**
 * The run method takes the scope explicitly and also does nothing.
 */
internal class DeleteCommentErrorHandler {
    // Failures are ignored.
    suspend fun run(scope: CoroutineScope, error: Throwable) {
    }
}
