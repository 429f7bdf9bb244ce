/*
 * Maps a reply-creation response code to a toast or, for any unlisted code, the error callback;
 * unlike the comment handler it has no verification branch.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse

internal fun VideoDetailViewModel.handleCreateReplyCommentResponse(
    response: ApiResponse<RepliesItem>,
    onCreateError: () -> Unit
) {
    when (response.code) {
        "1030" -> ToastUtils.showShort(response.msg)
        "1029" -> ToastUtils.showShort(StringUtils.getString(R.string.be_muted)) // 被禁言
        else -> onCreateError.invoke()
    }
}
