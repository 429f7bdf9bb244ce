/*
 * Unlikes one moment: records an analytics event, sends the unlike, then clears the liked flag and
 * lowers the shown like count.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

class PlaybackUnlike(private val viewModel: PlaybackDetailViewModel, private val momentId: Int) {

    suspend fun run() {
        if (momentId <= 0) {
            return
        }
        // A null clubId is sent as 0.
        AppHelper.trackEvent("LikeContent", mutableMapOf<String, Any>(
            "club_id" to (viewModel.clubId ?: 0),
            "artist_id" to 0,
            "content_id" to viewModel.contentId,
            "content_category" to "视频",
            "operation_type" to "取消点赞"
        ))
        viewModel.topicActionRepo.unlikeLive(momentId.toString())
        viewModel.likedByMeLiveData.postValue(false)
        val likeCount = viewModel.likeCountLiveData.value ?: 0
        // Never goes below zero: 1 posts 0, and 0 or an unset count also posts 0.
        viewModel.likeCountLiveData.postValue(if (likeCount - 1 >= 0) likeCount - 1 else 0)
    }
}
