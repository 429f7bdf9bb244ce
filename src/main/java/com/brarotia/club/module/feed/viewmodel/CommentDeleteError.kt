package com.brarotia.club.module.feed.viewmodel

/**
 * The error is dropped; no callback or message follows.
 */
internal fun ignoreCommentDeleteError(error: Throwable) {
    // Failures to delete a comment are ignored.
}
