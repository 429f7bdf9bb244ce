/*
 * Replaces the first reply item with the given id by its toggleLike(true) result at the same
 * index, republishes the list, then runs the callback.
 */
package com.brarotia.club.module.feed.viewmodel

import comment.model.ReplyItem

internal fun applyReplyCommentLike(
    model: FeedDetailViewModel,
    onReplyCommentLike: () -> Unit,
    commentID: Int
) {
    model.comments.clear()
    model.comments.addAll(model.commentsLiveData.value ?: emptyList())
    val index = model.comments.indexOfFirst { it is ReplyItem && it.id == commentID }
    if (index >= 0) {
        val old = model.comments.removeAt(index) as? ReplyItem
        old?.toggleLike(true)?.let { model.comments.add(index, it) }
    }
    // toList hands observers a new list instead of the mutable backing list.
    model.commentsLiveData.value = model.comments.toList()
    onReplyCommentLike()
}
