package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import comment.model.ReplyItem

/**
 * 点赞回复
 */
suspend fun VideoDetailViewModel.likeReplyComment(commentId: Int) {
    if (commentId <= 0){
        return
    }
    // Logged before the request, so it is recorded even when the call throws.
    AppHelper.trackEvent("LikeComment", mutableMapOf<String, Any>("content_id" to videoId,
        "content_category" to "视频",
        "operation_type" to "点赞").apply {
        put("target_reply_id", commentId)
    })
    getVideoApi()
        .collect(commentId.toString())
    // 更新列表
    itemList.clear()
    // A null itemsLive value leaves the list empty when it is posted.
    itemsLive.value?.let { itemList.addAll(it) }
    // 更新评论
    val innerComment = itemList.find { it is ReplyItem && it.id == commentId }
    val idx = itemList.indexOf(innerComment)
    if (idx >= 0) {
        // Put back at the same index, so the list order is kept.
        itemList.remove(innerComment)
        (innerComment as? ReplyItem)?.toggleLike(true)?.let { itemList.add(idx, it) }
    }
    itemsLive.postValue(itemList.toList())
}
