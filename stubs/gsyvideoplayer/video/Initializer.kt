/*
 * Stand-in for GSYVideoPlayer's video manager (the library is not served), under the name the app imports: one
 * player plays at a time; preparing another stops the one before, and releaseAll stops every player.
 */
package video

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

class Initializer : GSYVideoViewBridge {
    private var current: GSYVideoView? = null
    /** The application context the players are opened with. */
    var context: android.content.Context? = null
        private set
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

    /** Opens [url] on the player that is listening (the one that called setListener). */
    fun prepare(
        url: String, headers: Map<String, String>?, looping: Boolean, speed: Float,
        cache: Boolean, cachePath: java.io.File?, overrideExtension: String?,
    ) {
        current?.run {
            setSpeed(speed)
            openMediaPlayer(url, headers, looping)
        }
    }

    fun initContext(context: android.content.Context) {
        this.context = context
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

        /** The ids of a full-screen player and of a small-window player laid over an activity's content. */
        @JvmField
        val FULLSCREEN_ID = android.view.View.generateViewId()

        @JvmField
        val SMALL_ID = android.view.View.generateViewId()

        @JvmStatic
        fun instance(): Initializer = manager

        @JvmStatic
        fun getInstance(): Initializer = manager

        /** The same as [releaseAll], under the name the cover videos call. */
        @JvmStatic
        fun releaseAllVideos() = manager.releaseMediaPlayer()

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

        private fun fullscreenPlayer(context: android.content.Context) =
            com.shuyu.gsyvideoplayer.utils.CommonUtil.scanForActivity(context)
                ?.findViewById<android.view.View>(android.view.Window.ID_ANDROID_CONTENT)
                ?.findViewById<android.view.View>(FULLSCREEN_ID) as? com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

        /** Whether a player is shown full screen over the activity of [context]. */
        @JvmStatic
        fun isFullscreen(context: android.content.Context): Boolean = fullscreenPlayer(context) != null

        /** Back pressed: a player shown full screen goes back to its place; true when one did. */
        @JvmStatic
        fun backFromWindowFull(context: android.content.Context): Boolean {
            val player = fullscreenPlayer(context) ?: return false
            player.onBackFullscreen()
            return true
        }

        /** The same as [backFromWindowFull], under the name the tabs call. */
        @JvmStatic
        fun handleBack(context: android.content.Context): Boolean = backFromWindowFull(context)
    }
}
