package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class TopicSyncSuccessAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        // Same steps as TopicAddCommentSuccessAction: success toast, then empty commentDraftLive.
        ToastUtils.showShort(R.string.comment_succeed)
        fragment.viewModel.commentDraftLive.value = ""
    }
}
