/*
 * Unlikes a top-level comment on the playback or story detail screen. Each extension logs a
 * LikeComment event and asks topicActionRepo to unlike. It then refills the view model's reusable
 * working list from the current LiveData value. The matching CommentItem is swapped in place for
 * its toggleLike(false) result, and a copy of the list is posted.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.CommentItem

internal suspend fun PlaybackDetailViewModel.unlikeComment(commentID: Int) {
    // Ids of zero or below return before any tracking or repository call.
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
            this["target_comment_id"] = commentID
        },
    )

    // This call runs before the list is touched, so if it throws, the displayed list is left
    // unchanged.
    topicActionRepo.unlikeComment(commentID.toString())
    items.clear()
    (commentsLiveData.value as List<Any>?)?.let(items::addAll)
    // If toggleLike returns null, the old item is removed and nothing replaces it.
    items.find { it is CommentItem && it.id == commentID }?.let {
        val pos = items.indexOf(it)
        if (pos >= 0) {
            items.remove(it)
            // Put the updated item back where the old one was
            (it as CommentItem).toggleLike(false)?.also { updated -> items.add(pos, updated) }
        }
    }
    // Posts a copy, so later clears of the reused items list don't alter what observers received.
    commentsLiveData.postValue(items.toList())
}

internal suspend fun StoryDetailViewModel.unlikeComment(commentId: Int) {
    if (commentId <= 0) return
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>().also {
        it["content_id"] = storyId
        it["content_category"] = "图文"
        it["operation_type"] = "取消点赞"
        it["target_comment_id"] = commentId
    })
    val repo = topicActionRepo
    repo.unlikeComment(commentId.toString())
    contentItems.clear()
    contentItemsLiveData.value?.let { contentItems.addAll(it) }
    val targetItem = contentItems.firstOrNull { it is CommentItem && it.id == commentId }
    // targetItem is null when no comment matched, and the index check then skips the swap.
    val targetIndex = contentItems.indexOf(targetItem)
    if (targetIndex >= 0) {
        contentItems.remove(targetItem)
        (targetItem as? CommentItem)?.toggleLike(false)?.let { updatedComment ->
            contentItems.add(targetIndex, updatedComment)
        }
    }
    contentItemsLiveData.postValue(contentItems.toList())
}
