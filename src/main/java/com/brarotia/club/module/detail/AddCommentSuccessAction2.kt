package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class AddCommentSuccessAction2(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    /**
     * Same steps as AddCommentSuccessAction: success toast, then empty commentDraftLive.
     */
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_succeed)
        fragment.viewModel.commentDraftLive.value = ""
    }
}
