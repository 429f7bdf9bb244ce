/*
 * Forwards a chosen playback rate to the player's controllerCallback.onSpeedChange; a null player
 * or callback makes the call a no-op.
 */
package com.brarotia.club.module.detail

import com.tencent.liteav.demo.superplayer.SuperPlayerView
import kotlin.jvm.internal.Lambda

internal class SpeedChangeAction(
    private val superVideoPlayer: SuperPlayerView?
) : Lambda<Unit>(1), (Float) -> Unit {
    override fun invoke(p1: Float) {
        superVideoPlayer?.controllerCallback?.onSpeedChange(p1)
    }
}
