package com.brarotia.club.module.detail.viewmodel

/**
 * MomentDetailViewModel 取消点赞失败
 */
internal fun MomentDetailViewModel.unlikeError(e: Throwable) {
    // 失败时不做处理
}
