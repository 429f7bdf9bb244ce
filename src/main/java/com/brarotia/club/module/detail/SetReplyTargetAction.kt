package com.brarotia.club.module.detail

import comment.model.ReplyItem

internal class SetReplyTargetAction(
    private val fragment: MomentDetailFragment,
    private val bean: ReplyItem,
) : () -> Unit {
    /**
     * All five reply fields are written before the comment input is requested, so it opens with
     * the target already set.
     */
    override fun invoke() {
        fragment.viewModel.replyCommentId().value = bean.commentId
        fragment.viewModel.replyUserId().value = bean.userId
        fragment.viewModel.replyId().value = bean.id
        fragment.viewModel.replyUserName().value = bean.userName
        fragment.viewModel.replyText().value = bean.text
        fragment.showAddCommentUI(true)
    }
}
