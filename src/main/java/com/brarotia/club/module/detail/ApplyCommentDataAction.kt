package com.brarotia.club.module.detail

import comment.model.ReplyItem
import kotlin.jvm.internal.Lambda

/**
 * Loads the tapped reply's ids, author name and text into the view model.
 */
internal class ApplyCommentDataAction(
    private val fragment: PlaybackDetailFragment,
    private val bean: ReplyItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.viewModel.commentId.value = bean.commentId
        fragment.viewModel.replyUserId.value = bean.userId
        fragment.viewModel.replyId.value = bean.id
        fragment.viewModel.replyUserName.apply { value = bean.userName }
        fragment.viewModel.replyText.apply { value = bean.text }
        // Opened only after every field is set, so the input sees the whole reply target.
        fragment.showAddCommentUI()
    }
}
