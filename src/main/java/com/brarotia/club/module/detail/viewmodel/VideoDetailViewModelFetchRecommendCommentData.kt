/*
 * Loads one page of comments for videoId, merges it into itemList and posts a copy to
 * itemsLiveData. A fresh load starts at firstPage and rebuilds the list from the current LiveData
 * items minus the header, comments and replies. A load-more appends to the existing list. canLoad
 * and currentPage carry paging state between calls. loadStateLiveData gets 0 on success or 3 on
 * failure, set on the main thread before onFetchFinished runs.
 */
package com.brarotia.club.module.detail.viewmodel

import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import comment.model.ValueHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

suspend fun VideoDetailViewModel.fetchRecommendCommentData(
    isLoadMore: Boolean,
    onFetchFinished: () -> Unit
) {
    // Load-more continues from currentPage; e.g. after page 2 succeeds with has_next, currentPage
    // becomes 3 and the next load-more requests 3.
    val targetPage = if (isLoadMore) {
        currentPage
    } else {
        firstPage
    }
    // Once paging has ended, the callback still runs, with no request and no state change.
    if (!canLoad) {
        onFetchFinished()
        return
    }
    val res = commentRepo.loadCommentPage(targetPage, videoId, pageNum)
    if (ResponseUtils.isSuccess(res)) {
        if (!isLoadMore) {
            // The list is cleared only when hasVideoItem is true; otherwise the kept items are
            // appended after whatever itemList already holds.
            if (hasVideoItem()) {
                itemList.clear()
            }
            // keep everything except the comment title, comments and replies
            itemsLiveData.value?.let { oldItems->
                itemList.addAll(
                    oldItems.filterNot {
                        it is ValueHolder
                    }.filterNot {
                        it is CommentItem
                    }.filterNot {
                        it is ReplyItem
                    }.toList()
                )
            }
        }
        //判断是否还有更多数据
        if (res.content != null && res.content?.has_next == true) {
            canLoad = true
            currentPage = targetPage + 1
        } else {
            canLoad = false
        }
        val oldData = res.content?.objects?.toList()

        //第一页，则添加热门评论标题
        val commentItems = CommentMapper.mapComments(oldData)
        if (!isLoadMore) {
            if (commentableLiveData.value == true) {
                // The header holds the size of this page's mapped comments and is added only when
                // commenting is enabled.
                itemList.add(ValueHolder(commentItems.size))
            }
        }
        itemList.addAll(commentItems)
        // A copy is posted, so later changes to itemList don't reach observers.
        itemsLiveData.postValue(itemList.toList())
        withContext(Dispatchers.Main) {
            loadStateLiveData.value = 0
            onFetchFinished()
        }
    } else {
        // canLoad and currentPage stay as they were, so a retry requests the same page.
        withContext(Dispatchers.Main) {
            loadStateLiveData.value = 3
            onFetchFinished()
        }
    }

}
