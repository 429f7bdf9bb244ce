package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.CommentItem

internal suspend fun StoryDetailViewModel.unlikeComment(commentId: Int) {
    if (commentId <= 0) return
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>().also {
        it["content_id"] = storyId
        it["content_category"] = "图文"
        it["operation_type"] = "取消点赞"
        it["target_comment_id"] = commentId
    })
    val repo = contentRepo
    repo.mute(commentId.toString())
    // Rebuild the working list from the last posted snapshot before editing it.
    contentItems.clear()
    contentItemsLiveData.value?.let { contentItems.addAll(it) }
    val targetItem = contentItems.firstOrNull { it is CommentItem && it.id == commentId }
    // No matching comment leaves a null target; indexOf then returns -1 and nothing is replaced.
    val targetIndex = contentItems.indexOf(targetItem)
    if (targetIndex >= 0) {
        contentItems.remove(targetItem)
        (targetItem as? CommentItem)?.toggleLike(false)?.let { updatedComment ->
            contentItems.add(targetIndex, updatedComment)
        }
    }
    contentItemsLiveData.postValue(contentItems.toList())
}
