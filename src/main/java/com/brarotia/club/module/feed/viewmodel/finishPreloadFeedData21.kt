/*
 * Runs the callback, then clears loading and cancels any load job.
 */
package com.brarotia.club.module.feed.viewmodel

internal fun finishPreloadFeedData21(
    onRequestFinished: () -> Unit,
    model: FeedDetailViewModel
) {
    onRequestFinished()
    model.loading = false
    model.loadJob?.cancel()
}
