/*
 * Submit handler for the comment input. It refuses when comments are disabled and stores the text
 * as the draft. It then sends a new comment or a reply, depending on the reply target and the
 * direct flag, and each branch supplies its own success and failure toasts.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class TopicCommentSubmitAction(
    private val fragment: MomentDetailFragment,
    private val isFromChild: Boolean
) : ((String, Boolean) -> Unit) {
    override fun invoke(commentText: String, direct: Boolean) {
        // Only an explicit true enables commenting; a null value counts as disabled.
        if (fragment.viewModel.commentEnabledLive.value != true) {
            ToastUtils.showShort(R.string.disable_new_comment)
            return
        }
        // The text is stored before the empty check, so an empty string still overwrites
        // commentDraftLive before the early return.
        fragment.viewModel.commentDraftLive.value = commentText
        if (fragment.viewModel.commentDraftLive.value.isNullOrEmpty()) {
            return
        }
        // direct forces postComment even when hasReplyTarget is true.
        if (!fragment.viewModel.hasReplyTarget() || direct) {
            fragment.viewModel.createComment(
                TopicAddCommentSuccessAction2(fragment),
                TopicAddCommentFailureAction2(fragment),
                ShowTopicVerifyDialogAction(fragment)
            )
        } else {
            // A null replyToCommentIdLive falls back to 0; isFromChild is forwarded unchanged.
            fragment.viewModel.createReplyComment(
                TopicAddCommentSuccessAction(fragment),
                TopicAddCommentFailureAction(fragment),
                fragment.viewModel.replyToCommentIdLive.value ?: 0,
                isFromChild
            )
        }
    }
}
