/*
 * Sets load state 3 synchronously, the same value the fetch-error path posts.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun markVideoDetailLoadFailed(viewModel: VideoDetailViewModel) {
    viewModel.loadStateLiveData.value = 3
}
