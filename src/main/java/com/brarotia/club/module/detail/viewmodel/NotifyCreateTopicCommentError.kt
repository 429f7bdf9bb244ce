/*
 * Invokes the error callback that the caller passed in.
 */
package com.brarotia.club.module.detail.viewmodel

/**
 * 创建评论失败：调用调用方传入的错误回调。
 */
internal fun notifyCreateTopicCommentError(onCreateError: () -> Unit) {
    onCreateError()
}
