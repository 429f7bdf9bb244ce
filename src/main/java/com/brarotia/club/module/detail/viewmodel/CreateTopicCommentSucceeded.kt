/*
 * Clears a load state of 1 to 0, then reports success to the caller.
 */
package com.brarotia.club.module.detail.viewmodel

/**
 * 创建评论成功后，若 loadStateLive 的值为 1 则置为 0，再回调 onCreateSucceed。
 */
internal fun onCreateTopicCommentSucceeded(
    model: MomentDetailViewModel,
    onCreateSucceed: () -> Unit
) {
    // Any other value, including null, is left unchanged.
    if (model.loadStateLive.value == 1) {
        model.loadStateLive.value = 0
    }
    onCreateSucceed()
}
