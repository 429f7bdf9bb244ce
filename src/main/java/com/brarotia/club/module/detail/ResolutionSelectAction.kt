/*
 * Restarts playback at the resolution picked by list position, rebuilds the stream URL for it and
 * saves that quality as the device preference.
 */
package com.brarotia.club.module.detail

import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.brarotia.club.utils.DeviceSettings

/**
 * Restarts playback with the chosen resolution and stores that choice.
 */
internal class ResolutionSelectAction(
    private val fragment: PlaybackDetailFragment,
    private val superVideoPlayer: SuperPlayerView?,
) : ((String, Int) -> Unit) {
    override fun invoke(item: String, position: Int) {
        // Falls back to "720p" when the video or its resolution list is null.
        val quality = fragment.viewModel.video?.resolutions?.get(position) ?: "720p"
        // Fills the placeholder: "/{resolution}.mp4" with "1080p" gives "/1080p.mp4".
        val finalVideoUrl = fragment.viewModel.video?.resolution_url?.replace("{resolution}", quality)
        val playerModel = SuperPlayerModel()
        playerModel.appId = 1305128512
        playerModel.url = finalVideoUrl
        // Missing dimensions become 0.
        playerModel.width = fragment.viewModel.video?.width ?: 0
        playerModel.height = fragment.viewModel.video?.height ?: 0
        superVideoPlayer?.playWithModelNeedLicence(playerModel)
        // Saved even when no player is attached.
        DeviceSettings.setVideoQuality(quality)
    }
}
