package com.brarotia.club.module.detail.viewmodel

import app.model.CountValue
import org.greenrobot.eventbus.EventBus

/**
 * 取消收藏视频
 */
internal suspend fun VideoDetailViewModel.uncollect(momentId: Int) {
    if (momentId <= 0){
        return
    }
    // If this call throws, none of the live values below change.
    getVideoRepo()
        .uncollectMaterialWithType(momentId.toString(), "1")
    collectedLive2.postValue(false)
    val oldV = likeCountLive.value ?: 0
    // Never below zero: 3 becomes 2, and 0 stays 0.
    val newV = if ((oldV - 1) >= 0) oldV - 1 else 0
    likeCountLive.postValue(newV)
    EventBus.getDefault().post(CountValue(momentId))
}
