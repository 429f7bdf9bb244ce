package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class StoryDetailViewModelFetchRecommendCommentData21(
    private val `$this$fetchRecommendCommentData`: StoryDetailViewModel,
    private val `$onFetchFinished`: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls setValue directly, so it must run on the main thread; it sets the failure state 3.
     */
    override suspend operator fun invoke(p1: CoroutineScope) {
        `$this$fetchRecommendCommentData`.pageNumberLiveData.setValue(3)
        `$onFetchFinished`()
    }
}
