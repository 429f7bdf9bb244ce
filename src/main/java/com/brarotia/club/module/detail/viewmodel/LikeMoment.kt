package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import event.MomentLikeEvent
import org.greenrobot.eventbus.EventBus

internal suspend fun MomentDetailViewModel.like(momentID: Int) {
    // Non-positive IDs return before analytics or any repository call, so nothing is tracked or
    // sent.
    if (momentID <= 0) return
    val topicKey = topicNameLive.value
    val typeStr = topicKey?.let { AppHelper.instance.typeNameForKey(it) } ?: ""
    AppHelper.instance.trackEvent(
        "LikeContent",
        mutableMapOf(
            "club_id" to (clubId ?: 0),
            "artist_id" to (typeCode ?: 0),
            "content_id" to momentID,
            "content_category" to "时光",
            "content_type" to typeStr,
            "operation_type" to "点赞"
        )
    )
    if (totalCount == 7) {
        likeRepo.share(momentID.toString())
    } else {
        likeRepo.like(momentID.toString())
    }
    loading.postValue(true)
    // Null counts as 0, so null becomes 1 and 4 becomes 5; Int.MAX_VALUE + 1 wraps negative and
    // falls back to 0.
    val pos = if ((followLive.value ?: 0) + 1 >= 0) (followLive.value ?: 0) + 1 else 0
    followLive.postValue(pos)
    EventBus.getDefault().post(MomentLikeEvent(momentID))
}
