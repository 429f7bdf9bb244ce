package com.brarotia.club.module.feed.viewmodel

import network.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedDetailViewModel.fetchCommentData(
    isLoadMore: Boolean,
    onFetchFinished: () -> Unit
) {
    // Load-more continues from nextPageKey; a refresh restarts from lastMinId.
    val currentPageKey = if (isLoadMore) nextPageKey else lastMinId
    // With comments disabled no request is sent, but the caller still gets its callback.
    if (!isCommentEnabled()) {
        withContext(Dispatchers.Main) { onFetchFinished() }
        return
    }
    val response = commentRepo.loadTopicComments(currentPageKey, contentId, targetId)
    if (response.isSuccess) {
        withContext(Dispatchers.Main) {
            applyCommentResponse(isLoadMore, response, onFetchFinished)
        }
    } else {
        withContext(Dispatchers.Main) { onCommentFetchFailed(onFetchFinished) }
    }
}
