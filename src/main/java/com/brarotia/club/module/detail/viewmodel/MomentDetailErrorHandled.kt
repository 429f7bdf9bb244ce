package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.detail.response.MomentDetailPageBean
import com.brarotia.core.network.response.ApiResponse

private suspend inline fun MomentDetailViewModel.handleMomentDetailError(
    response: ApiResponse<MomentDetailPageBean>,
    onContentDeleted: () -> Unit,
    onNeedCheckPermission: () -> Unit,
) {
    // Codes are matched as strings, so the values must match exactly.
    when (response.code) {
        // access needs a permission check
        "1019" -> {
            loadStateLive.value = 0
            verifyLiveData.value = true
            // verifyLiveData is set to true either way, but the callback runs only when
            // the club id is known (the page then offers to join the club).
            clubId?.let {
                onNeedCheckPermission.invoke()
            }
        }

        // content was deleted
        "1034" -> {
            // loadStateLive is left unchanged here, unlike the other branches.
            verifyLiveData.value = false
            onContentDeleted.invoke()
        }

        else -> {
            verifyLiveData.value = false
            loadStateLive.value = 3
        }
    }
}
