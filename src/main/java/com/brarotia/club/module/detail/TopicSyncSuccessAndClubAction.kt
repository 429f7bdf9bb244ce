/*
 * Success callback for a topic comment: shows the success toast and clears the draft. When
 * needSyncClubTopic is true, it publishes the same text to the selected topics.
 */
package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean

internal class TopicSyncSuccessAndClubAction(
    private val fragment: MomentDetailFragment,
    private val needSyncClubTopic: Boolean?,
    private val selectTopics: List<TopicLabelBean>
) : (() -> Unit) {
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_succeed)
        val topics = selectTopics
        // The draft is read before it is cleared; otherwise publishTopicComment would receive the
        // empty string.
        val commentText = fragment.viewModel.commentDraftLive.value
        fragment.viewModel.commentDraftLive.value = ""
        // A null flag counts as false, so nothing is published.
        if (needSyncClubTopic == true) {
            fragment.publishTopicComment(topics, commentText)
        }
    }
}
