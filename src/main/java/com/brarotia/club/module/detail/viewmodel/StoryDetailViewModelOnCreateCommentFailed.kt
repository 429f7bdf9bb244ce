/*
 * Maps the failure code of a comment-creation response to one reaction: the verify callback, a
 * toast, or the generic error callback.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.Object
import com.brarotia.core.network.response.ApiResponse

internal suspend fun StoryDetailViewModel.onCreateCommentFailed(
    response: ApiResponse<Object>,
    onNeedVerify: () -> Unit,
    onCreateError: () -> Unit
) {
    // Every branch of the when returns Unit, so the onCreateError after the elvis runs only when
    // the code is null.
    response.code?.run {
        // Codes 1036, 1030 and 1035 show the server's own msg, while 1029 shows a local muted
        // string.
        when (this) {
            "1033" -> onNeedVerify.invoke()
            "1029" -> ToastUtils.showShort(StringUtils.getString(R.string.be_muted))
            "1036","1030","1035" -> ToastUtils.showShort(response.msg)
            else -> onCreateError.invoke()
        }
    } ?: onCreateError.invoke()
}
