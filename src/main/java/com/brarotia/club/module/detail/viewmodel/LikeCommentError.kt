/*
 * Comment-like error hooks for the story and video view models, both with empty bodies.
 */
package com.brarotia.club.module.detail.viewmodel


// Failures are ignored.
internal fun StoryDetailViewModel.likeCommentError(e: Throwable) {
}

fun VideoDetailViewModel.likeCommentError(it: Throwable) {
}
