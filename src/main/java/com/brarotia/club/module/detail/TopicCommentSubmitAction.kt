package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

internal class TopicCommentSubmitAction(
    private val fragment: MomentDetailFragment,
    private val isFromChild: Boolean
) : ((String, Boolean) -> Unit) {
    override fun invoke(commentText: String, direct: Boolean) {
        // Null counts as disabled, since only an explicit true passes.
        if (fragment.commentVm.commentEnabledLive.value != true) {
            ToastUtils.showShort(R.string.disable_new_comment)
            return
        }
        fragment.commentVm.replyHintLive.value = commentText
        // Checked after the write, so empty text still overwrites the previous hint before
        // returning.
        if (fragment.commentVm.replyHintLive.value.isNullOrEmpty()) {
            return
        }
        // direct forces postComment even when hasContent is true.
        if (!fragment.commentVm.hasContent() || direct) {
            fragment.commentVm.postComment(
                TopicAddCommentSuccessAction2(fragment),
                TopicAddCommentFailureAction2(fragment),
                ShowTopicVerifyDialogAction(fragment)
            )
        } else {
            fragment.commentVm.postCommentAt(
                TopicAddCommentSuccessAction(fragment),
                TopicAddCommentFailureAction(fragment),
                fragment.commentVm.commentCountLive.value ?: 0,
                isFromChild
            )
        }
    }
}
