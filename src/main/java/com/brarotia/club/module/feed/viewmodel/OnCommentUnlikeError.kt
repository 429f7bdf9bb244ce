package com.brarotia.club.module.feed.viewmodel

/**
 *
 * onError of comment unlike; errors are ignored
 *
 */
suspend fun FeedDetailViewModel.onCommentUnlikeError(e: Throwable) {}
