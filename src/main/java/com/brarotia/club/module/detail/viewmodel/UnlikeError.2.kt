package com.brarotia.club.module.detail.viewmodel

/**
 * Failure handler for unlike; likedLive and likeCountLive2 stay as before.
 */
internal fun VideoDetailViewModel.unlikeError(it: Throwable) {
}
