/*
 * Loads one page of comments for the view model's story, merges it into the shared contentItems
 * list and posts a copy to contentItemsLiveData. A first load rebuilds the list from the
 * non-comment rows already shown plus an optional count header, while a load-more only appends.
 * Paging state in currentPage and hasMore is advanced here, and onFetchFinished is called on each
 * return path.
 */
package com.brarotia.club.module.detail.viewmodel

import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import comment.model.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

internal class StoryRecommendCommentFetch(
    private val viewModel: StoryDetailViewModel,
    private val isLoadMore: Boolean,
    private val onFetchFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A refresh starts at startPage; a load-more continues from the page stored by the last
        // success.
        val page: Int = if (isLoadMore) viewModel.currentPage else viewModel.startPage
        // Returns before any request when hasMore is false, even for a refresh.
        if (!viewModel.hasMore) {
            onFetchFinished()
            return
        }
        val resp =
            viewModel.commentRepo.loadCommentPage(
                page,
                viewModel.storyId,
                viewModel.contentType
            )
        if (ResponseUtils.isSuccess(resp)) {
            if (!isLoadMore) {
                // Items are cleared once a list has been shown; before that they hold only the
                // story's rows, which fetchStoryData has just built.
                if (viewModel.contentItemsLiveData.value != null) {
                    viewModel.contentItems.clear()
                }

                // Keep the non-comment items already shown
                val currentList = viewModel.contentItemsLiveData.value
                // Story rows survive; old ValueHolder, CommentItem and ReplyItem rows are dropped
                // and rebuilt below.
                currentList?.filter { it !is ValueHolder && it !is CommentItem && it !is ReplyItem }
                    ?.forEach { item -> viewModel.contentItems.add(item) }
            }
            val content = resp.content
            if (content != null && content.has_next) {
                // Example: page 2 with has_next stores currentPage 3; null content ends paging.
                viewModel.currentPage = page + 1
                viewModel.hasMore = true
            } else {
                viewModel.hasMore = false
            }

            val temp =
                CommentMapper.mapComments(resp.content?.objects?.toList()
            )

            if (!isLoadMore) {
                // The ValueHolder carries this page's comment count and is added only when
                // commentableLiveData is true.
                if (viewModel.commentableLiveData.value == true)
                viewModel.contentItems.add(
                    ValueHolder(
                        temp.size
                    )
                )
            }
            viewModel.contentItems.addAll(temp)
            // Posts a copy so later edits to contentItems don't change the posted list.
            viewModel.contentItemsLiveData.postValue(viewModel.contentItems.toList())

            // setValue needs the main thread, so the state change and callback switch there.
            withContext(Dispatchers.Main) {
                viewModel.loadStateLiveData.setValue(0)
                onFetchFinished()
            }
        } else {
            // A failed response leaves contentItems, currentPage and hasMore untouched.
            withContext(Dispatchers.Main) {
                viewModel.loadStateLiveData.setValue(3)
                onFetchFinished()
            }
        }
    }
}
