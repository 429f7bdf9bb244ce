/*
 * Maps a reply-creation failure code to a toast or to the generic error callback.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse

internal suspend fun StoryDetailViewModel.onCreateReplyFailed(
    response: ApiResponse<RepliesItem>,
    onCreateError: () -> Unit
) {
    // A null code falls into else and invokes onCreateError, 1030 shows the server's msg, and 1029
    // shows the local muted string; no code leads to verification.
    when (response.code) {
        "1029" -> ToastUtils.showShort(StringUtils.getString(R.string.be_muted))
        "1030" -> ToastUtils.showShort(response.msg)
        else -> onCreateError.invoke()
    }
}
