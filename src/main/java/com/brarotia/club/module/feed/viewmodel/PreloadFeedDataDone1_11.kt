package com.brarotia.club.module.feed.viewmodel

/**
 *  结束加载数据的收尾工作
 *
 */
suspend fun FeedDetailViewModel.preloadFeedDataDone11(
    onRequestFinished: () -> Unit
) {
    // The callback runs before isLoading is cleared and loadJob is cancelled.
    onRequestFinished()

    isLoading = false

    loadJob?.cancel()
}
