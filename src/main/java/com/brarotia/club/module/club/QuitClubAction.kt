/*
 * Handles leaving a club. It records a QuitClub event with the club id and the subscription flag,
 * posts a FollowChangedEvent on the default EventBus, and then reloads the club page.
 */
package com.brarotia.club.module.club

import com.brarotia.club.utils.AppHelper
import event.FollowChangedEvent
import org.greenrobot.eventbus.EventBus

/**
 * 描述：退出 Club 回调 lambda，埋点、发送 FollowChangedEvent 并刷新页面数据
 */
class QuitClubAction(private val clubFragment: ClubFragment) : () -> Unit {
    override fun invoke() {
        // With no loaded club, club_id is sent as false.
        val clubId = clubFragment.clubViewModel.clubPage.value?.club_info?.club_info?.id ?: false
        val subscribed = clubFragment.clubViewModel.clubPage.value?.club_info?.membership_status?.subscribed ?: false

        // 统计埋点
        AppHelper.trackEvent(
            "QuitClub",
            mapOf<String, Any>(
                "club_id" to clubId,
                "subscribed" to subscribed
            )
        )
        // 发送事件通知
        EventBus.getDefault().post(FollowChangedEvent())
        // 刷新页面数据
        clubFragment.clubViewModel.fetchPageData()
    }
}
