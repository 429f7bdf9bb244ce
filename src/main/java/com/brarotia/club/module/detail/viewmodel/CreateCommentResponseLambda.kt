/*
 * Maps a comment-creation response code to user feedback: toasts for 1029, 1030, 1035 and 1036, a
 * verification callback for 1033, and the error callback for any other code.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.Object
import com.brarotia.core.network.response.ApiResponse

class CreateCommentResponseLambda(
    val response: ApiResponse<Object>,
    val onNeedVerify: Function0<Unit>,
    val onCreateError: Function0<Unit>
){
     suspend operator fun invoke() {
        when (response.code) {
            "1029" -> {
                // This branch shows a local string resource rather than the server's message.
                ToastUtils.showShort(StringUtils.getString(R.string.be_muted))
            }
            "1030" -> {
                ToastUtils.showShort(response.msg)
            }
            "1033" -> {
                onNeedVerify.invoke()
            }
            "1035" -> {
                ToastUtils.showShort(response.msg)
            }
            "1036" -> {
                ToastUtils.showShort(response.msg)
            }
            else -> {
                // Any code not listed above ends here.
                onCreateError.invoke()
            }
        }
    }
}
