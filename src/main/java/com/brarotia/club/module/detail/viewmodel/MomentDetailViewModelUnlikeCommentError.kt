package com.brarotia.club.module.detail.viewmodel

/**
 * MomentDetailViewModel 取消点赞评论失败
 */
internal fun MomentDetailViewModel.unlikeCommentError(e: Throwable) {
    // 失败时不做处理
}
