/*
 * Binds a video preview item into a list. The first view holder created gets a SuperPlayerView
 * filling its frame, with a small delete icon drawn over it, and both views are kept in fields of
 * the binder. Binding starts local playback only while the player is still in its initial state,
 * and wires the icon to the optional callback with the bound item. As a lifecycle observer, the
 * binder resets the player on ON_DESTROY, so it must be added to an owner's lifecycle for that
 * cleanup to run.
 */
package com.brarotia.club.module.post.binder

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.databinding.FrameLayoutBinding
import app.image.loadWithTransforms
import app.util.dpToPx
import com.blankj.utilcode.util.UriUtils
import com.drakeet.multitype.ItemViewBinder
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.brarotia.club.R
import comment.model.VideoItem
import viewholder.BindingViewHolder

class PostPreviewPlayerViewBinder(private val clickListener: ((VideoItem) -> Unit)? = null) : ItemViewBinder<VideoItem, BindingViewHolder>(), LifecycleEventObserver {
    /**
     * One player shared by the binder. It is assigned only in onCreateViewHolder and can only be
     * read from outside.
     */
    var playerView: SuperPlayerView? = null
        private set
    private var deleteButton: ImageView? = null

    /**
     * Only ON_DESTROY is acted on; pause, stop and other events leave the player as it is.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                playerView?.resetPlayer()
            }
            else -> {}
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: VideoItem) {
        // When playerView is null the comparison is false and nothing starts. Outside INIT, a
        // later bind does not restart or replace what is already playing.
        if (playerView?.playerState == SuperPlayerDef.PlayerState.INIT) {
            playerView?.showOrHideBackBtn(false)
            playerView?.setBackgroundColor(Color.BLACK)
            val model = SuperPlayerModel()
            model.appId = 0 // TODO: set the Tencent Cloud app id
            // The item url is parsed as a Uri and resolved to a local file, and the player is
            // given that file's absolute path.
            model.url = UriUtils.uri2File(Uri.parse(item.url)).absolutePath
            // Missing video metadata falls back to 0 for both width and height.
            model.width = item.video?.width ?: 0
            model.height = item.video?.height ?: 0
            playerView?.playWithModelNeedLicence(model)
        }
        // Each bind replaces the listener, so a tap reports the most recently bound item.
        deleteButton?.setOnClickListener {
            clickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val viewBinding = DataBindingUtil.inflate<FrameLayoutBinding>(inflater, R.layout.item_post_preview_player, parent, false)
        // The player and the delete button are created once and reused by this binder
        if (playerView == null || deleteButton == null) {
            playerView = SuperPlayerView(viewBinding.root.context)
            playerView?.setSettingBtnEnable(false)
            playerView?.setFullscreenBtnEnable(false)

            val button = ImageView(viewBinding.root.context)
            deleteButton = button
            button.loadWithTransforms(R.mipmap.ic_post_item_delete)
            // A 22dp square icon with gravity 0, and a 12dp margin on every side.
            val params = FrameLayout.LayoutParams(22.dpToPx(), 22.dpToPx(), 0)
            val margin = 12.dpToPx()
            params.setMargins(margin, margin, margin, margin)

            val frameLayout = viewBinding.frame
            frameLayout.addView(
                playerView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // Added after the player, so the icon is drawn above the video.
            frameLayout.addView(
                deleteButton,
                params
            )
        }
        // Once both views exist, the returned holder wraps a freshly inflated layout and nothing
        // is added to its frame.
        return BindingViewHolder(viewBinding)
    }
}
