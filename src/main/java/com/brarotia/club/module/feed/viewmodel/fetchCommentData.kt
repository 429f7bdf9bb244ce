/*
 * Loads one page of topic comments for contentId and targetId from commentRepo. It then switches
 * to the Main dispatcher and hands a successful response to applyCommentPage, or a failed one to
 * fetchCommentDataFailure, passing onFetchFinished along.
 */
package com.brarotia.club.module.feed.viewmodel

import network.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedDetailViewModel.fetchCommentDataBody(
    isLoadMore: Boolean,
    onFetchFinished: () -> Unit
) {
    // Load-more continues from the comment cursor; a refresh starts from the top.
    val currentPageKey = if (isLoadMore) commentCursor else ""
    // With comments disabled, no request is sent, but the callback still runs on Main so the
    // caller is not left waiting.
    if (!commentEnabled) {
        withContext(Dispatchers.Main) { onFetchFinished() }
        return
    }
    val response = commentRepo.loadTopicComments(currentPageKey, contentId, targetId)
    if (isSuccess(response)) {
        withContext(Dispatchers.Main) {
            applyCommentPage(isLoadMore, response, onFetchFinished)
        }
    } else {
        withContext(Dispatchers.Main) { fetchCommentDataFailure(onFetchFinished) }
    }
}
