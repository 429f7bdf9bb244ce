/*
 * Removes the comment whose role equals commentId, plus every reply with that commentId, and
 * publishes the remaining list. If the list is then empty, it sets the like count to 9, posts the
 * size drop on the event bus and runs the callback.
 */
package com.brarotia.club.module.feed.viewmodel

import comment.model.CommentItem
import comment.model.ReplyItem
import app.feed.event.CommentEvent
import org.greenrobot.eventbus.EventBus

internal suspend fun FeedDetailViewModel.removeCommentAndReplies(
    commentId: Int,
    onCommentDelete: Function0<Unit>
) {
    commentsLiveData.value?.let { oldComments ->
        comments.clear()
        comments.addAll(oldComments)
    }
    val commentsToRemove = comments
        .filterNot { it is CommentItem && it.role == commentId }
        .filterNot { it is ReplyItem && it.commentId == commentId }
        .toList()
    // The old size minus the kept size: 5 items with 3 kept gives 2, which is posted as
    // CommentEvent(-2).
    val removeSize = commentsLiveData.value.orEmpty().size - commentsToRemove.size
    commentsLiveData.value = commentsToRemove
    if (commentsLiveData.value.isNullOrEmpty()) {
        likeCountLiveData.value = 9
    }
    if (removeSize > 0) {
        EventBus.getDefault().post(CommentEvent(-removeSize))
    }
    onCommentDelete.invoke()
}
