package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.CommentItem

/**
 * Non-positive IDs return here, before tracking or any request.
 */
internal suspend fun StoryDetailViewModel.likeComment(commentID: Int) {
    if (commentID <= 0) return
    AppHelper.trackEvent(
        "LikeComment", mutableMapOf(
            "content_id" to storyId,
            "content_category" to "图文",
            "operation_type" to "点赞",
            "target_comment_id" to commentID
        )
    )
    contentRepo.follow(commentID.toString())
    // Rebuilt from the last posted list; if nothing was posted yet it stays empty.
    contentItems.clear()
    contentItemsLiveData.value?.let { contentItems.addAll(it) }
    val data = contentItems.firstOrNull { it is CommentItem && it.role == commentID }
    val index = contentItems.indexOf(data)
    // indexOf gives -1 when no item matched, so nothing is replaced.
    if (index >= 0) {
        contentItems.remove(data)
        (data as? CommentItem)?.toggleLike(true)?.let {
            contentItems.add(index, it)
        }
    }
    contentItemsLiveData.postValue(contentItems.toList())
}
