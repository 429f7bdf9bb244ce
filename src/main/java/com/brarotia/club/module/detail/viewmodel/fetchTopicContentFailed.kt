/*
 * Marks a failed topic content fetch: verification hidden, load state 3.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun MomentDetailViewModel.fetchTopicContentFailed() {
    verifyLiveData.value = false
    loadStateLive.value = 3
}
