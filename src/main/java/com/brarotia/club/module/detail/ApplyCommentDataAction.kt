/*
 * Copies a reply item's fields into the fragment view model's LiveData, then opens the add-comment
 * UI.
 */
package com.brarotia.club.module.detail

import comment.model.ReplyItem
import kotlin.jvm.internal.Lambda

internal class ApplyCommentDataAction(
    private val fragment: PlaybackDetailFragment,
    private val bean: ReplyItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectedCommentLiveData.value = bean.commentId
        fragment.viewModel.selectedReplyLiveData.value = bean.userId
        fragment.viewModel.replyCountLiveData.value = bean.id
        fragment.viewModel.replyTextLiveData.apply { value = bean.userName }
        fragment.viewModel.commentTextLiveData.apply { value = bean.text }
        // Called last so the LiveData values above are already set when it runs.
        fragment.showAddCommentUI()
    }
}
