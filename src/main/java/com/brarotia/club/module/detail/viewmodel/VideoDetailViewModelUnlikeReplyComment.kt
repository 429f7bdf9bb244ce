/*
 * Unlikes one reply: tracks the event with target_reply_id, calls unlikeCommentAlt, copies the
 * current LiveData list into itemList, puts toggleLike(false)'s result for the matching ReplyItem
 * at its old index, then posts a new list.
 */
package com.brarotia.club.module.detail.viewmodel

import comment.model.ReplyItem
import com.brarotia.club.utils.AppHelper

/**
 * 异步任务, 取消点赞子回复, 更新UI
 * */
internal suspend fun VideoDetailViewModel.unlikeReplyComment(commentID: Int) {
    // Non-positive ids return before any tracking, request or list change.
    if (commentID <= 0) {
        return
    }
    AppHelper.trackEvent(
        "LikeComment", mutableMapOf<String, Any>().apply {
            set("content_id", videoId)
            set("content_category", "视频")
            set("operation_type", "取消点赞")
            set("target_reply_id", commentID)
        })
    // If this call throws, the list is never rebuilt or posted.
    topicActionRepo.unlikeCommentAlt(commentID.toString())

    //赋予给真实显示项
    itemList.clear()
    itemsLiveData.value?.let {
        itemList.addAll(it)
    }
    itemList.let<MutableList<Any>, Unit> {
        //被点赞的对象.
        val target = it.firstOrNull { item ->
            item is ReplyItem && item.id == commentID
        }
        val position = it.indexOf(target)
        // A null toggleLike result leaves the reply removed.
        if (position >= 0) {
            it.remove(target)
            (target as? ReplyItem)?.toggleLike(false)?.let { likeTarget ->
                it.add(position, likeTarget)
            }
        }
    }
    itemsLiveData.postValue(itemList.toList())
}
