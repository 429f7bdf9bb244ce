package com.brarotia.club.module.detail.viewmodel

// Failures when unliking a reply are ignored.
internal suspend fun StoryDetailViewModel.unlikeReplyCommentError(error: Throwable) {
}
