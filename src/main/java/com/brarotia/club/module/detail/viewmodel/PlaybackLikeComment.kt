/*
 * Likes one top-level comment: records an analytics event, sends the like, then rebuilds the view
 * model's items buffer from the current comment list with that comment swapped for its liked copy,
 * and publishes the result.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.CommentItem

class PlaybackLikeComment(private val viewModel: PlaybackDetailViewModel, private val commentId: Int) {

    suspend fun run() {
        if (commentId <= 0) {
            return
        }
        AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>(
            "content_id" to viewModel.contentId,
            "content_category" to "视频",
            "operation_type" to "点赞"
        ).apply {
            this["target_comment_id"] = commentId
        })
        // If this call throws, nothing below runs, so the visible list stays as it was.
        viewModel.topicActionRepo.likeCommentAlt(commentId.toString())
        viewModel.items.clear()
        viewModel.commentsLiveData.value?.let { viewModel.items.addAll(it) }
        // Replace the liked comment with its liked copy at the same position
        viewModel.items.find { it is CommentItem && it.id == commentId }.let { item ->
            val index = viewModel.items.indexOf(item)
            // A missing comment gives a null item and an index of -1, so the list is republished
            // unchanged.
            if(index >= 0){
                viewModel.items.remove(item)
                val newItem = (item as? CommentItem)?.toggleLike(true)
                if(newItem != null) {
                    viewModel.items.add(index, newItem)
                }
            }
        }
        viewModel.commentsLiveData.postValue(viewModel.items.toList())
    }
}
