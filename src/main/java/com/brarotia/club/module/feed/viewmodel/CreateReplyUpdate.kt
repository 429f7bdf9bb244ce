/*
 * Inserts the created reply just after the existing replies of its parent comment. It then
 * publishes a copy of the list and runs the success callback.
 */
package com.brarotia.club.module.feed.viewmodel

import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse

internal suspend fun FeedDetailViewModel.applyCreatedReply(
    response: ApiResponse<RepliesItem>,
    onCreateSucceed: Function0<Unit>,
    parentCommentId: Int
) {
    comments.clear()
    commentsLiveData.value?.let { oldComments -> comments.addAll(oldComments) }
    response.content?.let { createdReply ->
        val newReplies = CommentMapper.mapReplies(listOf(createdReply))
        // Searches from the end for the parent comment and stays -1 if none has that role.
        var lastCommentIndex = -1
        for (index in comments.indices.reversed()) {
            val currentItem = comments[index]
            if (currentItem is CommentItem && currentItem.role == parentCommentId) {
                lastCommentIndex = index
                break
            }
        }
        val relatedReplies = comments.filter {
            it is ReplyItem && it.commentId == parentCommentId
        }
        // Assumes the parent's replies directly follow it. A parent at 2 with 3 replies inserts at
        // 6; with no parent and no replies, -1+0+1 inserts at 0.
        comments.addAll(lastCommentIndex + relatedReplies.size + 1, newReplies)
    }
    commentsLiveData.value = comments.toList()
    onCreateSucceed.invoke()
}
