package com.brarotia.club.module.detail.viewmodel

import app.model.IdValue
import org.greenrobot.eventbus.EventBus

internal suspend fun StoryDetailViewModel.uncollect(momentID: Int) {
    if (momentID <= 0) return
    collectRepo.uncollectMaterial(momentID.toString(), "2")
    collectedByMeLiveData.postValue(false)
    val count = collectCountLiveData.value ?: 0
    // Clamped at zero, so a missing or zero count posts 0.
    collectCountLiveData.postValue(if (count - 1 >= 0) count - 1 else 0)
    EventBus.getDefault().post(IdValue(momentID))
}
