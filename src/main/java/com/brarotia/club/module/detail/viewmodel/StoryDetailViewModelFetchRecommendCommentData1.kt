package com.brarotia.club.module.detail.viewmodel

import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import comment.model.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

private class StoryDetailViewModelFetchRecommendCommentData1(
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
            `$this$fetchRecommendCommentData`.commentApi.loadCommentPage(
                page,
                `$this$fetchRecommendCommentData`.getStoryId(),
                `$this$fetchRecommendCommentData`.getContentType()
            )
        if (ResponseUtils.isSuccess(resp)) {
            if (!`$isLoadMore`) {
                // Items are cleared only when a header item exists; otherwise the kept items are
                // appended to the current list.
                if (`$this$fetchRecommendCommentData`.hasHeaderItem()) {
                    `$this$fetchRecommendCommentData`.getContentItems().clear()
                }

                // Keep the non-comment items already shown
                val currentList = `$this$fetchRecommendCommentData`.getContentItemsLiveData().value
                // Keeps everything except count holders, comments and replies, so only the comment
                // section is replaced.
                currentList?.filter { it !is ValueHolder && it !is CommentItem && it !is ReplyItem }
                    ?.forEach { item -> `$this$fetchRecommendCommentData`.getContentItems().add(item) }
            }
            val content = resp.getContent()
            // Null content or has_next false ends paging.
            if (content != null && content.has_next) {
                val viewModel = `$this$fetchRecommendCommentData`
                viewModel.currentPage = `$this$fetchRecommendCommentData`.currentPage + 1
                `$this$fetchRecommendCommentData`.hasMore = true
            } else {
                `$this$fetchRecommendCommentData`.hasMore = false
            }

            val temp =
                CommentMapper.mapComments(resp.getContent()?.getObjects()?.toList()
            )

            if (!`$isLoadMore`) {
                // Holds this page's mapped count only; 20 mapped comments give ValueHolder(20).
                if (`$this$fetchRecommendCommentData`.getCommentableLiveData().value == true)
                `$this$fetchRecommendCommentData`.getContentItems().add(
                    ValueHolder(
                        temp.size
                    )
                )
            }
            `$this$fetchRecommendCommentData`.getContentItems().addAll(temp)
            // Posts a copy so observers never see later in-place edits.
            `$this$fetchRecommendCommentData`.getContentItemsLiveData().postValue(`$this$fetchRecommendCommentData`.getContentItems().toList())

            // setValue needs the main thread; page state 0 follows success, 3 failure.
            withContext(Dispatchers.Main) {
                `$this$fetchRecommendCommentData`.getPageNumberLiveData().setValue(0)
                `$onFetchFinished`()
            }
        } else {
            withContext(Dispatchers.Main) {
                `$this$fetchRecommendCommentData`.getPageNumberLiveData().setValue(3)
                `$onFetchFinished`()
            }
        }
    }
}
