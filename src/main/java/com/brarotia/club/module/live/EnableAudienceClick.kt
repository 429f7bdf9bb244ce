/*
 * Moves the push state to enabling the audience, then asks the view model to update the artist
 * live state.
 */
package com.brarotia.club.module.live

import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel

internal class EnableAudienceClick(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.pushState.value = LivePushStreamViewModel.Companion.PUSH_STATE.PUSH_STATE_ENABLE_AUDIENCE
        fragment.viewModel.updateArtistLiveState()
    }
}
