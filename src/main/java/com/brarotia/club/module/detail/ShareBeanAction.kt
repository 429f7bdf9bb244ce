package com.brarotia.club.module.detail

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.ActivityNavigator
import comment.model.CommentItem

/**
 * Opens the report screen with the comment serialized as JSON.
 */
internal class ShareBeanAction(
    private val bean: CommentItem,
    private val fragment: PlaybackDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // The whole comment goes to the report screen as JSON, with 0 as the last argument.
        val data = GsonUtils.toJson(bean)
        ActivityNavigator.startReport(fragment.requireContext(), data, 0)
    }
}
