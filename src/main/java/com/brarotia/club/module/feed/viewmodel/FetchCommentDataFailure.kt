/*
 * On a comment fetch failure, sets likeCountLiveData to 3, then runs the finish callback.
 */
package com.brarotia.club.module.feed.viewmodel

internal fun FeedDetailViewModel.fetchCommentDataFailure(
  onFetchFinished: () -> Unit,
) {
  likeCountLiveData.value = 3
  onFetchFinished.invoke()
}
