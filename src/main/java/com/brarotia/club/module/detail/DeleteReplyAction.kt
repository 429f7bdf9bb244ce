/*
 * Asks the moment detail fragment's view model to delete one reply, identified by that reply
 * item's id.
 */
package com.brarotia.club.module.detail

import comment.model.ReplyItem

internal class DeleteReplyAction(
    private val fragment: MomentDetailFragment,
    private val bean: ReplyItem,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteReplyComment(bean.id)
    }
}
