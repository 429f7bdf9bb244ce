package com.brarotia.club.module.detail.viewmodel

/**
 * Sets loadStateLive to 3, the value the failed fetch path also writes.
 */
internal fun finishMomentDataFetch(model: MomentDetailViewModel) {
    with(model) {
        verifyLiveData.value = false
        loadStateLive.value = 3
    }
}
