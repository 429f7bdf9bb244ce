/*
 * Failure callback for adding a comment: shows the failure toast, then empties commentDraftLive so
 * the failed text is dropped.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class AddCommentFailureAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_failed)
        fragment.viewModel.commentDraftLive.value = ""
    }
}
