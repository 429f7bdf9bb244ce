package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.ReplyItem

internal suspend fun StoryDetailViewModel.likeReplyComment(commentID: Int) {
    // Non-positive IDs return here, before tracking or any request.
    if (commentID <= 0) return
    AppHelper.trackEvent(
        "LikeComment",
        mutableMapOf(
            "content_id" to storyId,
            "content_category" to "图文",
            "operation_type" to "点赞",
            "target_reply_id" to commentID
        )
    )
    contentRepo.collect(commentID.toString())
    // Starts from the currently posted list; a null value leaves it empty.
    contentItems.clear()
    contentItemsLiveData.value?.let { contentItems.addAll(it) }
    val data = contentItems.firstOrNull { it is ReplyItem && it.id == commentID }
    val index = contentItems.indexOf(data)
    if (index >= 0) {
        contentItems.remove(data)
        (data as? ReplyItem)?.toggleLike(true)?.let {
            // The updated item goes back at its old index, keeping list order.
            contentItems.add(index, it)
        }
    }
    contentItemsLiveData.postValue(contentItems.toList())
}
