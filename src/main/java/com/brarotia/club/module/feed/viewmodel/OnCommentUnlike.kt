package com.brarotia.club.module.feed.viewmodel

import com.brarotia.club.utils.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  取消赞评论
 *  Tracks the event, sends the unlike request and then reports back on the main thread.
 *
 *  @param commentId comment id, ignored when not positive
 *  @param onFinished called after the request
 */
suspend fun FeedDetailViewModel.onCommentUnlike(
    commentId: Int,
    onFinished: () -> Unit
) {
    // Non-positive ids return here, so nothing is tracked or sent and onFinished never runs.
    if (commentId <= 0) return

    val jsArgs = mutableMapOf<String, Any>().run {
        put("content_id", contentId)
        put("content_category", "刷刷")
        put("operation_type", "取消点赞")
        put("target_comment_id", commentId)
        this
    }

    // Tracked before the request, so the event is logged even if unlikeComment throws.
    AppHelper.trackEvent("LikeComment", jsArgs)

    clubRepo.unlikeComment(commentId.toString())
    withContext(Dispatchers.Main) {
        finishCommentUnlike(onFinished, commentId)
    }
}
