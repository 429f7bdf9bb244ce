package com.brarotia.club.module.detail.viewmodel

import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import comment.model.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

internal class StoryDetailViewModelFetchRecommendCommentData1(
    private val `$this$fetchRecommendCommentData`: StoryDetailViewModel,
    private val `$isLoadMore`: Boolean,
    private val `$onFetchFinished`: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // Refresh starts at startPage; load-more uses currentPage, which advances only after a
        // page with has_next.
        val page: Int = if (`$isLoadMore`) `$this$fetchRecommendCommentData`.currentPage else `$this$fetchRecommendCommentData`.startPage
        // Once hasMore is false even a refresh makes no request, but onFetchFinished still runs.
        if (!`$this$fetchRecommendCommentData`.hasMore) {
            `$onFetchFinished`()
            return
        }
        val resp =
            `$this$fetchRecommendCommentData`.commentRepo.loadCommentPage(
                page,
                `$this$fetchRecommendCommentData`.storyId,
                `$this$fetchRecommendCommentData`.contentType
            )
        if (ResponseUtils.isSuccess(resp)) {
            if (!`$isLoadMore`) {
                // Items are cleared only when a header item exists; otherwise the kept items are
                // appended to the current list.
                if (`$this$fetchRecommendCommentData`.hasHeaderItem()) {
                    `$this$fetchRecommendCommentData`.contentItems.clear()
                }

                // Keep the non-comment items already shown
                val currentList = `$this$fetchRecommendCommentData`.contentItemsLiveData.value
                // Keeps everything except count holders, comments and replies, so only the comment
                // section is replaced.
                currentList?.filter { it !is ValueHolder && it !is CommentItem && it !is ReplyItem }
                    ?.forEach { item -> `$this$fetchRecommendCommentData`.contentItems.add(item) }
            }
            val content = resp.content
            // Null content or has_next false ends paging.
            if (content != null && content.has_next) {
                val viewModel = `$this$fetchRecommendCommentData`
                viewModel.currentPage = page + 1
                `$this$fetchRecommendCommentData`.hasMore = true
            } else {
                `$this$fetchRecommendCommentData`.hasMore = false
            }

            val temp =
                CommentMapper.mapComments(resp.content?.objects?.toList()
            )

            if (!`$isLoadMore`) {
                // Holds this page's mapped count only; 20 mapped comments give ValueHolder(20).
                if (`$this$fetchRecommendCommentData`.commentableLiveData.value == true)
                `$this$fetchRecommendCommentData`.contentItems.add(
                    ValueHolder(
                        temp.size
                    )
                )
            }
            `$this$fetchRecommendCommentData`.contentItems.addAll(temp)
            // Posts a copy so observers never see later in-place edits.
            `$this$fetchRecommendCommentData`.contentItemsLiveData.postValue(`$this$fetchRecommendCommentData`.contentItems.toList())

            // setValue needs the main thread; page state 0 follows success, 3 failure.
            withContext(Dispatchers.Main) {
                `$this$fetchRecommendCommentData`.pageNumberLiveData.setValue(0)
                `$onFetchFinished`()
            }
        } else {
            withContext(Dispatchers.Main) {
                `$this$fetchRecommendCommentData`.pageNumberLiveData.setValue(3)
                `$onFetchFinished`()
            }
        }
    }
}
