package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class AddCommentSuccessAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        // Toast, then clear commentDraftLive so the next comment starts empty.
        ToastUtils.showShort(R.string.comment_succeed)
        fragment.viewModel.commentDraftLive.value = ""
    }
}
