package com.brarotia.club.module.detail.viewmodel

/**
 * MomentDetailViewModel 取消收藏失败
 */
internal fun MomentDetailViewModel.uncollectError(e: Throwable) {
    // 失败时不做处理
}
