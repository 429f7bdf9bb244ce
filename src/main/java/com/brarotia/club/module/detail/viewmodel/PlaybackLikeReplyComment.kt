/*
 * Follows the same flow as the top-level comment like, but for a reply: it logs the event under a
 * reply key, sends the like, then republishes the comment list with the matching reply swapped for
 * its liked copy.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.ReplyItem

class PlaybackLikeReplyComment(private val viewModel: PlaybackDetailViewModel, private val commentId: Int) {

    suspend fun run() {
        if (commentId <= 0) {
            return
        }
        AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>(
            "content_id" to viewModel.contentId,
            "content_category" to "视频",
            "operation_type" to "点赞"
        ).apply {
            this["target_reply_id"] = commentId
        })
        viewModel.topicActionRepo.likeComment(commentId.toString())
        viewModel.items.clear()
        // Refilling from the current LiveData value drops whatever the shared buffer held before,
        // and a null value leaves it empty.
        viewModel.commentsLiveData.value?.let { viewModel.items.addAll(it) }
        // Replace the liked reply with its liked copy at the same position
        viewModel.items.find { it is ReplyItem && it.id == commentId }.let { item ->
            val index = viewModel.items.indexOf(item)
            if(index >= 0){
                viewModel.items.remove(item)
                val newItem = (item as? ReplyItem)?.toggleLike(true)
                if(newItem != null) {
                    // Inserting at the old index keeps the reply in its place.
                    viewModel.items.add(index, newItem)
                }
            }
        }
        viewModel.commentsLiveData.postValue(viewModel.items.toList())
    }
}
