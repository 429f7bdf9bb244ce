/*
 * Shows the resolution picker for the fragment's current video and wires each choice to a
 * ResolutionSelectAction that restarts the given player.
 */
package com.brarotia.club.module.detail

import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.brarotia.club.utils.XPopUtils

/**
 * Opens the resolution picker for the current video.
 */
internal class ShowMenuDialogAction(
    private val fragment: PlaybackDetailFragment,
    private val superVideoPlayer: SuperPlayerView?,
) : () -> Unit {
    override fun invoke() {
        // A missing video yields an empty URL and an empty option list.
        XPopUtils.showVideoResolutionDialog(
            fragment.requireContext(),
            fragment.viewModel.video?.url ?: "",
            fragment.viewModel.video?.resolutions ?: arrayListOf(),
            ResolutionSelectAction(fragment, superVideoPlayer),
        )
    }
}
