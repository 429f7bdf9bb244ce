package com.brarotia.club.module.detail.viewmodel

/**
 * Like state is posted after the request, so a throw changes nothing.
 */
internal suspend fun StoryDetailViewModel.likeFailure(e: Throwable) {
    // Errors are ignored
}
