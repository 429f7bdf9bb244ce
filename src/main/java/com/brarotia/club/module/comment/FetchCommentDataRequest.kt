/*
 * Loads one page of comments into the view model and publishes the merged list through
 * commentsLiveData. Targets other than type 7 use the cursor-based topic call, and type 7 uses the
 * page-numbered V2 call with 20 items per page. A failed response is handed to
 * FetchCommentDataError on the main dispatcher. A successful one updates the paging state, appends
 * the mapped items and finishes with FetchCommentDataCompletion on main.
 */
package com.brarotia.club.module.comment

import com.brarotia.club.module.detail.response.CommentPageBeanV2
import com.brarotia.core.network.response.ApiResponse
import comment.model.CommentMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

suspend fun fetchCommentDataRequest(model: CommentViewModel, isLoadMore: Boolean, onFetchFinished: () -> kotlin.Unit) {
    // 分页参数：targetType 为 7 时用页码，其余用 cursor
    val cursorString: String?
    val pageIndex: Int
    if (isLoadMore) {
        cursorString = model.lastCursor
        pageIndex = model.pageNumber
    } else {
        cursorString = null
        pageIndex = model.firstPage
    }

    // This check runs for refreshes as well as load-more, so once hasNextPage is false only the
    // callback runs.
    if (!model.hasNextPage) {
        onFetchFinished()
        return
    }

    val response: ApiResponse<*> = if (model.targetType != 7) {
        model.commentRepo.loadTopicComments(
                cursor = cursorString,
                topicId = model.targetId,
                targetType = model.targetType
            )
    } else {
        model.commentRepo.loadCommentPageV2(
                id = model.targetId,
                page = pageIndex,
                size = 20
            )
    }

    // The reset happens after the request, so a successful refresh leaves pageNumber at firstPage
    // + 1, for example 1 and then 2.
    if (!isLoadMore) {
        model.pageNumber = model.firstPage
    }

    if (!ResponseUtils.isSuccess(response)) {
        withContext(Dispatchers.Main) {
            FetchCommentDataError(model, onFetchFinished)(this)
        }
        return
    }

    // A refresh starts from an empty list, while load-more first copies the published list back
    // in.
    model.commentItems.clear()
    if (isLoadMore) {
        val existing = model.commentsLiveData.value
        if (existing != null) model.commentItems.addAll(existing)
    }
    val pageBean = response.content as CommentPageBeanV2?
    val hasNextPage = pageBean?.next?.isNotEmpty() ?: false

    // More pages exist if has_next is set or next is non-empty; a null page bean counts as
    // finished.
    val isNotFinished: Boolean = (pageBean != null && pageBean.has_next) || hasNextPage

    if (isNotFinished) {
        model.lastCursor = pageBean?.next_cursor
        model.pageNumber = model.pageNumber + 1
        model.hasNextPage = true
    } else {
        model.hasNextPage = false
    }

    val list = if (model.targetType == 7) pageBean?.topicObjects else pageBean?.objects
    val newItems = CommentMapper.mapComments(list?.map { q -> q })
    model.commentItems.addAll(newItems)
    model.commentsLiveData.postValue(model.commentItems.toList())
    withContext(Dispatchers.Main) {
        FetchCommentDataCompletion(model, onFetchFinished)(this)
    }
}
