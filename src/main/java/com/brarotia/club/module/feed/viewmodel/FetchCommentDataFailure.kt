package com.brarotia.club.module.feed.viewmodel

private fun FeedDetailViewModel.fetchCommentDataFailure(
  onFetchFinished: () -> Unit,
) {
  likeCountLiveData.value = 3
  onFetchFinished.invoke()
}
