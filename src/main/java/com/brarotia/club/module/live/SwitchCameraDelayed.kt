package com.brarotia.club.module.live

import kotlinx.coroutines.delay

/**
 * Waits 300 ms; both pusher calls are skipped when pusher is null.
 */
internal suspend fun LivePushStreamFragment.switchCameraDelayed(isFrontCamera: Boolean) {
    delay(300)
    pusher?.deviceManager?.switchCamera(isFrontCamera)
    // Encoder mirroring is on for the front camera, off for the back.
    pusher?.setEncoderMirror(isFrontCamera)
}
