/*
 * Unlikes one reply comment: it logs a LikeComment event with a different operation type, calls
 * clubRepo.unlikeCommentAlt, then rebuilds and republishes the comment list on the main thread.
 */
package com.brarotia.club.module.feed.viewmodel

import com.brarotia.club.utils.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import comment.model.ReplyItem

internal suspend fun FeedDetailViewModel.replyCommentUnlike(
    commentId: Int,
    onReplyCommentUnlike: () -> Unit
) {
    if (commentId <= 0) return
    AppHelper.trackEvent(
        event = "LikeComment",
        properties = mutableMapOf<String, Any>().apply {
            put("content_id", contentId)
            put("content_category", "刷刷")
            put("operation_type", "取消点赞")
            put("target_reply_id", commentId)
        }
    )
    clubRepo.unlikeCommentAlt(commentId.toString())

    withContext(Dispatchers.Main) {
        comments.clear()
        // The working list starts from the published snapshot, and a null value leaves it empty.
        comments.addAll(commentsLiveData.value ?: emptyList())
        // Replace the matching reply in place with an unliked copy.
        comments.firstOrNull {
            it is ReplyItem && it.id == commentId
        }?.let {
            val index = comments.indexOf(it)
            if (index >= 0) {
                comments.remove(it)
                // Re-inserting at the found index keeps the order, so a match at index 3 becomes
                // its unliked copy at index 3.
                comments.add(index, (it as? ReplyItem)?.toggleLike(false) ?: return@let)
            }
        }
        // A copy is published, so observers never hold the mutable working list.
        commentsLiveData.value = comments.toList()
        onReplyCommentUnlike.invoke()
    }
}
