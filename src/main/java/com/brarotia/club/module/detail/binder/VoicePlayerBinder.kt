package com.brarotia.club.module.detail.binder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.util.dp
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import comment.model.MenuOption
import viewholder.BindingViewHolder
import app.databinding.VideoCardBinding

class VoicePlayerBinder(
    private val onItemClick: ((MenuOption) -> Unit)? = null,
    private val onProgressChanged: ((Int) -> Unit)? = null
) : ItemViewBinder<MenuOption, BindingViewHolder>() {

    /**
     * Highest progress seen so far. It is shared by every item this binder binds and is never
     * reset, so a later clip reports progress only after it passes the peak of an earlier one.
     */
    private var maxProgress = 0

    /**
     * One builder serves every bind. Any option set on one build stays in effect for later builds
     * unless it is set again.
     */
    private val playerBuilder = GSYVideoOptionBuilder()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val viewBinding = DataBindingUtil.inflate<VideoCardBinding>(
            inflater,
            R.layout.item_moment_detail_voice,
            parent,
            false
        )
        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: MenuOption) {
        (holder.binding as VideoCardBinding).apply {

            // Rebinding a playing player would rebuild it and drop playback. This return leaves
            // the whole bind, so the listeners below also stay as they were.
            if(videoPlayer.isInPlayingState) {
                return
            }

            // A selected item shows the clickable cover and blocks direct use of the player. An
            // unselected item is the reverse.
            videoPlayer.isEnabled = !item.selected
            coverImage.isVisible = item.selected
            coverImage.setOnClickListener {
                onItemClick?.invoke(item)
            }


            // Left null when there is no position.
            titleText.text = item.position?.let { TimeUtils.formatDuration(it) }

            // The card grows with the clip length, clamped to 0..58 steps beyond the first two seconds
            item.position?.apply {
                val layoutParams = cardView.layoutParams
                // For example, position 10 gives 8 steps, so width = 8 * maxWidth / 58 + 94dp.
                // Position 1 or less gives 94dp, and 60 or more gives maxWidth + 94dp.
                val maxWidth = ScreenUtils.getScreenWidth() - 234.dp
                val unit = (maxWidth / 58f)
                val maxPosition = 58
                val minPosition = 0
                layoutParams.width =
                    (unit * this.minus(2).coerceIn(minPosition, maxPosition) + 94.dp).toInt()
            }

            // Both branches build the same player at 0x0, so only its sound is heard. They differ
            // in the URL source (subtitle here, title when selected) and in the callback class.
            if (!item.selected) {
                playerBuilder?.let {
                    val layoutParams = videoPlayer.layoutParams
                    layoutParams.width = 0.dp
                    layoutParams.height = 0.dp
                    videoPlayer.layoutParams = layoutParams

                    val source1 = item.subtitle

                    val name = item.subtitle
                    val headData: MutableMap<String, String> = HashMap()
                    it.setIsTouchWiget(false)
                        .setUrl(source1)
                        .setVideoTitle(name)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(MomentDetailVideoBinder::class.java.name)
                        .setMapHeadData(headData)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(holder.bindingAdapterPosition)
                        .setVideoAllCallBack(
                            VoiceCallbackFirst(
                                this
                            )
                        )
                        .build(videoPlayer)

                    videoPlayer.titleTextView.visibility = View.GONE
                    videoPlayer.backButton.visibility = View.GONE

                    videoPlayer.fullscreenButton.setOnClickListener(View.OnClickListener {
                        videoPlayer.startWindowFullscreen(
                            root.context,
                            true,
                            true
                        )
                    })
                    videoPlayer.setCover(
                        R.mipmap.ic_home_mock0,
                        R.drawable.bg_btn_white1_radius5
                    )
                }
            } else {
                playerBuilder?.let {
                    val layoutParams = videoPlayer.layoutParams
                    layoutParams.width = 0.dp
                    layoutParams.height = 0.dp
                    videoPlayer.layoutParams = layoutParams

                    val source1 = item.title

                    val name = item.subtitle
                    val headData: MutableMap<String, String> = HashMap()
                    it.setIsTouchWiget(false)
                        .setUrl(source1)
                        .setVideoTitle(name)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(MomentDetailVideoBinder::class.java.name)
                        .setMapHeadData(headData)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(holder.bindingAdapterPosition)
                        .setVideoAllCallBack(
                            VoiceCallbackSecond(
                                this
                            )
                        )
                        .build(videoPlayer)

                    videoPlayer.titleTextView.visibility = View.GONE
                    videoPlayer.backButton.visibility = View.GONE

                    videoPlayer.fullscreenButton.setOnClickListener(View.OnClickListener {
                        videoPlayer.startWindowFullscreen(
                            root.context,
                            true,
                            true
                        )
                    })
                    videoPlayer.setCover(
                        R.mipmap.ic_home_mock0,
                        R.drawable.bg_btn_white1_radius5
                    )
                }
            }


            // The raw progress is passed on only through updateMaxProgress, so listeners see
            // strictly rising values.
            videoPlayer.setOnProgressChangedListener {
                updateMaxProgress(it)
            }

            // The card, not the hidden player, starts playback. The animation is rewound to frame
            // 0 so each play starts from its first frame.
            cardView.setOnClickListener {
                videoPlayer.startPlayLogic()
                avatarImage.setImageResource(R.drawable.bg_play_voice_animation)
                val drawable = avatarImage.drawable
                if (drawable is AnimationDrawable) {
                    drawable.selectDrawable(0)
                }
                (drawable as? AnimationDrawable)?.start()
            }
        }

    }

    /**
     * Equal or lower values are ignored, so a replay or a seek backwards stays silent.
     */
    private fun updateMaxProgress(progress: Int) {
        if(progress > maxProgress) {
            maxProgress = progress
            onProgressChanged?.invoke(progress)
        }

    }



}
