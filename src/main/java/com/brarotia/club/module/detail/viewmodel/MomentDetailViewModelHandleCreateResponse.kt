/*
 * Turns a create response code into UI feedback. 1033 calls the verify callback and 1029 shows the
 * local muted string. 1030, 1035 and 1036 show the server's message, and every other code calls
 * the error callback.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.core.network.response.ApiResponse

internal fun MomentDetailViewModel.handleCreateResponse(
    response: ApiResponse<com.brarotia.club.module.detail.response.Object>,
    onNeedVerify: () -> Unit,
    onCreateError: () -> Unit,
) {
    when (response.code) {
        "1033" -> {
            onNeedVerify.invoke()
        }

        "1029" -> {
            ToastUtils.showShort(StringUtils.getString(R.string.be_muted))
        }

        "1030" -> {
            ToastUtils.showShort(response.msg)
        }

        "1035" -> {
            ToastUtils.showShort(response.msg)
        }

        "1036" -> {
            ToastUtils.showShort(response.msg)
        }

        else ->
            onCreateError.invoke()
    }
}
