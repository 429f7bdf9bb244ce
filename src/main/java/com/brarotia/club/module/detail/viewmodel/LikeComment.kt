/*
 * Likes a comment on the moment, story or video detail view models. Each variant returns early for
 * ids of zero or below, records a LikeComment event and awaits the repo call. It then swaps the
 * matching CommentItem for its toggleLike(true) result in the shared item buffer and posts a copy.
 * If the repo call throws, the event has already been sent but the list is left as it was.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.CommentItem

internal suspend fun MomentDetailViewModel.likeComment(commentID: Int) {
    if (commentID <= 0) return

    // 1. Track analytics
    val topicKey = topicNameLive.value
    // An unset topic name gives an empty content_type.
    val typeStr = topicKey?.let { AppHelper.typeNameForKey(it) } ?: ""
    AppHelper.trackEvent(
        "LikeComment",
        mutableMapOf<String, Any>(
            "content_id" to currentMomentId,
            "content_category" to "时光",
            "content_type" to typeStr,
            "operation_type" to "点赞"
        ).apply { put("target_comment_id", commentID) }
    )

    // 2. API call
    if (commentType == 7) {
        // commentType 7 sends the like through likePostComment; every other value uses
        // likeCommentAlt.
        topicActionRepo.likePostComment(commentID.toString())
    } else {
        topicActionRepo.likeCommentAlt(commentID.toString())
    }

    // 3. Update the comment in local list
    itemList.clear()
    // The shared buffer is cleared and refilled from the current items value on every call, so
    // edits start from the latest list.
    items.value?.let { itemList.addAll(it) }
    val oldItem = itemList.find { it is CommentItem && it.id == commentID }
    if (oldItem != null) {
        // Removing and re-adding at the same index keeps the comment in place; when no comment has
        // this id, the list is posted unchanged.
        val index = itemList.indexOf(oldItem)
        if (index >= 0) {
            itemList.remove(oldItem)
            val updated = (oldItem as? CommentItem)?.toggleLike(true)
            updated?.let { itemList.add(index, it) }
        }
    }
    // Posting a copy keeps later clears of the shared buffer from changing the published list.
    items.postValue(itemList.toList())
}

/**
 * Same flow as the moment variant, but it always calls likeCommentAlt and sends no content_type.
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
    topicActionRepo.likeCommentAlt(commentID.toString())
    contentItems.clear()
    contentItemsLiveData.value?.let { contentItems.addAll(it) }
    val data = contentItems.firstOrNull { it is CommentItem && it.id == commentID }
    val index = contentItems.indexOf(data)
    if (index >= 0) {
        contentItems.remove(data)
        (data as? CommentItem)?.toggleLike(true)?.let {
            contentItems.add(index, it)
        }
    }
    contentItemsLiveData.postValue(contentItems.toList())
}

/**
 * 点赞评论
 */
suspend fun VideoDetailViewModel.likeComment(commentId: Int) {
    // Same flow again, with videoId as the event's content_id.
    if (commentId <= 0){
        return
    }
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>("content_id" to videoId,
        "content_category" to "视频",
        "operation_type" to "点赞").apply {
        put("target_comment_id", commentId)
    })
    topicActionRepo
        .likeCommentAlt(commentId.toString())
    // 更新列表
    itemList.clear()
    // A null itemsLiveData value leaves the list empty when it is posted.
    itemsLiveData.value?.let { itemList.addAll(it) }
    // 更新评论
    val innerComment = itemList.find { it is CommentItem && it.id == commentId }
    val idx = itemList.indexOf(innerComment)
    if (idx >= 0) {
        itemList.remove(innerComment)
        (innerComment as? CommentItem)?.toggleLike(true)?.let { itemList.add(idx, it) }
    }
    itemsLiveData.postValue(itemList.toList())
}
