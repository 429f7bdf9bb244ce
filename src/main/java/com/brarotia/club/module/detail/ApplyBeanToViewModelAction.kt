package com.brarotia.club.module.detail

import comment.model.CommentItem

internal class ApplyBeanToViewModelAction(
    private val fragment: MomentDetailFragment,
    private val bean: CommentItem
) : (() -> Unit) {
    override fun invoke() {
        fragment.commentVm.commentCountLive.value = bean.role
        fragment.commentVm.replyCountLive.value = 0
        fragment.commentVm.likeCountLive.value = bean.role
        fragment.commentVm.errorMessageLive.value = bean.userName
        fragment.commentVm.contentLive.value = bean.text
        // Runs after the five live-value writes, so the request starts with them already set;
        // render is false.
        fragment.onAddCommentRequested(render = false)
    }
}
