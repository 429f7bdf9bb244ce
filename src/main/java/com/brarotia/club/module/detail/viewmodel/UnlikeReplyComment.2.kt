package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.ReplyItem

internal suspend fun StoryDetailViewModel.unlikeReplyComment(commentId: Int) {
    if (commentId <= 0) return
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>().also {
        it["content_id"] = storyId
        it["content_category"] = "图文"
        it["operation_type"] = "取消点赞"
        it["target_reply_id"] = commentId
    })
    val repo = contentRepo
    repo.unsubscribe(commentId.toString())
    // Start from the last posted snapshot so the edit applies to the current list.
    contentItems.clear()
    contentItemsLiveData.value?.let { contentItems.addAll(it) }
    val targetItem = contentItems.firstOrNull { it is ReplyItem && it.id == commentId }
    val targetIndex = contentItems.indexOf(targetItem)
    if (targetIndex >= 0) {
        // The updated reply goes back in at its old index, keeping its position in the list.
        contentItems.remove(targetItem)
        (targetItem as? ReplyItem)?.toggleLike(false)?.let { updatedComment ->
            contentItems.add(targetIndex, updatedComment)
        }
    }
    contentItemsLiveData.postValue(contentItems.toList())
}
