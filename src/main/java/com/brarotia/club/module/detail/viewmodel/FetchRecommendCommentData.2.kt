package com.brarotia.club.module.detail.viewmodel

import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.CommentSectionTitle
import comment.model.ReplyItem
import com.brarotia.club.module.detail.response.CommentPageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

/**
 * autoPlay stores the previous page's has_next flag. Once it is false, no request is made, but
 * onFetchFinished still runs.
 */
suspend inline fun PlaybackDetailViewModel.fetchRecommendCommentData(isLoadMore: Boolean, crossinline onFetchFinished: () -> Unit) {
        val i = if (isLoadMore) {
            page
        }else{
            pageSize
        }
        if(!autoPlay){
            onFetchFinished()
            return
        }
        val res = commentRepo.loadCommentPage(i, contentId, artistId)
        if(ResponseUtils.isSuccess(res)){
            if(!isLoadMore){
                // The list is emptied only when hasVideoCard() is true. Otherwise the retained
                // entries are appended to whatever items already holds.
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
            // page advances only when the server reports another page, so the last page or a
            // failed response leaves it unchanged.
            autoPlay = ((res.content as CommentPageBean?)?.has_next==true).also {
                if (it) {
                    page++
                }
            }
           val items1 = CommentMapper.mapComments(
                (res.content as CommentPageBean?)?.objects?.toList()
            )
            // The title carries this page's comment count and is added only on a fresh load when
            // commenting is enabled.
            if(!isLoadMore && this.commentableLiveData.value==true){
                items.add(CommentSectionTitle(items1.size))
            }
            items.addAll(items1)
            // postValue publishes a copy of items from the background; the callback then switches
            // to Main.
            this.commentsLiveData.postValue(items.toList())
            withContext(Dispatchers.Main){
                onFetchFinished()
            }

        }else{
            withContext(Dispatchers.Main){
                // A failure sets the same value that markRecommendCommentFailed sets.
                this@fetchRecommendCommentData.vCountLiveData.value = 3
                onFetchFinished()
            }

        }
}
