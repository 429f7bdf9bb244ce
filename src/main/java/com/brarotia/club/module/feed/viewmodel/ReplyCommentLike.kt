/*
 * Sends a like for one reply comment: it logs an analytics event, calls clubRepo.likeComment, then
 * switches to the main thread so that applyReplyCommentLike can update the comments and run the
 * callback.
 */
package com.brarotia.club.module.feed.viewmodel

import com.brarotia.club.utils.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FeedDetailViewModel.replyCommentLike(
    commentId: Int,
    onReplyCommentLike: () -> Unit
) {
    // A non-positive id stops here, before any tracking or request.
    if (commentId <= 0) return
    AppHelper.trackEvent(
        event = "LikeComment",
        properties = mutableMapOf<String, Any>().apply {
            put("content_id", contentId)
            put("content_category", "刷刷")
            put("operation_type", "点赞")
            put("target_reply_id", commentId)
        }
    )
    clubRepo.likeComment(commentId.toString())

    withContext(Dispatchers.Main) {
        applyReplyCommentLike(this@replyCommentLike, onReplyCommentLike, commentId)
    }
}
