/*
 * Stand-in for Tencent's SuperPlayer kit (the LiteAV demo kit, not served): the player view. It plays only with a
 * valid player licence, and none can be had here: the licence check never passes, so playWithModelNeedLicence
 * shows the refusal, stays in INIT and reports the error to the view callback. The window and full-screen modes,
 * the rate and the buttons work on the view's own state.
 */
package com.tencent.liteav.demo.superplayer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener

class SuperPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnSuperPlayerViewCallback {
        fun onStartFullScreenPlay()
        fun onStopFullScreenPlay()
        fun onClickFloatCloseBtn()
        fun onClickSmallReturnBtn()
        fun onStartFloatWindowPlay()
        fun onShowCacheListClick()
        fun onPlayEnd()
        fun onPlaying()
        fun onError(code: Int)
    }

    /** What the player's controls call. */
    interface ControllerCallback {
        fun onSeekTo(position: Int)
        fun onSpeedChange(speed: Float)
        fun onBackPressed(mode: SuperPlayerDef.PlayerMode)
    }

    var playerMode = SuperPlayerDef.PlayerMode.WINDOW
        private set
    var playerState = SuperPlayerDef.PlayerState.INIT
        private set
    var currentRate = 1.0f
        private set
    var model: SuperPlayerModel? = null
        private set
    private var viewCallback: OnSuperPlayerViewCallback? = null
    private var listener: ISuperPlayerListener? = null
    private var actionCallback: PlayerActionCallback? = null
    private val message = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }
    private val backButton = TextView(context).apply {
        text = "<"
        setTextColor(Color.WHITE)
        setOnClickListener { viewCallback?.onClickSmallReturnBtn() }
    }
    private val settingButton = TextView(context).apply {
        text = "..."
        setTextColor(Color.WHITE)
        setOnClickListener { actionCallback?.showMenuDialog() }
    }
    private val fullscreenButton = TextView(context).apply {
        text = "[ ]"
        setTextColor(Color.WHITE)
        setOnClickListener {
            switchPlayMode(if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) SuperPlayerDef.PlayerMode.WINDOW
            else SuperPlayerDef.PlayerMode.FULLSCREEN)
        }
    }

    val controllerCallback: ControllerCallback? = object : ControllerCallback {
        override fun onSeekTo(position: Int) {}

        override fun onSpeedChange(speed: Float) {
            currentRate = speed
        }

        override fun onBackPressed(mode: SuperPlayerDef.PlayerMode) {
            if (mode == SuperPlayerDef.PlayerMode.WINDOW) viewCallback?.onClickSmallReturnBtn()
        }
    }

    init {
        addView(message, LayoutParams(-1, -1))
        addView(backButton, LayoutParams(-2, -2, Gravity.START or Gravity.TOP))
        addView(settingButton, LayoutParams(-2, -2, Gravity.END or Gravity.TOP))
        addView(fullscreenButton, LayoutParams(-2, -2, Gravity.END or Gravity.BOTTOM))
    }

    fun setPlayerViewCallback(callback: OnSuperPlayerViewCallback?) {
        viewCallback = callback
    }

    fun setSuperPlayerListener(listener: ISuperPlayerListener?) {
        this.listener = listener
    }

    fun setPlayerActionCallback(callback: PlayerActionCallback?) {
        actionCallback = callback
    }

    fun setSettingBtnEnable(enable: Boolean) {
        settingButton.visibility = if (enable) VISIBLE else GONE
    }

    fun setFullscreenBtnEnable(enable: Boolean) {
        fullscreenButton.visibility = if (enable) VISIBLE else GONE
    }

    fun showOrHideBackBtn(show: Boolean) {
        backButton.visibility = if (show) VISIBLE else GONE
    }

    /** Plays [model] once the player licence checks out; it never does here (see the top of this file). */
    fun playWithModelNeedLicence(model: SuperPlayerModel) {
        this.model = model
        if (!licenceValid()) {
            playerState = SuperPlayerDef.PlayerState.INIT
            message.text = "播放器 License 校验失败"
            viewCallback?.onError(LICENCE_CHECK_FAILED)
        }
    }

    fun switchPlayMode(mode: SuperPlayerDef.PlayerMode) {
        if (mode == playerMode) return
        playerMode = mode
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) viewCallback?.onStartFullScreenPlay()
        else viewCallback?.onStopFullScreenPlay()
    }

    fun resetPlayer() {
        playerState = SuperPlayerDef.PlayerState.INIT
        currentRate = 1.0f
    }

    /** No licence key or licence server can be had, so no licence is ever valid. */
    private fun licenceValid() = false

    companion object {
        const val LICENCE_CHECK_FAILED = -5
    }
}
