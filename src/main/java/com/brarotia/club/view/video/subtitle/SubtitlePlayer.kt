package com.brarotia.club.view.video.subtitle

/**
 * The subtitle track that plays along with a video, one at a time ([getInstance]): its cues show while it is
 * enabled, and its clock holds while paused; [releaseMediaPlayer] lets it go with its video.
 */
class SubtitlePlayer {
    private var enabled = true
    private var paused = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun releaseMediaPlayer() {
        enabled = false
        if (current === this) current = null
    }

    companion object {
        private var current: SubtitlePlayer? = null

        @JvmStatic
        fun getInstance(): SubtitlePlayer = current ?: SubtitlePlayer().also { current = it }

        @JvmStatic
        fun pause() {
            current?.paused = true
        }

        @JvmStatic
        fun resume() {
            current?.paused = false
        }
    }
}
