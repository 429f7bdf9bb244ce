/*
 * Opens the report screen for one reply, passing the reply serialized to JSON with Gson and a
 * report type.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.ActivityNavigator
import comment.model.ReplyItem

internal class ReportReplyAction(
    private val bean: ReplyItem,
    private val fragment: MomentDetailFragment,
) : () -> Unit {
    override fun invoke() {
        val obj = GsonUtils.toJson(bean)
        // Comment type 7 selects report type 3; any other value selects 1.
        val isTopic = fragment.viewModel.commentType == 7
        ActivityNavigator.startReport(fragment.requireContext(), obj, if (isTopic) 3 else 1)
    }
}
