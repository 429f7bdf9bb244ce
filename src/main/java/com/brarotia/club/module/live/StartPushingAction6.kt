/*
 * Sets pushState to PUSH_STATE_PUSHING and then calls updateArtistLiveState, matching
 * StartPushingAction4 step for step.
 */
package com.brarotia.club.module.live

import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel

internal class StartPushingAction6(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.pushState.value = LivePushStreamViewModel.Companion.PUSH_STATE.PUSH_STATE_PUSHING
        fragment.viewModel.updateArtistLiveState()
    }
}
