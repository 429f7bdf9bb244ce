/*
 * After joining a club succeeds, posts a FollowChangedEvent on the default EventBus, then reloads
 * the moment data in the fragment.
 */
package com.brarotia.club.module.detail

import event.FollowChangedEvent
import org.greenrobot.eventbus.EventBus

internal class JoinClubSuccessAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        EventBus.getDefault().post(FollowChangedEvent())
        fragment.fetchMomentData()
    }
}
