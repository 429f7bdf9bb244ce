/*
 * Records a collect action on a moment and spreads it through the view model's state. It sends an
 * analytics event, calls the collect repository, raises the collect counter and marks matching
 * list items as collected. LiveData is updated with postValue, and the change is then broadcast on
 * EventBus.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.utils.AppHelper
import app.holder2.MomentCollectedEvent
import org.greenrobot.eventbus.EventBus

internal suspend fun MomentDetailViewModel.collectAndPublish(momentId: Int) {
    // Ids of zero or below return before any tracking, network call or state change.
    if (momentId <= 0) return
    val topicKey = topicNameLive.value
    val topicName = topicKey?.let { AppHelper.typeNameForKey(it) }
    val clubId = clubId ?: 0
    val artistId = authorId ?: 0
    AppHelper.trackEvent(
        "Collect",
        mapOf(
            "club_id" to clubId,
            "artist_id" to artistId,
            "content_id" to momentId,
            "content_category" to "\u65f6\u5149",
            "content_type" to (topicName ?: ""),
            "collect_location" to "\u65f6\u5149\u8be6\u60c5"
        )
    )
    // commentType 7 uses the post endpoint; any other value uses the moment endpoint with "0" as
    // its second argument.
    if (commentType == 7) {
        collectRepo.collectPost(momentId.toString())
    } else {
        collectRepo.collectMoment(momentId.toString(), "0")
    }
    loadingLive.postValue(true)
    val current = collectLive.value ?: 0
    val newCount = current + 1
    // The clamp keeps a wrapped count from going negative; for example 4 becomes 5, and
    // Int.MAX_VALUE becomes 0.
    collectLive.postValue(if (newCount >= 0) newCount else 0)

    // itemList is refilled from the current items so the mapped copy posted below is a new list
    // instance.
    itemList.clear()
    items.value?.let { itemList.addAll(it) }

    items.postValue(
        itemList.map { item ->
            if (item is MomentBeanInterface && item.momentID == momentId) {
                // The flag is set on the shared object, so the old list sees the change too.
                item.isCollect = true
                item
            } else {
                item
            }
        }.toMutableList()
    )

    EventBus.getDefault().post(MomentCollectedEvent(momentId))
}
