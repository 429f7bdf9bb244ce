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
        fragment.viewModel.commentCountLive.value = bean.commentId
        fragment.viewModel.replyCountLive.value = bean.userId
        fragment.viewModel.likeCountLive.value = bean.id
        fragment.viewModel.errorMessageLive.value = bean.userName
        fragment.viewModel.contentLive.value = bean.text
        fragment.showAddCommentUI(true)
    }
}
