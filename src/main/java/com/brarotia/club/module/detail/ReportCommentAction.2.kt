package com.brarotia.club.module.detail

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.ActivityNavigator
import comment.model.ReplyItem
import kotlin.jvm.internal.Lambda

/**
 * Opens the report screen for this reply. requireContext throws if the fragment is detached.
 */
internal class ReportCommentAction(
    private val bean: ReplyItem,
    private val fragment: PlaybackDetailFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        ActivityNavigator.startReport(
            fragment.requireContext(),
            GsonUtils.toJson(bean),
            1
        )
    }
}
