/*
 * Records a like by sending a tracking event, calling the like endpoint, then posting the liked
 * flag and an incremented count.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper

suspend inline fun PlaybackDetailViewModel.like(momentID: Int) {
        if(momentID <=0)return
        val integer = this.clubId
        AppHelper.trackEvent("LikeContent", mutableMapOf<String,Any>().apply {
            // A null clubId is tracked as 0.
            this["club_id"] =integer ?:0
            this["artist_id"] = 0
            this["content_id"] = this@like.contentId
            this["content_category"] = "视频"
            this["operation_type"] = "点赞"
        })
        topicActionRepo.likeLive(momentID.toString())
        this@like.likedByMeLiveData.postValue(true)
        // Adds one to the current count, with null read as 0, so a null count becomes 1.
        this@like.likeCountLiveData.postValue(
            ((this@like.likeCountLiveData.value ?: 0) + 1).coerceAtLeast(0)
        )
}
