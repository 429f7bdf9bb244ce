/*
 * Handles replies the same way as the create handler, but only 1030 (server message) and 1029
 * (muted string) get their own branch. Every other code, including 1033, calls the error callback.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse

internal fun MomentDetailViewModel.handleReplyCreateResponse(
    response: ApiResponse<RepliesItem>,
    onCreateError: () -> Unit,
) {
    when (response.code) {
        "1030" -> {
            ToastUtils.showShort(response.msg)
        }

        "1029" -> {
            ToastUtils.showShort(StringUtils.getString(R.string.be_muted))
        }

        else ->
            onCreateError.invoke()
    }
}
