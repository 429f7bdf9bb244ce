/*
 * Sends an unlike request for a top-level comment, logs a tracking event, then swaps that comment
 * in the shared buffer for its unliked copy and posts the list.
 */
package com.brarotia.club.module.comment

import comment.model.CommentItem
import com.brarotia.club.utils.AppHelper

suspend fun CommentViewModel.performUnlikeComment(commentId: Int) {
    if (commentId <= 0) return
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>(
        "content_id" to (contentId ?: 0),
        "content_category" to (contentCategory ?: ""),
        "content_type" to (contentType ?: ""),
        "operation_type" to "取消点赞"
    ).apply {
        put("target_comment_id", commentId)
    })
    // Type 7 goes through the post-comment endpoint; every other type uses the plain comment
    // endpoint.
    if (targetType == 7) {
        topicActionRepo.unlikePostComment(commentId.toString())
    } else {
        topicActionRepo.unlikeComment(commentId.toString())
    }
    val updated = commentItems
    updated.clear()
    commentsLiveData.value?.let { updated.addAll(it) }
    // With no match, indexOf(null) is -1 and the list posts unchanged.
    val target = updated.firstOrNull { it is CommentItem && it.id == commentId }
    val index = updated.indexOf(target)
    if (index >= 0) {
        updated.remove(target)
        val liked = (target as? CommentItem)?.toggleLike(false)
        if (liked != null) {
            updated.add(index, liked)
        }
    }
    commentsLiveData.postValue(updated.toList())
}
