package com.brarotia.club.module.detail

import event.FollowChangedEvent
import mg.c

/**
 * After a successful join: post a FollowChangedEvent, then refetch moment data.
 */
internal class JoinClubSuccessAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        c.c().l(FollowChangedEvent())
        fragment.retryFetchMomentData()
    }
}
