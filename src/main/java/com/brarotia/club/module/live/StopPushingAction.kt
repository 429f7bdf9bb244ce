/*
 * Marks the push as ended with PUSH_STATE_END, then has the view model update the artist live
 * state.
 */
package com.brarotia.club.module.live

import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel

internal class StopPushingAction(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.pushState.value = LivePushStreamViewModel.Companion.PUSH_STATE.PUSH_STATE_END
        fragment.viewModel.updateArtistLiveState()
    }
}
