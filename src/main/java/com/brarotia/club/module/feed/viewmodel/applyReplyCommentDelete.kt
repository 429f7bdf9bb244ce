/*
 * Removes every reply item with the given id from the comment list, publishes the shorter list,
 * posts the drop as a negative CommentEvent count, and then runs the callback.
 */
package com.brarotia.club.module.feed.viewmodel

import comment.model.ReplyItem
import app.feed.event.CommentEvent
import org.greenrobot.eventbus.EventBus

internal fun applyReplyCommentDelete(
    model: FeedDetailViewModel,
    onReplyCommentDelete: () -> Unit,
    commentID: Int
) {
    model.comments.clear()
    model.comments.addAll(model.commentsLiveData.value ?: emptyList())
    val oldSize = model.commentsLiveData.value?.size ?: 0
    val newList = model.comments.filterNot { it is ReplyItem && it.id == commentID }
    // For example, 6 items with 2 matching replies leave 4, so 6 − 4 = 2 is posted as
    // CommentEvent(-2).
    val deletedCount = oldSize - newList.size
    model.commentsLiveData.value = newList
    if (model.commentsLiveData.value.isNullOrEmpty()) {
        model.likeCountLiveData.value = 9
    }
    if (deletedCount > 0) {
        EventBus.getDefault().post(CommentEvent(-deletedCount))
    }
    onReplyCommentDelete()
}
