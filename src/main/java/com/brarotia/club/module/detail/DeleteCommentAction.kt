package com.brarotia.club.module.detail

import comment.model.CommentItem

internal class DeleteCommentAction(
    private val fragment: MomentDetailFragment,
    private val bean: CommentItem
) : (() -> Unit) {
    override fun invoke() {
        // Passes only the comment's role field to deleteComment.
        fragment.viewModel.deleteComment(bean.role)
    }
}
