/*
 * Marks comment loading as failed by setting loadStateLiveData to 3 on the main thread, then runs
 * onFetchFinished.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoDetailViewModel.fetchRecommendCommentDataFailed(onFetchFinished: () -> Unit) {
    withContext(Dispatchers.Main) {
        loadStateLiveData.value = 3
        onFetchFinished()
    }
}
