package com.brarotia.club.module.feed.viewmodel

/**
 *
 *
 * 结束加载数据的收尾工作，只通知回调
 *
 */
suspend fun FeedDetailViewModel.preloadFeedDataDone12(
    onRequestFinished: () -> Unit
) {
    // Leaves loading and loadJob unchanged, unlike preloadFeedDataDone1 and most siblings.
    onRequestFinished()
}
