/*
 * Reply-comment-like error hooks for the story and video view models, both with empty bodies.
 */
package com.brarotia.club.module.detail.viewmodel


// Failures are ignored.
internal fun StoryDetailViewModel.likeReplyCommentError(e: Throwable) {
}

fun VideoDetailViewModel.likeReplyCommentError(it: Throwable) {
}
