/*
 * Binds a VideoItem to one SuperPlayerView that is created lazily and shared by every holder this
 * binder makes. onCreateViewHolder moves that player into the new holder's frame. onBindViewHolder
 * installs the player callbacks and loads the video only while the player is in INIT state. The
 * full-screen callbacks move the player up to the nearest ConstraintLayout ancestor and back into
 * a holder frame, and run the supplied actions around each move. Because the class is a
 * LifecycleEventObserver, it resets the player on ON_DESTROY once it is registered with a
 * lifecycle.
 */
package com.brarotia.club.module.detail.binder

import android.graphics.Color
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
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.brarotia.club.R
import app.databinding.FrameContainerBinding
import comment.model.VideoItem
import viewholder.BindingViewHolder

class MomentDetailPlayerViewBinder(
    val startFullScreenAction: () -> Unit,
    val stopFullScreenAction: () -> Unit
) : ItemViewBinder<VideoItem, BindingViewHolder>(), LifecycleEventObserver {
    /**
     * There is one instance for all holders, and only this class assigns it.
     */
    var playerView: SuperPlayerView? = null
        private set

    /**
     * Only ON_DESTROY is handled; every other lifecycle event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                playerView?.resetPlayer()
            }
            else -> {
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: VideoItem) {
        val binding = holder.binding as FrameContainerBinding
        // The callback is replaced on every bind, so the binding captured by onStopFullScreenPlay
        // is always that of the most recently bound holder.
        playerView?.setPlayerViewCallback(object : SuperPlayerView.OnSuperPlayerViewCallback {
            override fun onClickFloatCloseBtn() {

            }

            override fun onStartFloatWindowPlay() {

            }

            override fun onStartFullScreenPlay() {
                startFullScreenAction.invoke()
                // Full screen moves the player into the nearest ConstraintLayout ancestor
                var view: View? = playerView?.parent as? View
                var vParent: View? = null
                // The walk starts at the player's own parent and stops at the first
                // ConstraintLayout found going upwards.
                while (view != null) {
                    if (view is ConstraintLayout) {
                        vParent = view
                        break
                    }
                    view = view.parent as? View
                }
                (playerView?.parent as ViewGroup).removeView(playerView)
                (vParent as ViewGroup).addView(
                    playerView,
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                )
            }

            // The player is detached from its full-screen parent before stopFullScreenAction runs.
            // It is then re-added only if the frame is empty, so it is never added to a frame
            // twice.
            override fun onStopFullScreenPlay() {
                (playerView?.parent as? ViewGroup)?.removeView(playerView)
                stopFullScreenAction.invoke()
                binding.frameContainer
                    .takeIf { it.childCount == 0 }
                    ?.addView(
                        playerView, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
            }

            override fun onClickSmallReturnBtn() {

            }

            override fun onShowCacheListClick() {

            }

            override fun onPlaying() {

            }

            override fun onPlayEnd() {

            }

            override fun onError(i: Int) {

            }

        })
        // Requiring INIT means that rebinding a holder while the player is playing or paused does
        // not reload the video.
        playerView?.takeIf {
            it.playerState == SuperPlayerDef.PlayerState.INIT
        }?.run {
            showOrHideBackBtn(false)
            setBackgroundColor(Color.BLACK)
            val model = SuperPlayerModel()
            model.appId = 1305128512
            model.url = item.video?.url
            // When the video is missing, url is null and both dimensions fall back to 0.
            model.width = item.video?.width ?: 0
            model.height = item.video?.height ?: 0
            playerView?.playWithModelNeedLicence(model)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<FrameContainerBinding>(
            inflater, R.layout.item_moment_detail_player, parent, false
        )
        // Each new holder's frame takes the player here, unless the player is shown full screen.
        if (playerView == null) {
            playerView = SuperPlayerView(binding.root.context).apply {
                setSettingBtnEnable(false)
            }
        }
        // A ConstraintLayout parent means the player is in full screen. In that case this frame
        // stays empty, which lets the childCount check in onStopFullScreenPlay later put the
        // player back here.
        playerView?.takeIf { it.parent !is ConstraintLayout }?.let { player ->
            (player.parent as? ViewGroup)?.removeView(player)
            binding.frameContainer.addView(
                player, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        return BindingViewHolder(binding)
    }
}
