/*
 * Loads a page of comments into a view model's list, with one version for MomentDetailViewModel
 * and one for PlaybackDetailViewModel. Each picks a page or cursor, returns early when paging has
 * ended, requests from commentRepo, updates its has-more state, and maps the objects with
 * CommentMapper. A first load keeps the shown non-comment entries, drops the old comments and may
 * insert a title holding the comment count, while a load-more appends. A copy of the list is
 * posted, and the callback runs on every path.
 */
package com.brarotia.club.module.detail.viewmodel

import comment.model.CommentMapper
import comment.model.CommentItem
import comment.model.ReplyItem
import comment.model.ValueHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.isSuccess
import comment.model.ValueHolder as CommentSectionTitle
import com.brarotia.club.module.detail.response.CommentPageBean
import network.ResponseUtils

internal suspend fun fetchRecommendCommentData(
    model: MomentDetailViewModel,
    isLoadMore: Boolean,
    onFetchFinished: () -> Unit,
) {
    // A first load starts from placeholder and firstPage, and a load-more from the stored
    // lastCursor and pageIndex.
    val tmpLastCursor: String?
    val tmpOffset: Int
    if (isLoadMore) {
        tmpLastCursor = model.lastCursor
        tmpOffset = model.pageIndex
    } else {
        tmpLastCursor = model.placeholder
        tmpOffset = model.firstPage
    }
    // When paging has ended, loading more sends no request, but the callback still runs.
    if (isLoadMore && !model.canLoadMore) {
        onFetchFinished()
        return
    }
    // commentType 7 selects page-based loading of 20 items; any other value uses cursor paging.
    val resp = if (model.commentType == 7) {
        model.commentRepo.loadCommentPageV2(
            id = model.currentMomentId,
            page = tmpOffset,
            size = 20
        )
    } else {
        model.commentRepo.loadTopicComments(
            cursor = tmpLastCursor,
            topicId = model.currentMomentId,
            targetType = model.commentType
        )
    }
    if (resp.isSuccess) {
        // A first load rebuilds itemList from the shown items minus ValueHolder, CommentItem and
        // ReplyItem entries; if items has no value, itemList is not cleared.
        if (!isLoadMore) {
            if (model.items.value != null) {
                model.itemList.clear()
            }
            model.items.value?.let { value ->
                model.itemList.addAll(
                    value.filter { it !is ValueHolder }
                        .filter { it !is CommentItem }
                        .filter { it !is ReplyItem }
                        .toList()
                )
            }
        }
        val content = resp.content
        // Either has_next or a non-empty next keeps paging on, and pageIndex becomes the offset
        // used plus one, so a request for page 2 stores 3.
        if (content?.has_next == true || content?.next?.isNotEmpty() == true) {
            model.lastCursor = resp.content?.next_cursor
            model.pageIndex = tmpOffset.plus(1)
            model.canLoadMore = true
        } else {
            model.canLoadMore = false
        }
        // Page-based responses hold their comments in topicObjects, and cursor responses hold them
        // in objects.
        val list = CommentMapper.mapComments(
            if (model.commentType == 7) resp.content?.topicObjects?.toList() else resp.content?.objects?.toList()
        )
        if (!isLoadMore) {
            // The count header is added only on a first load and only when likeStateLive is true,
            // which applyTopicContent sets from commentable.
            if (model.likeStateLive.value == true) {
                model.itemList.add(ValueHolder(list.size))
            }
        }
        model.itemList.addAll(list)
        // toList posts a copy, so later edits to itemList do not change the emitted list.
        model.items.postValue(model.itemList.toList())
        withContext(Dispatchers.Main) {
            model.loadStateLive.value = 0
            onFetchFinished()
        }
    } else withContext(Dispatchers.Main) {
        model.loadStateLive.value = 3
        onFetchFinished()
    }
}

suspend inline fun PlaybackDetailViewModel.fetchRecommendCommentData(isLoadMore: Boolean, crossinline onFetchFinished: () -> Unit) {
        // A load-more requests the stored page, and a first load requests pageSize.
        val i = if (isLoadMore) {
            page
        }else{
            pageSize
        }
        // autoPlay serves as the has-more flag here: when it is false, even a first load sends no
        // request and the callback runs at once.
        if(!autoPlay){
            onFetchFinished()
            return
        }
        val res = commentRepo.loadCommentPage(i, contentId, artistId)
        if(ResponseUtils.isSuccess(res)){
            if(!isLoadMore){
                // items is cleared only when hasVideoCard() returns true; otherwise the kept
                // entries are appended to what it already holds.
                if(hasVideoCard() ){
                    items.clear()
                }

                // Keep the existing entries except comment-related ones, which are reloaded below
                this.commentsLiveData.value?.let { comments ->
                    items.addAll(comments.filterNot { item ->
                        item is CommentSectionTitle
                    }.filterNot { item ->
                        item is CommentItem
                    }.filterNot { item ->
                        item is ReplyItem
                    }.toList())
                }
            }
            // page advances only when has_next is true, so a request for page 1 stores 2.
            autoPlay = ((res.content as CommentPageBean?)?.has_next==true).also {
                if (it) {
                    page = i + 1
                }
            }
           val items1 = CommentMapper.mapComments(
                (res.content as CommentPageBean?)?.objects?.toList()
            )
            if(!isLoadMore && this.commentableLiveData.value==true){
                items.add(CommentSectionTitle(items1.size))
            }
            items.addAll(items1)
            this.commentsLiveData.postValue(items.toList())
            withContext(Dispatchers.Main){
                onFetchFinished()
            }

        }else{
            withContext(Dispatchers.Main){
                // This path writes 3 to commentCountLiveData rather than to loadStateLive.
                this@fetchRecommendCommentData.commentCountLiveData.value = 3
                onFetchFinished()
            }

        }
}
