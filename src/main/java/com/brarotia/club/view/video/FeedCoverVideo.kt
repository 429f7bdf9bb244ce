package com.brarotia.club.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brarotia.club.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The feed viewer's video player: the picture fills the page, with a full-screen entry below it.
 */
class FeedCoverVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    val fullscreenLayout: View get() = findViewById(R.id.fullscreen_layout)

    override fun getLayoutId(): Int = R.layout.video_feed_cover

    /** Shows the cover and the start button, as before the first play. */
    fun initUIState() {
        changeUiToNormal()
    }
}
