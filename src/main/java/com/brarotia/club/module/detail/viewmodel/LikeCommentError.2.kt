package com.brarotia.club.module.detail.viewmodel

/**
 * Failure handler for likeComment; its body leaves all list state unchanged.
 */
fun VideoDetailViewModel.likeCommentError(it: Throwable) {
}
