/*
 * Runs when creating a reply comment fails: it switches to the main dispatcher and reuses the
 * topic-comment error notifier.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 创建回复评论失败时的回调体：切到主线程通知错误。
 */
internal suspend fun CoroutineScope.createReplyCommentErrorHandler(
    onCreateError: () -> Unit,
    @Suppress("UNUSED_PARAMETER") e: Throwable
) {
    withContext(Dispatchers.Main) {
        // Reply failures reach the same caller callback as topic failures.
        notifyCreateTopicCommentError(onCreateError)
    }
}
