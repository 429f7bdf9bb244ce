/*
 * Maps a create-topic-comment ApiResponse's business code to user feedback, with exactly one
 * branch running per invoke. Three listed codes toast the server's msg, one toasts a local string
 * resource, and "1033" calls the verify callback instead of showing anything. Every other code
 * goes to the error callback.
 */
package com.brarotia.club.module.comment

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.Object
import com.brarotia.core.network.response.ApiResponse

class CreateTopicCommentResponseHandler(
  private val response: ApiResponse<Object>,
  private val onNeedVerify: () -> Unit,
  private val onCreateError: () -> Unit
) {
  fun invoke() {
    // Server business codes; a null or unknown code counts as a failed create
    when (response.code) {
      "1029" -> {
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
        onCreateError.invoke()
      }
    }
  }
}
