/*
 * Turns a failed comment-creation response's code into a toast, the verification callback or the
 * generic error callback.
 */
package com.brarotia.club.module.feed.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.Object
import com.brarotia.core.network.response.ApiResponse

internal suspend fun handleCreateCommentError(
    response: ApiResponse<Object>,
    onNeedVerify: Function0<Unit>,
    onCreateError: Function0<Unit>
) {
    // A null code skips every branch and goes straight to the generic error callback.
    val code = response.code ?: run {
        onCreateError.invoke()
        return
    }
    // Any unlisted code, such as 1031, falls to onCreateError. 1029 shows a local string rather
    // than the server's message.
    when (code) {
        "1029" -> ToastUtils.showShort(StringUtils.getString(R.string.be_muted))
        "1030" -> ToastUtils.showShort(response.msg)
        "1033" -> onNeedVerify.invoke()
        "1035" -> ToastUtils.showShort(response.msg)
        "1036" -> ToastUtils.showShort(response.msg)
        else -> onCreateError.invoke()
    }
}
