/*
 * Maps a create-comment ApiResponse code to a toast or to one of the two caller callbacks, so that
 * exactly one reaction happens for each response.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.core.network.response.ApiResponse

/**
 * 创建主题评论的响应处理：根据 ApiResponse.code 分发。
 * 1029 提示禁言；1030、1035、1036 toast 响应的 msg；1033 回调 onNeedVerify；其他（含 code 为空）回调 onCreateError。
 */
internal fun handleCreateTopicCommentResponse(
    response: ApiResponse<*>,
    onNeedVerify: () -> Unit,
    onCreateError: () -> Unit
) {
    // Codes are compared as strings, so a null or unlisted code, for example "500", falls to
    // onCreateError.
    when (response.code) {
        "1029" -> ToastUtils.showShort(StringUtils.getString(com.brarotia.club.R.string.be_muted))
        "1030" -> ToastUtils.showShort(response.msg)
        "1033" -> onNeedVerify()
        "1035" -> ToastUtils.showShort(response.msg)
        "1036" -> ToastUtils.showShort(response.msg)
        else -> onCreateError()
    }
}
