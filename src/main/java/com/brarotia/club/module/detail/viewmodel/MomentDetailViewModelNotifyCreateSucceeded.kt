/*
 * Moves loadStateLive from 1 back to 0, then runs the success callback; setting value needs the
 * main thread.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun MomentDetailViewModel.notifyCreateSucceeded(onCreateSucceed: () -> Unit) {
    if (loadStateLive.value != null && loadStateLive.value == 1) {
        loadStateLive.value = 0
    }
    onCreateSucceed.invoke()
}
