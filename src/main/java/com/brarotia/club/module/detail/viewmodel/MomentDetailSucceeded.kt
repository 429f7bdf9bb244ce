/*
 * Clears the load and verify states, then runs the caller's success callback.
 */
package com.brarotia.club.module.detail.viewmodel

internal suspend inline fun MomentDetailViewModel.applyMomentDetailSucceeded(onRequestSucceed: () -> Unit) {
    loadStateLive.value = 0
    verifyLiveData.value = false
    onRequestSucceed.invoke()
}
