/*
 * Sets commentCount to 3 when fetching comments fails, then calls onFetchFinished.
 */
package com.brarotia.club.module.comment

import kotlinx.coroutines.CoroutineScope

class FetchCommentDataError(
    private val model: CommentViewModel, private val onFetchFinished: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.commentCount.value = 3
        onFetchFinished()
    }
}
