package com.brarotia.club.module.detail.viewmodel

/**
 * A failed join changes no state and shows nothing.
 */
internal suspend fun StoryDetailViewModel.joinClubFailure(e: Throwable) {
    // Errors are ignored
}
