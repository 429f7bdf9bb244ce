package com.brarotia.club.module.detail.viewmodel

internal fun MomentDetailViewModel.notifyCreateSucceeded(onCreateSucceed: () -> Unit) {
    // The share count resets to 0 only when it is exactly 1, before the callback runs.
    if (shareCountLive.value != null && shareCountLive.value == 1) {
        shareCountLive.value = 0
    }
    onCreateSucceed.invoke()
}
