package com.brarotia.club.module.detail.viewmodel

// Failures are ignored.
internal fun StoryDetailViewModel.likeCommentError(e: Throwable) {
}
