/*
 * Resets the load state from 1 to 0 and leaves any other value alone, then runs the success
 * callback; assigning value needs the main thread.
 */
package com.brarotia.club.module.detail.viewmodel

internal suspend fun StoryDetailViewModel.onCreateCommentSucceeded(
    onCreateSucceed: () -> Unit
) {
    if (loadStateLiveData.value == 1) {
        loadStateLiveData.value = 0
    }
    onCreateSucceed.invoke()
}
