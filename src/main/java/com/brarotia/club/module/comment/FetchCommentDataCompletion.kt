package com.brarotia.club.module.comment

import kotlinx.coroutines.CoroutineScope

class FetchCommentDataCompletion(
    private val model: CommentViewModel, private val onFetchFinished: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // commentCount holds the loading view's state here: 6 (no comments) when the list is null
        // or empty, else 0.
        if (model.commentItems.isNullOrEmpty()) {
            model.commentCount.value = 6
            onFetchFinished()
            return
        }
        model.commentCount.value = 0
        onFetchFinished()
    }
}
