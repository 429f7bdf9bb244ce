/*
 * Undoes a collect on a moment, and only if the suspending repository call returns does it lower
 * the collect count (floored at zero), mark matching list items not collected and post
 * MomentUncollectedEvent on the default EventBus.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.club.bean.MomentBeanInterface
import app.holder2.MomentUncollectedEvent
import org.greenrobot.eventbus.EventBus

/**
 * MomentDetailViewModel 取消收藏
 */
internal suspend fun MomentDetailViewModel.uncollect(momentId: Int) {
    if (momentId <= 0) return

    if (commentType == 7) {
        collectRepo.uncollectPost(momentId.toString())
    } else {
        collectRepo.uncollectMoment(momentId.toString(), "0")
    }

    loadingLive.postValue(false)
    // Example: a count of 3 gives 2, and 0 or no value gives 0.
    val collect = if ((collectLive.value ?: 0) - 1 >= 0) (collectLive.value ?: 0) - 1 else 0
    collectLive.postValue(collect)

    itemList.clear()
    itemList.addAll(items.value ?: emptyList())
    items.postValue(itemList.map { if (it is MomentBeanInterface && it.momentID == momentId) {
        it.isCollect = false
        it
    } else it }.toList())

    EventBus.getDefault().post(MomentUncollectedEvent(momentId))
}
