package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class TopicSyncFailureAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        // Same steps as TopicAddCommentFailureAction: failure toast, then empty commentDraftLive.
        ToastUtils.showShort(R.string.comment_failed)
        fragment.viewModel.commentDraftLive.value = ""
    }
}
