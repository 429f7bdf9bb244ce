/*
 * Does the same unlike for reply items: it reports under target_reply_id, uses the alternate
 * endpoint outside type 7, and replaces the matching ReplyItem in place before posting a copied
 * list.
 */
package com.brarotia.club.module.comment

import comment.model.ReplyItem
import com.brarotia.club.utils.AppHelper

suspend fun CommentViewModel.performUnlikeReplyComment(commentId: Int) {
    if (commentId <= 0) return
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>(
        "content_id" to (contentId ?: 0),
        "content_category" to (contentCategory ?: ""),
        "content_type" to (contentType ?: ""),
        "operation_type" to "取消点赞"
    ).apply {
        put("target_reply_id", commentId)
    })
    if (targetType == 7) {
        topicActionRepo.unlikePostComment(commentId.toString())
    } else {
        topicActionRepo.unlikeCommentAlt(commentId.toString())
    }
    val updated = commentItems
    // The buffer is cleared and refilled from the LiveData value so edits start from what
    // observers currently see; a null value leaves it empty.
    updated.clear()
    commentsLiveData.value?.let { updated.addAll(it) }
    val target = updated.firstOrNull { it is ReplyItem && it.id == commentId }
    val index = updated.indexOf(target)
    if (index >= 0) {
        updated.remove(target)
        val liked = (target as? ReplyItem)?.toggleLike(false)
        if (liked != null) {
            updated.add(index, liked)
        }
    }
    commentsLiveData.postValue(updated.toList())
}
