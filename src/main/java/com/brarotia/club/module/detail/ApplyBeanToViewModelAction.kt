/*
 * Points the view model's reply target at the given comment, then opens the comment input so the
 * next submission is sent as a reply.
 */
package com.brarotia.club.module.detail

import comment.model.CommentItem

internal class ApplyBeanToViewModelAction(
    private val fragment: MomentDetailFragment,
    private val bean: CommentItem
) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel.replyToCommentIdLive.value = bean.id
        // The user id is always reset to 0, while the comment id and the reply id both take
        // bean.id.
        fragment.viewModel.replyToUserIdLive.value = 0
        fragment.viewModel.replyToReplyIdLive.value = bean.id
        fragment.viewModel.replyToUserNameLive.value = bean.userName
        fragment.viewModel.replyToTextLive.value = bean.text
        fragment.showAddCommentUI(false)
    }
}
