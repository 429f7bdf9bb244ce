package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

/**
 * Shown when creating a topic comment fails.
 */
internal class CommentFailedAction(private val fragment: MomentDetailFragment) : Function0<Unit> {
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_failed)
        // Clears the text that TopicCommentHandler stored, so the failed comment is not kept.
        fragment.getViewModelOf().replyHintLive.value = ""
    }
}
