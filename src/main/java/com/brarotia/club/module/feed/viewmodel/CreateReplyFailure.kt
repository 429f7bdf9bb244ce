/*
 * Turns a failed reply-creation response's code into a toast or the error callback. It has no
 * verification branch, so 1033 falls through to onCreateError.
 */
package com.brarotia.club.module.feed.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse

internal suspend fun handleCreateReplyError(
    response: ApiResponse<RepliesItem>,
    onCreateError: Function0<Unit>
) {
    // A null code skips every toast and goes directly to the error callback.
    val code = response.code ?: run {
        onCreateError.invoke()
        return
    }
    when (code) {
        "1029" -> ToastUtils.showShort(StringUtils.getString(R.string.be_muted))
        "1030" -> ToastUtils.showShort(response.msg)
        "1035" -> ToastUtils.showShort(response.msg)
        "1036" -> ToastUtils.showShort(response.msg)
        else -> onCreateError.invoke()
    }
}
