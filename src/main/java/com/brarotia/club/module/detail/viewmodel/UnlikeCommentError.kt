package com.brarotia.club.module.detail.viewmodel

// Failures when unliking a comment are ignored.
internal suspend fun StoryDetailViewModel.unlikeCommentError(error: Throwable) {
}
