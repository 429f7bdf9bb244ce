/*
 * Undoes a like on a comment. It tracks a LikeComment cancel keyed by target_comment_id and calls
 * the post or comment unlike depending on commentType. It then swaps the matching CommentItem for
 * its toggleLike(false) result at the same index and posts a copy of the list.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.CommentItem

/**
 * MomentDetailViewModel 取消点赞评论
 */
internal suspend fun MomentDetailViewModel.unlikeComment(commentId: Int) {
    if (commentId <= 0) return

    val topicName = topicNameLive.value?.let { AppHelper.typeNameForKey(it) }
    AppHelper.trackEvent(
        "LikeComment", mutableMapOf(
            "content_id" to currentMomentId,
            "content_category" to "时光",
            "content_type" to topicName.orEmpty(),
            "operation_type" to "取消点赞"
        ).apply { put("target_comment_id", commentId) }
    )

    if (commentType == 7) {
        topicActionRepo.unlikePostComment(commentId.toString())
    } else {
        topicActionRepo.unlikeComment(commentId.toString())
    }

    itemList.clear()
    itemList.addAll(items.value ?: emptyList())
    // With no match, find gives null, indexOf gives -1 and the swap is skipped.
    val removeAt = itemList.find { it is CommentItem && it.id == commentId }
    val indexOf = itemList.indexOf(removeAt)
    if (indexOf >= 0) {
        itemList.remove(removeAt)
        // If toggleLike gives null, the comment stays removed.
        val comment = (removeAt as? CommentItem)?.toggleLike(false)
        comment?.let { itemList.add(indexOf, it) }
    }

    items.postValue(itemList.toList())
}
