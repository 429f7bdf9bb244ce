/*
 * Opens XPopUtils' speed dialog with the full-screen flag and current rate, routing the chosen
 * rate to SpeedChangeAction on the same player.
 */
package com.brarotia.club.module.detail

import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.brarotia.club.utils.XPopUtils
import kotlin.jvm.internal.Lambda

internal class ShowSpeedMenuAction(
    private val fragment: PlaybackDetailFragment,
    private val isFullScreen: Boolean,
    private val superVideoPlayer: SuperPlayerView?
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        XPopUtils.showVideoSpeedDialog(
            fragment.requireContext(),
            isFullScreen,
            superVideoPlayer?.currentRate ?: 1.0f,
            SpeedChangeAction(superVideoPlayer)
        )
    }
}
