/*
 * Callback that asks the view model to delete the captured comment by its id.
 */
package com.brarotia.club.module.detail

import comment.model.CommentItem

internal class DeleteCommentAction(
    private val fragment: MomentDetailFragment,
    private val bean: CommentItem
) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel.deleteComment(bean.id)
    }
}
