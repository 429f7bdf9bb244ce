/*
 * Marks one comment as liked. It refills the shared comments buffer from commentsLiveData and
 * replaces the first CommentItem whose role equals commentId with its toggleLike(liked = true)
 * copy at the same index. It then publishes the list and runs the callback.
 */
package com.brarotia.club.module.feed.viewmodel

import comment.model.CommentItem

fun FeedDetailViewModel.finishCommentLike(onCommentLike: () -> Unit, commentId: Int) {
    val safeComments = comments.also {
        it.clear()
        it.addAll(commentsLiveData.value.orEmpty())
    }
    val oldItem = safeComments.firstOrNull {
        it is CommentItem && (it.role == commentId)
    }
    // Without a match, oldItem is null and the index is normally -1, so the list stays unchanged.
    val indexOldItem = safeComments.indexOf(oldItem)
    if (indexOldItem >= 0) {
        safeComments.remove(oldItem)
        (oldItem as? CommentItem)?.toggleLike(liked = true)?.let {
            safeComments.add(indexOldItem, it)
        }
    }
    // toList publishes a copy, so observers never hold the buffer that the next call clears.
    commentsLiveData.value = safeComments.toList()
    onCommentLike()
}
