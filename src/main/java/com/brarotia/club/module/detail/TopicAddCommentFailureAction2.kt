/*
 * Failure callback that TopicCommentSubmitAction passes to createComment: shows the failure toast,
 * then empties commentDraftLive.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class TopicAddCommentFailureAction2(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_failed)
        fragment.viewModel.commentDraftLive.value = ""
    }
}
