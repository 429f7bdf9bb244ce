package com.brarotia.club.module.detail

import comment.model.CommentItem

internal class ApplyBeanToViewModelAction(
    private val fragment: MomentDetailFragment,
    private val bean: CommentItem
) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel.commentCountLive.value = bean.id
        fragment.viewModel.replyCountLive.value = 0
        fragment.viewModel.likeCountLive.value = bean.id
        fragment.viewModel.errorMessageLive.value = bean.userName
        fragment.viewModel.contentLive.value = bean.text
        // Runs after the five live-value writes, so the request starts with them already set;
        // render is false.
        fragment.showAddCommentUI(false)
    }
}
