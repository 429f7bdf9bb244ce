/*
 * Resets a load state of 1 to 0, then runs the success callback.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun VideoDetailViewModel.onCreateCommentSucceeded(onCreateSucceed: () -> Unit) {
    if (loadStateLiveData.value == 1) {
        // Direct assignment requires the main thread.
        loadStateLiveData.value = 0
    }
    onCreateSucceed.invoke()
}
