package com.brarotia.club.module.comment

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.z_2
import com.brarotia.club.R
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse

class CreateReplyCommentResponseHandler(
  private val response: ApiResponse<RepliesItem>,
  private val onCreateError: () -> Unit
) {
  /**
   * There is no 1033 branch here, so 1033 falls to onCreateError.
   */
  fun invoke() {
    // Server business codes; a null or unknown code counts as a failed create
    when (response.code) {
      "1029" -> {
        // Code 1029 uses the local be_muted string, not response.msg.
        ToastUtils.D(z_2.b(R.string.be_muted))
      }
      "1030" -> {
        ToastUtils.D(response.msg)
      }
      "1035" -> {
        ToastUtils.D(response.msg)
      }
      "1036" -> {
        ToastUtils.D(response.msg)
      }
      else -> {
        onCreateError.invoke()
      }
    }
  }

}
