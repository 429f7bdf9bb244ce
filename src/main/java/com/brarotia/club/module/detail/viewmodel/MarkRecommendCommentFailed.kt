/*
 * Sets the comment count to 3, then calls the completion callback.
 */
package com.brarotia.club.module.detail.viewmodel

fun PlaybackDetailViewModel.markRecommendCommentFailed( onFetchFinished: () -> Unit) {
    commentCountLiveData.value = 3
    onFetchFinished()

}
