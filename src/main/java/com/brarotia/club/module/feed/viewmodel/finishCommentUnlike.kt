/*
 * Marks one comment as unliked. It mirrors finishCommentLike but calls toggleLike(liked = false):
 * it rebuilds the comments buffer from commentsLiveData and swaps the matching CommentItem in
 * place. It then publishes a copied list and runs the callback.
 */
package com.brarotia.club.module.feed.viewmodel

import comment.model.CommentItem

fun FeedDetailViewModel.finishCommentUnlike(onCommentUnlike: () -> Unit, commentId: Int) {
    val safeComments = comments.also {
        it.clear()
        it.addAll(commentsLiveData.value.orEmpty())
    }
    val oldItem = safeComments.firstOrNull {
        it is CommentItem && (it.role == commentId)
    }
    val indexOldItem = safeComments.indexOf(oldItem)
    if (indexOldItem >= 0) {
        // Removal and reinsertion at indexOldItem keep the position; if toggleLike returns null,
        // the item is dropped.
        safeComments.remove(oldItem)
        (oldItem as? CommentItem)?.toggleLike(liked = false)?.let {
            safeComments.add(indexOldItem, it)
        }
    }
    commentsLiveData.value = safeComments.toList()
    onCommentUnlike()
}
