/*
 * Records a like event for a reply, sends the like through the repository and republishes the list
 * with that reply toggled at its old index. The event carries target_reply_id instead of a comment
 * id.
 */
package com.brarotia.club.module.comment

import com.brarotia.club.utils.AppHelper
import comment.model.ReplyItem

suspend fun likeReplyComment(model: CommentViewModel, commentId: Int) {
    if (commentId <= 0) return
    val contentId = model.contentId ?: 0
    val contentCategory = model.contentCategory ?: ""
    val contentType = model.contentType ?: ""
    val map = mutableMapOf<String, Any>(
        "content_id" to contentId,
        "content_category" to contentCategory,
        "content_type" to contentType,
        "operation_type" to "点赞",
    )
    map["target_reply_id"] = commentId
    AppHelper.trackEvent("LikeComment", map)
    if (model.targetType == 7) {
        model.topicActionRepo.likePostComment(commentId.toString())
    } else {
        // Other types call likeComment here, not the likeCommentAlt used for top-level comments.
        model.topicActionRepo.likeComment(commentId.toString())
    }
    model.commentItems.clear()
    val existing = model.commentsLiveData.value
    if (existing != null) model.commentItems.addAll(existing)
    // Only the first ReplyItem with a matching id is toggled, and CommentItem entries with the
    // same id are skipped.
    val findReply = model.commentItems.firstOrNull { obj ->
        if (obj is ReplyItem) obj.id == commentId else false
    }
    // With no match nothing is replaced, but the list is still posted again.
    val indexOf = model.commentItems.indexOf(findReply)
    if (indexOf >= 0) {
        model.commentItems.remove(findReply)
        val instance = (findReply as? ReplyItem)?.toggleLike(true)
        if (instance != null) model.commentItems.add(indexOf, instance)
    }
    model.commentsLiveData.postValue(model.commentItems.toList())
}
