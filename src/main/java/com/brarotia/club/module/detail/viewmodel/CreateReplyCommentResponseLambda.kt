/*
 * Maps a reply-creation response code to feedback: a server-message toast for 1030, a muted-string
 * toast for 1029, otherwise the error callback.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse

class CreateReplyCommentResponseLambda(
    val response: ApiResponse<RepliesItem>,
    val onCreateError: Function0<Unit>
){
    suspend operator fun invoke() {
        // Unlike top-level comments, there is no verification branch, so codes such as 1033 fall
        // to the else branch here.
        when (response.code) {
            "1030" -> {
                ToastUtils.showShort(response.msg)
            }
            "1029" -> {
                ToastUtils.showShort(StringUtils.getString(R.string.be_muted))
            }
            else -> {
                onCreateError.invoke()
            }
        }
    }
}
