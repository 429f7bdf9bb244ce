package com.brarotia.club.module.detail

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.ActivityNavigator
import comment.model.CommentItem

internal class ReportCommentAction(
    private val bean: CommentItem,
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        val bean2 = GsonUtils.toJson(this.bean)
        // Report type is 2 only for a topic content (type 7); every other value sends 0.
        val reportType = if (fragment.viewModel.commentType == 7) {
            2
        } else {
            0
        }
        ActivityNavigator.startReport(fragment.requireContext(), bean2, reportType)
    }
}
