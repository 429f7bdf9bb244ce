/*
 * Forwards the held reply item's id to the fragment view model's replyToComment when invoked.
 */
package com.brarotia.club.module.detail

import comment.model.ReplyItem
import kotlin.jvm.internal.Lambda

internal class ReplyToCommentAction(
    private val fragment: PlaybackDetailFragment,
    private val bean: ReplyItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.viewModel.replyToComment(bean.id)
    }
}
