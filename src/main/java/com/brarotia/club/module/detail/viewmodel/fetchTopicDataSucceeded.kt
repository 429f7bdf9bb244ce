/*
 * Same updates as fetchTopicContentSucceeded: load state 0, verification hidden, then callback.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun MomentDetailViewModel.fetchTopicDataSucceeded(
    onRequestSucceed: () -> Unit,
) {
    loadStateLive.value = 0
    verifyLiveData.value = false
    onRequestSucceed.invoke()
}
