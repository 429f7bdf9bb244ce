package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.z_2
import com.brarotia.club.R
import com.brarotia.core.network.response.ApiResponse

internal fun MomentDetailViewModel.handleCreateResponse(
    response: ApiResponse<com.brarotia.club.module.detail.response.Object>,
    onNeedVerify: () -> Unit,
    onCreateError: () -> Unit,
) {
    // 1033 asks for verification and 1029 shows the local muted string. Only unlisted codes reach
    // onCreateError.
    when (response.code) {
        "1033" -> {
            onNeedVerify.invoke()
        }

        "1029" -> {
            ToastUtils.D(z_2.b(R.string.be_muted))
        }

        "1030" -> {
            // 1030, 1035 and 1036 all show the server's msg unchanged.
            ToastUtils.D(response.msg)
        }

        "1035" -> {
            ToastUtils.D(response.msg)
        }

        "1036" -> {
            ToastUtils.D(response.msg)
        }

        else ->
            onCreateError.invoke()
    }
}
