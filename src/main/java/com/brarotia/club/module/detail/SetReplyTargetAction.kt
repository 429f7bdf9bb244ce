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
        MomentDetailFragment.getViewModelOf(fragment).replyCommentId().value = bean.commentId
        MomentDetailFragment.getViewModelOf(fragment).replyUserId().value = bean.userId
        MomentDetailFragment.getViewModelOf(fragment).replyId().value = bean.id
        MomentDetailFragment.getViewModelOf(fragment).replyUserName().value = bean.userName
        MomentDetailFragment.getViewModelOf(fragment).replyText().value = bean.text
        MomentDetailFragment.onAddCommentRequested(fragment, true)
    }
}
