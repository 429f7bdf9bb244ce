/*
 * Invokes the reply-creation error callback on the caller's current context.
 */
package com.brarotia.club.module.detail.viewmodel

internal suspend fun StoryDetailViewModel.invokeOnReplyCreateError(
    onCreateError: () -> Unit
) {
    onCreateError.invoke()
}
