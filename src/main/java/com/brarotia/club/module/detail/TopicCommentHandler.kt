/*
 * Handles a comment submitted on the moment detail screen. It stops when commenting is disabled or
 * the content is empty. Otherwise it posts either a new topic comment or a reply through the
 * fragment's view model and passes callbacks for the outcome.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean

internal class TopicCommentHandler(
    private val fragment: MomentDetailFragment,
    private val isFromChild: Boolean,
) : Function4<String, Boolean, Boolean?, List<TopicLabelBean>?, Unit> {

    override fun invoke(
        content: String,
        verified: Boolean,
        anonymous: Boolean?,
        topicLabels: List<TopicLabelBean>?,
    ) {
        val viewModel = fragment.viewModel
        // A null value counts as disabled, the same as false.
        if (viewModel.commentEnabledLive.value != true) {
            ToastUtils.showShort(R.string.disable_new_comment)
            return
        }
        viewModel.commentDraftLive.value = content
        // The draft is read back after it is stored, so empty content clears the draft and posts
        // nothing.
        if (viewModel.commentDraftLive.value.isNullOrEmpty()) return
        // When hasReplyTarget() is false or the user is verified, a new topic comment is created.
        // Otherwise the content goes out as a reply.
        if (!viewModel.hasReplyTarget() || verified) {
            viewModel.createTopicComment(
                null,
                TopicSyncSuccessAndClubAction(fragment, anonymous, topicLabels ?: emptyList()),
                CommentFailedAction(fragment),
                VerifyAction(fragment)
            )
        } else {
            viewModel.createReplyComment(
                TopicSyncSuccessAction(fragment),
                TopicSyncFailureAction(fragment),
                viewModel.replyToCommentIdLive.value ?: 0,
                isFromChild
            )
        }
    }
}
