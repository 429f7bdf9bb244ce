/*
 * Sets likeCountLiveData to the fixed value 3, then invokes the callback.
 */
package com.brarotia.club.module.feed.viewmodel

suspend fun FeedDetailViewModel.markCommentsLoaded(onFetchFinished: () -> Unit) {
    likeCountLiveData.value = 3
    onFetchFinished()
}
