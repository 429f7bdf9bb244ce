/*
 * Turns a create-comment response code into a reaction: one code asks the caller for verification,
 * four show a toast, and every other code runs the error callback.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.core.network.response.ApiResponse

internal fun VideoDetailViewModel.handleCreateCommentResponse(
    response: ApiResponse<com.brarotia.club.module.detail.response.Object>,
    onNeedVerify: () -> Unit,
    onCreateError: () -> Unit
) {
    when (response.code) {
        "1033" -> onNeedVerify.invoke()
        "1030" -> ToastUtils.showShort(response.msg)
        "1029" -> ToastUtils.showShort(StringUtils.getString(R.string.be_muted)) // 被禁言
        "1036" -> ToastUtils.showShort(response.msg)
        "1035" -> ToastUtils.showShort(response.msg)
        else -> onCreateError.invoke()
    }
}
