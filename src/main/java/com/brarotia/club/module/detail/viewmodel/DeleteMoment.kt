package com.brarotia.club.module.detail.viewmodel

import app.holder2.MomentDeletedEvent
import org.greenrobot.eventbus.EventBus

/**
 * 删除动态协程体：调接口删除并发 MomentDeletedEvent 事件。
 */
internal suspend fun deleteMoment(model: MomentDetailViewModel, momentID: Int) {
    // A non-positive ID returns early, with no request and no MomentDeletedEvent event.
    if (momentID <= 0) return
    model.contentRepo.deleteMoment(momentID.toString())
    EventBus.getDefault().post(MomentDeletedEvent(momentID))
}
