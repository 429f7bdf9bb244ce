/*
 * Stand-in for GSYVideoPlayer's video manager (the library is not served), under the name the app imports: one
 * player plays at a time; preparing another stops the one before, and releaseAll stops every player.
 */
package video

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

class Initializer : GSYVideoViewBridge {
    private var current: GSYVideoView? = null
    var playPosition = -22
        private set
    var playTag = ""
        private set

    override fun listener(): GSYVideoView? = current

    override fun setListener(listener: GSYVideoView?) {
        current = listener
    }

    override fun prepare(view: GSYVideoView) {
        if (current !== view) current?.release()
        current = view
        view.prepareMediaPlayer()
    }

    override fun setPlayPosition(position: Int) {
        playPosition = position
    }

    override fun setPlayTag(tag: String) {
        playTag = tag
    }

    /** Mutes or unmutes the playing player, and each player prepared later. */
    fun setNeedMute(needMute: Boolean) {
        GSYVideoView.setMuted(needMute)
        current?.applyMute()
    }

    override fun releaseMediaPlayer() {
        current?.release()
        current = null
    }

    companion object {
        private val manager = Initializer()

        @JvmStatic
        fun instance(): Initializer = manager

        /** Stops and releases the player that is playing. */
        @JvmStatic
        fun releaseAll() = manager.releaseMediaPlayer()

        /** The same as [releaseAll], under the name the moments tab calls. */
        @JvmStatic
        fun release() = manager.releaseMediaPlayer()

        /** Pauses the player that is playing. */
        @JvmStatic
        fun pause() {
            manager.current?.onVideoPause()
        }

        /** Whether the player that plays is shown full screen. */
        @JvmStatic
        fun isFullscreen(context: android.content.Context): Boolean =
            (manager.current as? com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer)?.isIfCurrentIsFullscreen == true

        /** Back pressed: a player shown full screen goes back to its place; true when one did. */
        @JvmStatic
        fun handleBack(context: android.content.Context): Boolean {
            val player = manager.current as? com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer ?: return false
            if (!player.isIfCurrentIsFullscreen) return false
            player.onBackFullscreen()
            return true
        }
    }
}
