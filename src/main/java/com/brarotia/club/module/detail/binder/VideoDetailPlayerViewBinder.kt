/*
 * Keeps one SuperPlayerView for the binder and not for each holder. The first onCreateViewHolder
 * builds it and places it in that holder's frame container, and each bind rewires its listeners.
 * Playback starts only while the player is still in INIT state. playProgressMs follows progress
 * events and is used to seek when a playback is prepared. For full screen the view moves up to the
 * nearest ConstraintLayout ancestor and later back into the frame container. The player is reset
 * on ON_DESTROY only if the host registers this binder as a lifecycle observer.
 */
package com.brarotia.club.module.detail.binder

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drakeet.multitype.ItemViewBinder
import com.tencent.liteav.demo.superplayer.PlayerActionCallback
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.brarotia.club.R
import com.brarotia.club.utils.DeviceSettings
import app.databinding.FrameContainerBinding
import comment.model.VideoItem
import viewholder.BindingViewHolder

class VideoDetailPlayerViewBinder(
    val startFullScreenCallback: () -> Unit,
    val stopFullScreenCallback: () -> Unit,
    private val actionCallback: PlayerActionCallback
) : ItemViewBinder<VideoItem, BindingViewHolder>(), LifecycleEventObserver {

    /**
     * Last reported position in milliseconds. It is reset to 0 when playback ends, so a finished
     * video starts over.
     */
    private var playProgressMs = 0
    /**
     * Readable from outside but set only here. It stays null until the first holder is created.
     */
    var playerView: SuperPlayerView? = null
        private set

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Other lifecycle events are ignored, so the player is not paused on ON_PAUSE or
                // ON_STOP.
                playerView?.resetPlayer()
            }

            else -> {

            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: VideoItem) {
        val binding = holder.binding as FrameContainerBinding
        // Each bind replaces the previous listeners. Their closures capture this bind's binding,
        // so leaving full screen returns the player to the most recently bound holder.
        playerView?.setSuperPlayerListener(object : ISuperPlayerListener {
            override fun onLiveNetStatus(listenerParam: Bundle?) {

            }

            override fun onLivePlayEvent(event: Int, param: Bundle?) {
            }

            override fun onVodPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                when (event) {
                    TXLiveConstants.PLAY_EVT_PLAY_END -> {
                        playProgressMs = 0
                    }

                    TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                        val progress = param!!.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                        playProgressMs = progress
                    }

                    // Resume from the last known position once the video is ready
                    TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                        if (playProgressMs > 0) {
                            // Converts ms to whole seconds by integer division: 12,345 ms seeks to
                            // 12 s.
                            playerView?.controllerCallback?.onSeekTo(playProgressMs / 1000)
                        }
                    }

                    else -> {

                    }
                }
            }

            override fun onVodNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
            }
        })
        playerView?.setPlayerViewCallback(object : SuperPlayerView.OnSuperPlayerViewCallback {
            override fun onStartFullScreenPlay() {
                // The host is told before the view is moved, so it can change its own layout
                // first.
                startFullScreenCallback.invoke()
                // Move the player into the nearest ConstraintLayout ancestor
                var parent = playerView?.parent as? View
                var container: ViewGroup? = null
                // Climbs the view tree until the first ConstraintLayout ancestor; the player is
                // then added to fill it.
                while (parent != null) {
                    if (parent is ConstraintLayout) {
                        container = parent
                        break
                    }
                    parent = parent.parent as? View
                }
                (playerView?.parent as ViewGroup).removeView(playerView)
                (container as ViewGroup).addView(playerView, ConstraintLayout.LayoutParams(-1, -1))

            }

            override fun onStopFullScreenPlay() {
                (playerView?.parent as? ViewGroup)?.removeView(playerView)
                stopFullScreenCallback.invoke()
                // Re-adds the player only to an empty container, so the view is never added to it
                // twice.
                if (binding.frameContainer.childCount == 0) {
                    binding.frameContainer.addView(playerView, FrameLayout.LayoutParams(-1, -1))
                }

            }

            override fun onClickFloatCloseBtn() {
            }

            override fun onClickSmallReturnBtn() {
            }

            override fun onStartFloatWindowPlay() {
            }

            override fun onError(errCode: Int) {
            }

            override fun onPlaying() {
            }

            override fun onPlayEnd() {
            }

            override fun onShowCacheListClick() {
            }
        })
        playerView?.let {
            // Rebinding while the player is preparing, playing or paused does not restart
            // playback.
            if (it.playerState == SuperPlayerDef.PlayerState.INIT) {
                it.showOrHideBackBtn(false)
                it.setBackgroundColor(Color.BLACK)
                val model = SuperPlayerModel()
                model.appId = 1305128512
                // Fills the {resolution} placeholder of the template with the device quality
                // setting, or with 720p when that is null. For example, v_{resolution}.mp4 becomes
                // v_720p.mp4.
                model.url =
                    item.video?.resolution_url?.replace("{resolution}", DeviceSettings.getVideoQuality() ?: "720p")
                // A missing video gives a size of 0x0.
                model.width = item.video?.width ?: 0
                model.height = item.video?.height ?: 0
                it.playWithModelNeedLicence(model)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<FrameContainerBinding>(
            inflater,
            R.layout.item_video_detail_player,
            parent,
            false
        )
        // Only the first holder created gets the player view; later holders are inflated with an
        // empty frame container.
        if (playerView == null) {
            val view = SuperPlayerView(binding.root.context)
            view.setSettingBtnEnable(true)
            playerView = view
            // The action callback is attached once, when the player is created, and is not rewired
            // on bind.
            playerView?.setPlayerActionCallback(actionCallback)
            binding.frameContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
        }
        return BindingViewHolder(binding)
    }

}
