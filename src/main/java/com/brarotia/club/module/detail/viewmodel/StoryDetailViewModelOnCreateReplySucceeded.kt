/*
 * Runs only the reply-success callback and, unlike the comment version, leaves the load state
 * untouched.
 */
package com.brarotia.club.module.detail.viewmodel

internal suspend fun StoryDetailViewModel.onCreateReplySucceeded(
    onCreateSucceed: () -> Unit
) {
    onCreateSucceed.invoke()
}
