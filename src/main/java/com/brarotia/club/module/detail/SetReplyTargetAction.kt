/*
 * Makes a reply the target of the next comment by copying its comment id, user id, id, user name
 * and text into the view model's live data, then showing the add-comment UI.
 */
package com.brarotia.club.module.detail

import comment.model.ReplyItem

internal class SetReplyTargetAction(
    private val fragment: MomentDetailFragment,
    private val bean: ReplyItem,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.replyToCommentIdLive.value = bean.commentId
        fragment.viewModel.replyToUserIdLive.value = bean.userId
        fragment.viewModel.replyToReplyIdLive.value = bean.id
        fragment.viewModel.replyToUserNameLive.value = bean.userName
        fragment.viewModel.replyToTextLive.value = bean.text
        fragment.showAddCommentUI(true)
    }
}
