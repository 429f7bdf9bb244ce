/*
 * Likes a comment: it records a tracking event with the content and comment ids, asks clubRepo to
 * like the comment, then updates the list on Main through finishCommentLike.
 */
package com.brarotia.club.module.feed.viewmodel

import com.brarotia.club.utils.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedDetailViewModel.likeCommentBody(
    commentId: Int,
    onCommentLike: () -> Unit
) {
    // Ids of zero or less return at once: no event, no request and no callback.
    if (commentId <= 0) return
    val map = mutableMapOf<String, Any>().apply {
        this["content_id"] = contentId
        this["content_category"] = "刷刷"
        this["operation_type"] = "点赞"
        this["target_comment_id"] = commentId
    }
    // Tracked before the request, so the event is logged even if likeCommentAlt throws.
    AppHelper.trackEvent("LikeComment", map)
    clubRepo.likeCommentAlt(commentId.toString())
    // The list changes only after likeCommentAlt returns without throwing.
    withContext(Dispatchers.Main) { finishCommentLike(onCommentLike, commentId) }
}
