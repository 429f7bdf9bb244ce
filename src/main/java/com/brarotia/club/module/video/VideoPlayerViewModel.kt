/*
 * Mutable playback state that VideoPlayerFragment keeps at activity scope, so position, pause
 * state and the first-start flag outlive the fragment's view.
 */
package com.brarotia.club.module.video

import com.brarotia.core.mvvm.base.BaseViewModel

class VideoPlayerViewModel : BaseViewModel() {

    var fullScreen: Boolean = false

    var rotateEnabled: Boolean = false

    var seekPosition: Long = 0

    /**
     * Holds -1 until a callback or click stores a GSYVideoView state.
     */
    var playerState = -1

    var fullScreenButtonVisible = false

    var initialized = false

    var savedState = 0

    var url = ""

    var title = ""


}
