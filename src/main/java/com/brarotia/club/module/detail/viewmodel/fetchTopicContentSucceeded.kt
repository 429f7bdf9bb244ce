/*
 * Sets load state 0 and hides verification before invoking the success callback.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun MomentDetailViewModel.fetchTopicContentSucceeded(
    onRequestSucceed: () -> Unit,
) {
    loadStateLive.value = 0
    verifyLiveData.value = false
    onRequestSucceed.invoke()
}
