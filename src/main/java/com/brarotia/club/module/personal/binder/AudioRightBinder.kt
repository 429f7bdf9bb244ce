/*
 * Binds right-side chat audio message rows in a multitype list. For an item that is subscribed or
 * free, it shows a card whose width grows with the clip's duration and wires a 0x0 GSY player to
 * the audio URL. Otherwise it shows a prompt text whose tap calls onFallbackAction. Tapping the
 * card starts playback and an animated play icon when userSubscribed holds true or the item is
 * free. PlayerCallback returns the icon to rest when playback ends and turns subtitles off around
 * fullscreen changes. One GSYVideoOptionBuilder is shared by every bind, and each bind resets
 * listeners because holders are recycled.
 */
package com.brarotia.club.module.personal.binder

import viewholder.BindingViewHolder
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import chat.ChatInRightAudioBean
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.MomentDetailVideoBinder
import com.brarotia.club.utils.TimeUtils
import com.brarotia.club.utils.bindVisible
import com.brarotia.club.view.video.subtitle.SubtitlePlayer
import app.databinding.VideoItemBinding
import app.util.dpToPx
import app.image.loadCircleImage
import java.util.HashMap

/**
 * userSubscribed is read when the card is tapped, not when the row is bound, so a change in its
 * value affects rows already on screen without a rebind.
 */
class AudioRightBinder(
    private val userSubscribed: MutableLiveData<Boolean>,
    private val onFallbackAction: () -> Unit,
    private val onItemLongAction: (View, ChatInRightAudioBean) -> Unit,
) : ItemViewBinder<ChatInRightAudioBean, BindingViewHolder>() {
    /**
     * A single builder is shared by all rows of this binder. Each bind overwrites its settings and
     * builds them onto that row's player, so no per-row state is kept here. It is never set to
     * null in this class, so the block using it always runs in the playable branch.
     */
    private var gsyBuilder: GSYVideoOptionBuilder? = GSYVideoOptionBuilder()

    override fun onBindViewHolder(holder: BindingViewHolder, item: ChatInRightAudioBean) {
        // If the holder's binding is not a VideoItemBinding, the cast yields null and every safe
        // call below does nothing. The layout inflated in onCreateViewHolder must therefore
        // produce this binding type.
        val bind = holder.binding as? VideoItemBinding
        bind?.coverImage?.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)

        bind?.durationText?.text = TimeUtils.formatDuration(item.duration)
        (bind?.playIcon?.drawable as? AnimationDrawable)?.stop()
        bind?.playIcon?.setImageResource(R.mipmap.ic_play_voice_2)
        // This branch and the one at the end are exclusive, so exactly one of them runs for each
        // item. Each clears the click listeners it does not set.
        if (item.subscribed || item.isFree) {
            bind?.cardView?.setOnClickListener(null)
            bind?.titleText?.setOnClickListener(null)
            bind?.cardView?.bindVisible(true)
            bind?.titleText?.bindVisible(false)
            // 设置宽动态
            @Suppress("NAME_SHADOWING")
            val layoutParams = bind?.cardView?.layoutParams
            val maxWidthDp = 58
            val paddingDp = 15 + 63 + 150
            // maxWidth is the value from ScreenUtils.getScreenWidth() minus 228dp converted to px. It is spread
            // over 58 seconds to give widthPerSecond.
            val maxWidth: Float = (ScreenUtils.getScreenWidth() - paddingDp.dpToPx()).toFloat()
            val widthPerSecond: Float = maxWidth / maxWidthDp
            val audioDuration = item.duration - 2  // 得到时间后先减2s

            // Worked example, assuming dpToPx gives 3px per dp on a 1080px screen: maxWidth is
            // 1080 - 684 = 396 and widthPerSecond is about 6.83. A 12s clip gives audioWidth 10
            // and a card of 10 * 6.83 + 282, about 350px. A clip of 2s or less gets only the 94dp
            // base, and anything above 60s is capped at 58, which gives 678px.
            val audioWidth = if (audioDuration <= 0) 0 else {
                if ((item.duration - 2) < maxWidthDp) (item.duration - 2) else maxWidthDp
            }
            // 设置布局宽度
            layoutParams?.width = (audioWidth * widthPerSecond + 94.dpToPx()).toInt()
            bind?.cardView?.layoutParams = layoutParams
            // 点击事件
            bind?.cardView?.setOnClickListener { v ->
                if (userSubscribed.value == true) {
                    // When userSubscribed is true, playback starts without checking isFree.
                    bind.videoPlayer.startPlayLogic()
                    bind.playIcon.setImageResource(R.drawable.bg_play_voice_animation)
                    // Setting the animation resource replaces the icon's drawable, so the
                    // AnimationDrawable must be fetched from the view again before it can be reset
                    // and started.
                    val anim = bind.playIcon.drawable as? AnimationDrawable
                    anim?.selectDrawable(0) // 关键：将图片重置到第一帧
                    anim?.start()
                } else {
                    // 1. 判断下是免费的还是付费的
                    if (item.isFree) {
                        bind.videoPlayer.startPlayLogic()
                        bind.playIcon.setImageResource(R.drawable.bg_play_voice_animation)
                        val anim = bind.playIcon.drawable as? AnimationDrawable
                        anim?.selectDrawable(0) // 关键：将图片重置到第一帧
                        anim?.start()
                    } else {
                        // A subscribed item that is not free also lands here when userSubscribed is
                        // not true.
                        onFallbackAction()
                    }
                }
            }

            // Returning true consumes the long press, so the click listener does not also fire.
            bind?.cardView?.setOnLongClickListener { v ->
                onItemLongAction(bind.cardView, item)
                true
            }

            // 播放的地址
            gsyBuilder?.let { build ->
                //重置视图宽高
                @Suppress("NAME_SHADOWING")
                val layoutParams = bind?.videoPlayer?.layoutParams
                // The player is shrunk to 0x0, so only the card and play icon are visible and the
                // player serves purely to play the audio.
                layoutParams?.width = 0.dpToPx()
                layoutParams?.height = 0.dpToPx()
                bind?.videoPlayer?.layoutParams = layoutParams
                val url = item.audioUrl
                val name = item.audioUrl
                val header: MutableMap<String, String> = HashMap()
                // The play tag and the adapter position together identify this row's player to the
                // library. The position is read at bind time, so a row that moves later keeps the
                // old value until it is rebound.
                build
                    .setIsTouchWiget(false)
                    .setUrl(url)
                    .setVideoTitle(name)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(MomentDetailVideoBinder::class.java.name)
                    .setMapHeadData(header)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(holder.bindingAdapterPosition)
                    .setVideoAllCallBack(PlayerCallback(bind))
                    .build(bind?.videoPlayer)

                // 隐藏标题和返回按钮
                bind?.videoPlayer?.titleTextView?.visibility = View.GONE
                bind?.videoPlayer?.backButton?.visibility = View.GONE
                // 设置全屏按钮的点击事件
                bind?.videoPlayer?.fullscreenButton?.setOnClickListener {
                    // Opens this row's player in window fullscreen; the PlayerCallback fullscreen
                    // hooks then switch subtitles off.
                    startFullscreen(bind.root.context, bind.videoPlayer)
                }
                // 设置视频封面加载
                bind?.videoPlayer?.setCoverResource(R.mipmap.ic_home_mock0, R.drawable.bg_btn_white1_radius5)
            }
        }

        // 未订阅的
        if (!item.subscribed && !item.isFree) {
            bind?.cardView?.setOnClickListener(null)
            bind?.titleText?.setOnClickListener(null)
            bind?.cardView?.bindVisible(false)
            bind?.titleText?.bindVisible(true)
            bind?.titleText?.text = StringUtils.getString(R.string.view_audio_msg)
            bind?.titleText?.setOnClickListener {
                onFallbackAction()
            }
        }
    }

    private fun startFullscreen(
        context: Context,
        gsyVideoPlayer: StandardGSYVideoPlayer,
    ) {
        gsyVideoPlayer.startWindowFullscreen(context, true, true)
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val bind =
            DataBindingUtil.inflate<VideoItemBinding>(inflater, R.layout.item_chat_in_right_audio, parent, false)
        return BindingViewHolder(bind)
    }

    /**
     * One callback is created per bind and holds that row's binding. It only restores the icon and
     * toggles subtitles and never starts playback.
     */
    class PlayerCallback(private val bind: VideoItemBinding?) : GSYSampleCallBack() {

        /**
         * Normal completion, auto completion and errors all go through the same three steps: set
         * the animation resource, stop that drawable, then show the static icon. This leaves the
         * same resting state that onBindViewHolder sets.
         */
        override fun onAutoComplete(url: String?, vararg objects: Any) {
            super.onAutoComplete(url, *objects)
            bind?.playIcon?.setImageResource(R.drawable.bg_play_voice_animation)
            val bgAnimationRect = bind?.playIcon?.drawable as? AnimationDrawable
            bgAnimationRect?.stop()
            bind?.playIcon?.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onComplete(url: String?, vararg objects: Any) {
            super.onComplete(url, *objects)
            bind?.playIcon?.setImageResource(R.drawable.bg_play_voice_animation)
            val bgAnimationRect = bind?.playIcon?.drawable as? AnimationDrawable
            bgAnimationRect?.stop()
            bind?.playIcon?.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onPlayError(url: String?, vararg objects: Any) {
            super.onPlayError(url, *objects)
            bind?.playIcon?.setImageResource(R.drawable.bg_play_voice_animation)
            val bgAnimationRect = bind?.playIcon?.drawable as? AnimationDrawable
            bgAnimationRect?.stop()
            bind?.playIcon?.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onEnterFullscreen(url: String?, vararg objects: Any) {
            super.onEnterFullscreen(url, *objects)
            // 关闭字幕显示
            SubtitlePlayer.getInstance().setEnabled(false)
            // The first extra argument is shown as the fullscreen player's title, so objects must
            // not be empty here or the index access throws.
            bind?.videoPlayer?.currentPlayer?.titleTextView?.text = objects[0] as String?
        }


        override fun onClickStop(url: String?, vararg objects: Any) {
            super.onClickStop(url, *objects)
            // Subtitles are switched off on stop only outside fullscreen. With a null binding the
            // comparison with false fails, so nothing happens.
            if (bind?.videoPlayer?.isIfCurrentIsFullscreen == false) {
                // 关闭字幕显示
                SubtitlePlayer.getInstance().setEnabled(false)
            }
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any) {
            super.onQuitFullscreen(url, *objects)
            // 关闭字幕显示
            SubtitlePlayer.getInstance().setEnabled(false)
        }
    }
}
