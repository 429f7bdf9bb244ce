/*
 * Runs the comment-creation error callback on the main dispatcher, so callers can reach it from
 * any coroutine context.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StoryDetailViewModel.handleCreateCommentError(
    onCreateError: () -> Unit
) {
    withContext(Dispatchers.Main) {
        invokeOnCreateError(onCreateError)
    }
}
