package com.brarotia.club.module.detail.viewmodel

/**
 * The error is dropped and no UI state changes, so a failed collect shows nothing.
 */
internal suspend fun StoryDetailViewModel.collectError(e: Throwable) {
    // Collect failures are ignored
}
