/*
 * Maps a create-reply ApiResponse's business code to feedback: listed codes show a toast, either
 * the server msg or a local string, and any other code calls the error callback. There is no
 * verify branch, so a response coded "1033" falls to else and reports an error.
 */
package com.brarotia.club.module.comment

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse

class CreateReplyCommentResponseHandler(
  private val response: ApiResponse<RepliesItem>,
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
