/*
 * Sets the detail view model's load state to 3, then runs onFetchFinished, so the callback runs
 * after the new state is set.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class StoryRecommendCommentFetchFailure(
    private val viewModel: StoryDetailViewModel,
    private val onFetchFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadStateLiveData.setValue(3)
        onFetchFinished()
    }
}
