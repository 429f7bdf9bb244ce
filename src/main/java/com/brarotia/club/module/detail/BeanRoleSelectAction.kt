package com.brarotia.club.module.detail

import comment.model.CommentItem

/**
 * Deletes the comment by its id; this action asks nothing first.
 */
internal class BeanRoleSelectAction(
    private val bean: CommentItem,
    private val fragment: PlaybackDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteComment(bean.id)
    }
}
