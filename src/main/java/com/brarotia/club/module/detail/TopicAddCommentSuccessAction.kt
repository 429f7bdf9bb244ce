/*
 * Success callback that TopicCommentSubmitAction passes to createReplyComment: shows the success
 * toast, then empties commentDraftLive.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class TopicAddCommentSuccessAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_succeed)
        fragment.viewModel.commentDraftLive.value = ""
    }
}
