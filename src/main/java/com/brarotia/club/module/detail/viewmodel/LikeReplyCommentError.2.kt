package com.brarotia.club.module.detail.viewmodel

/**
 * Failure handler for likeReplyComment; its body leaves itemsLive unchanged.
 */
fun VideoDetailViewModel.likeReplyCommentError(it: Throwable) {
}
