/*
 * Sets commentCount to 3, then runs the finish callback.
 */
package com.brarotia.club.module.comment

fun markFetchFailed(model: CommentViewModel, onFetchFinished: () -> kotlin.Unit) {
    model.commentCount.value = 3
    onFetchFinished()
}
