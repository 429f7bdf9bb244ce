package com.brarotia.club.module.detail

import comment.model.CommentItem

/**
 * Prepares a reply to the given comment and opens the comment input.
 */
internal class ApplyBeanToViewModelAction(
    private val fragment: PlaybackDetailFragment,
    private val bean: CommentItem,
) : () -> Unit {
    override fun invoke() {
        // Target and root both take the comment's role; all reply fields are set before the input
        // opens so it can read them.
        fragment.vm.replyTarget().value = bean.role
        fragment.vm.replyType().value = 0
        fragment.vm.replyRoot().value = bean.role
        fragment.vm.replyName().value = bean.userName
        fragment.vm.replyContent().value = bean.text
        fragment.openCommentInput()
    }
}
