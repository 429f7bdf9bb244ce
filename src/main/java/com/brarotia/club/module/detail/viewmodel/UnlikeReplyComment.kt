/*
 * Unlikes a reply on the playback or story detail screen. It targets ReplyItem entries, logs the
 * id under target_reply_id and calls unlikeCommentAlt. After the repository call, the view model's
 * reusable list is cleared and refilled from the LiveData value. The matching reply is swapped for
 * its toggleLike(false) result at the same index, and a fresh copy is posted.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.ReplyItem

internal suspend fun PlaybackDetailViewModel.unlikeReplyComment(commentID: Int) {
    // Non-positive ids skip tracking and the unlikeCommentAlt call.
    if (commentID <= 0) {
        return
    }
    AppHelper.trackEvent(
        "LikeComment",
        mutableMapOf(
            "content_id" to contentId,
            "content_category" to "视频",
            "operation_type" to "取消点赞",
        ).apply {
            this["target_reply_id"] = commentID
        },
    )

    // This call runs before the list is rebuilt, so if it throws, nothing is posted.
    topicActionRepo.unlikeCommentAlt(commentID.toString())
    items.clear()
    (commentsLiveData.value as List<Any>?)?.let(items::addAll)
    // Only the first ReplyItem with this id is updated, so any later duplicate keeps its old like
    // state.
    items.find { it is ReplyItem && it.id == commentID }?.let {
        val pos = items.indexOf(it)
        if (pos >= 0) {
            items.remove(it)
            // Put the updated item back where the old one was
            (it as ReplyItem).toggleLike(false)?.also { updated -> items.add(pos, updated) }
        }
    }
    // postValue may be called from any thread, and toList keeps the posted list separate from
    // items.
    commentsLiveData.postValue(items.toList())
}

internal suspend fun StoryDetailViewModel.unlikeReplyComment(commentId: Int) {
    if (commentId <= 0) return
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>().also {
        it["content_id"] = storyId
        it["content_category"] = "图文"
        it["operation_type"] = "取消点赞"
        it["target_reply_id"] = commentId
    })
    val repo = topicActionRepo
    repo.unlikeCommentAlt(commentId.toString())
    contentItems.clear()
    contentItemsLiveData.value?.let { contentItems.addAll(it) }
    val targetItem = contentItems.firstOrNull { it is ReplyItem && it.id == commentId }
    // For a reply at index 4, the old item is removed and the toggled one is inserted at index 4,
    // so its neighbours keep their order.
    val targetIndex = contentItems.indexOf(targetItem)
    if (targetIndex >= 0) {
        contentItems.remove(targetItem)
        (targetItem as? ReplyItem)?.toggleLike(false)?.let { updatedComment ->
            contentItems.add(targetIndex, updatedComment)
        }
    }
    // Posting a copy stops the next clear of contentItems from emptying the list observers hold.
    contentItemsLiveData.postValue(contentItems.toList())
}
