/*
 * Likes a reply on the moment, story or video detail view models, following the comment-like flow.
 * Ids of zero or below return early, and a LikeComment event carries target_reply_id. The repo
 * call is awaited, then the matching ReplyItem is replaced in place by its toggleLike(true) result
 * before a copy of the shared buffer is posted.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.ReplyItem

internal suspend fun MomentDetailViewModel.likeReplyComment(commentID: Int) {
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
        ).apply { put("target_reply_id", commentID) }
    )

    // 2. API call
    if (commentType == 7) {
        // commentType 7 uses likePostComment; other values use likeComment, not the likeCommentAlt
        // used for top-level comments.
        topicActionRepo.likePostComment(commentID.toString())
    } else {
        topicActionRepo.likeComment(commentID.toString())
    }

    // 3. Update the reply in local list
    itemList.clear()
    // The shared buffer is rebuilt from the current items value on every call.
    items.value?.let { itemList.addAll(it) }
    // Replies match on id, as comments do.
    val oldItem = itemList.find { it is ReplyItem && it.id == commentID }
    if (oldItem != null) {
        // Re-adding at the old index keeps the reply's position; with no match, the list is posted
        // unchanged.
        val index = itemList.indexOf(oldItem)
        if (index >= 0) {
            itemList.remove(oldItem)
            val updated = (oldItem as? ReplyItem)?.toggleLike(true)
            updated?.let { itemList.add(index, it) }
        }
    }
    // A copy is posted so later reuse of itemList cannot alter what observers hold.
    items.postValue(itemList.toList())
}

/**
 * The story variant always calls likeComment and sends no content_type.
 */
internal suspend fun StoryDetailViewModel.likeReplyComment(commentID: Int) {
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
    topicActionRepo.likeComment(commentID.toString())
    contentItems.clear()
    contentItemsLiveData.value?.let { contentItems.addAll(it) }
    val data = contentItems.firstOrNull { it is ReplyItem && it.id == commentID }
    val index = contentItems.indexOf(data)
    if (index >= 0) {
        contentItems.remove(data)
        (data as? ReplyItem)?.toggleLike(true)?.let {
            contentItems.add(index, it)
        }
    }
    contentItemsLiveData.postValue(contentItems.toList())
}

/**
 * 点赞回复
 */
suspend fun VideoDetailViewModel.likeReplyComment(commentId: Int) {
    if (commentId <= 0){
        return
    }
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>("content_id" to videoId,
        "content_category" to "视频",
        "operation_type" to "点赞").apply {
        put("target_reply_id", commentId)
    })
    // The video variant also uses likeComment, unlike the video comment path.
    topicActionRepo
        .likeComment(commentId.toString())
    // 更新列表
    itemList.clear()
    // A null itemsLiveData value leaves the list empty when it is posted.
    itemsLiveData.value?.let { itemList.addAll(it) }
    // 更新评论
    val innerComment = itemList.find { it is ReplyItem && it.id == commentId }
    val idx = itemList.indexOf(innerComment)
    if (idx >= 0) {
        itemList.remove(innerComment)
        (innerComment as? ReplyItem)?.toggleLike(true)?.let { itemList.add(idx, it) }
    }
    itemsLiveData.postValue(itemList.toList())
}
