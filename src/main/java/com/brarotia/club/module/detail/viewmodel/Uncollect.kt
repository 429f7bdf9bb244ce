/*
 * Removes a story or video from the user's collection via collectRepo, then posts the new state to
 * LiveData and sends an EventBus event. IDs of zero or less return before any call, and if the
 * repository call throws, nothing after it runs.
 */
package com.brarotia.club.module.detail.viewmodel

import app.model.StoryUncollectedEvent
import org.greenrobot.eventbus.EventBus
import app.model.VideoUncollectedEvent

internal suspend fun StoryDetailViewModel.uncollect(momentID: Int) {
    if (momentID <= 0) return
    collectRepo.uncollectMaterial(momentID.toString(), "2")
    collectedByMeLiveData.postValue(false)
    val count = collectCountLiveData.value ?: 0
    // The count is clamped at zero, so a count of 0 posts 0, not -1.
    collectCountLiveData.postValue(if (count - 1 >= 0) count - 1 else 0)
    EventBus.getDefault().post(StoryUncollectedEvent(momentID))
}

/**
 * 取消收藏视频
 */
internal suspend fun VideoDetailViewModel.uncollect(momentId: Int) {
    if (momentId <= 0){
        return
    }
    collectRepo
        .uncollectMaterialWithType(momentId.toString(), "1")
    collectedByMeLiveData.postValue(false)
    val oldV = collectCountLiveData.value ?: 0
    val newV = if ((oldV - 1) >= 0) oldV - 1 else 0
    collectCountLiveData.postValue(newV)
    EventBus.getDefault().post(VideoUncollectedEvent(momentId))
}
