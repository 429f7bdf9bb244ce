/*
 * Merges a fetched comment page into the view model's comment list, updates the paging cursor and
 * flag, publishes the list, then sets likeCountLiveData by whether the list is empty before
 * calling the finish callback.
 */
package com.brarotia.club.module.feed.viewmodel

import com.brarotia.club.module.detail.response.CommentPageBeanV2
import com.brarotia.core.network.response.ApiResponse
import comment.model.CommentMapper

// Rebuilds the comment list from the fetched page, keeping already loaded items when paging.
internal fun FeedDetailViewModel.applyCommentPage(
  isLoadMore: Boolean,
  response: ApiResponse<CommentPageBeanV2>,
  onFetchFinished: () -> Unit,
) {
  // The list is rebuilt on every call: load-more reseeds it from the last published list, so a
  // fresh load drops the old items.
  comments.clear()
  if (isLoadMore) {
    commentsLiveData.value?.let {
      comments.addAll(it)
    }
  }

  val hasNext = response.content?.has_next == true
  if (hasNext) {
    commentCursor = response.content?.next_cursor ?: ""
    commentEnabled = true
  } else {
    commentEnabled = false
  }

  CommentMapper.mapComments(response.content?.objects?.toList()).apply {
    comments.addAll(this)
    commentsLiveData.setValue(comments.toList())
  }

  takeIf { comments.isEmpty() }?.run {
    likeCountLiveData.value = 9
    onFetchFinished.invoke()
  } ?: run {
    likeCountLiveData.value = 0
    onFetchFinished.invoke()
  }
}
