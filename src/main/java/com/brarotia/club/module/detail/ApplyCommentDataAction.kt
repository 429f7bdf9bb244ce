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
        PlaybackDetailFragment.getViewModel(fragment).commentId.value = bean.commentId
        PlaybackDetailFragment.getViewModel(fragment).replyUserId.value = bean.userId
        PlaybackDetailFragment.getViewModel(fragment).replyId.value = bean.id
        PlaybackDetailFragment.getViewModel(fragment).replyUserName.apply { value = bean.userName }
        PlaybackDetailFragment.getViewModel(fragment).replyText.apply { value = bean.text }
        // Opened only after every field is set, so the input sees the whole reply target.
        PlaybackDetailFragment.openCommentInput(fragment)
    }
}
