package com.brarotia.club.module.feed.viewmodel

/**
 *  结束加载数据的收尾工作
 *
 */
suspend fun FeedDetailViewModel.preloadFeedDataDone2(
    onRequestFinished: () -> Unit
) {
    // The callback runs before loading is cleared and loadJob is cancelled.
    onRequestFinished()

    loading = false

    loadJob?.cancel()
}
