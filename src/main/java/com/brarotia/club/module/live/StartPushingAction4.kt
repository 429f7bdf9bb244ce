/*
 * Sets pushState to PUSH_STATE_PUSHING, then has the view model update the artist live state;
 * StartPushingAction6 does the same.
 */
package com.brarotia.club.module.live

import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel

internal class StartPushingAction4(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.pushState.value = LivePushStreamViewModel.Companion.PUSH_STATE.PUSH_STATE_PUSHING
        fragment.viewModel.updateArtistLiveState()
    }
}
