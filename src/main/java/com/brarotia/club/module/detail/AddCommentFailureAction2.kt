package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class AddCommentFailureAction2(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    /**
     * Same steps as AddCommentFailureAction: failure toast, then empty commentDraftLive.
     */
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_failed)
        fragment.viewModel.commentDraftLive.value = ""
    }
}
