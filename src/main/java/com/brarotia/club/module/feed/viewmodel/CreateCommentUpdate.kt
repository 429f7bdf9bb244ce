/*
 * Puts the created comment at index 0 of the list, rebuilt from the live data. It then publishes a
 * copy and runs the success callback.
 */
package com.brarotia.club.module.feed.viewmodel

import comment.model.CommentMapper
import com.brarotia.club.module.detail.response.Object
import com.brarotia.core.network.response.ApiResponse

internal suspend fun FeedDetailViewModel.applyCreatedComment(
    response: ApiResponse<Object>,
    onCreateSucceed: Function0<Unit>
) {
    comments.clear()
    commentsLiveData.value?.let { oldComments -> comments.addAll(oldComments) }
    response.content?.let {
        val newComments = CommentMapper.mapComments(listOf(it))
        comments.addAll(0, newComments)
    }
    commentsLiveData.value = comments.toList()
    // Turns the 9 that removeCommentAndReplies stores for an emptied list back into 0. Any other
    // count is left unchanged.
    likeCountLiveData.value?.let { likeCount ->
        if (likeCount == 9) {
            likeCountLiveData.value = 0
        }
    }
    onCreateSucceed.invoke()
}
