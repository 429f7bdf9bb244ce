/*
 * Undoes a like on a moment. It first sends a LikeContent tracking event marked as a cancel, then
 * calls the post or moment unlike depending on commentType. Only if that call returns does it
 * lower followLive by one (floored at zero) and post MomentUnlikedEvent, so tracking is sent even
 * when the request throws.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.utils.AppHelper
import app.holder2.MomentUnlikedEvent
import org.greenrobot.eventbus.EventBus

/**
 * MomentDetailViewModel 取消点赞
 */
internal suspend fun MomentDetailViewModel.unlike(momentId: Int) {
    if (momentId <= 0) return

    // This is null when topicNameLive is unset, and content_type then goes out empty.
    val topicName = topicNameLive.value?.let { AppHelper.typeNameForKey(it) }
    AppHelper.trackEvent(
        "LikeContent", mutableMapOf(
            "club_id" to (clubId ?: 0),
            "artist_id" to (authorId ?: 0),
            "content_id" to momentId,
            "content_category" to "时光",
            "content_type" to topicName.orEmpty(),
            "operation_type" to "取消点赞"
        )
    )

    if (commentType == 7) {
        topicActionRepo.unlikePost(momentId.toString())
    } else {
        topicActionRepo.unlikeMoment(momentId.toString())
    }

    loading.postValue(false)
    val follow = if ((followLive.value ?: 0) - 1 >= 0) (followLive.value ?: 0) - 1 else 0
    followLive.postValue(follow)

    EventBus.getDefault().post(MomentUnlikedEvent(momentId))
}
