package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.ReplyItem

internal suspend fun MomentDetailViewModel.likeReplyComment(commentID: Int) {
    // Non-positive IDs return before analytics, the repository call and the list rebuild.
    if (commentID <= 0) return

    // 1. Track analytics
    val topicKey = topicNameLive.value
    val typeStr = topicKey?.let { AppHelper.instance.typeNameForKey(it) } ?: ""
    AppHelper.instance.trackEvent(
        "LikeComment",
        mutableMapOf<String, Any>(
            "content_id" to commentPosition,
            "content_category" to "时光",
            "content_type" to typeStr,
            "operation_type" to "点赞"
        ).apply { put("target_reply_id", commentID) }
    )

    // 2. API call
    if (totalCount == 7) {
        likeRepo.block(commentID.toString())
    } else {
        likeRepo.collect(commentID.toString())
    }

    // 3. Update the reply in local list
    itemList.clear()
    // itemList is refilled from items each call; posting toList() hands observers a copy that
    // later clears cannot change.
    items.value?.let { itemList.addAll(it) }
    // Replies match on id, unlike comments, which match on role.
    val oldItem = itemList.find { it is ReplyItem && it.id == commentID }
    if (oldItem != null) {
        val index = itemList.indexOf(oldItem)
        if (index >= 0) {
            itemList.remove(oldItem)
            // The updated item goes back at the same index; if the result is null, the item stays
            // removed.
            val updated = (oldItem as? ReplyItem)?.toggleLike(true)
            updated?.let { itemList.add(index, it) }
        }
    }
    items.postValue(itemList.toList())
}
