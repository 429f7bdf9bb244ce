/*
 * Switches to the main dispatcher and passes the reply-creation error callback to
 * invokeOnReplyCreateError, which invokes it there.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StoryDetailViewModel.handleCreateReplyCommentError(
    onCreateError: () -> Unit
) {
    withContext(Dispatchers.Main) {
        invokeOnReplyCreateError(onCreateError)
    }
}
