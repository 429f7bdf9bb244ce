/*
 * Binds incoming voice messages in a chat list. Each row shows the sender's avatar, the formatted
 * duration and a bubble whose width grows with clip length. When the message is neither subscribed
 * nor free, the row shows only a tappable hint text instead. For playable rows, a zero-size GSY
 * player is configured through one GSYVideoOptionBuilder shared by every row this binder binds.
 * Tapping the bubble starts that player and the play-icon frame animation. An AudioPlayCallback
 * created per bind resets the icon when playback ends or fails, and clears the global mute flag on
 * prepare and fullscreen changes.
 */
package com.brarotia.club.module.personal.binder

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import chat.ChatInLeftAudioBean
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.MomentDetailVideoBinder
import com.brarotia.club.utils.TimeUtils
import com.brarotia.club.utils.bindVisible
import app.databinding.ItemChatInLeftAudioBindingImpl
import app.image.loadCircleImage
import video.Initializer
import app.util.DensityUtils
import com.brarotia.club.view.video.SampleCoverVideo
import viewholder.BindingViewHolder

/**
 * userSubscribed is read when the bubble is tapped, not when the row is bound. So whether a tap
 * plays or falls back follows its value at that moment rather than item.subscribed.
 */
class LeftAudioBinder(
    private val userSubscribed: MutableLiveData<Boolean>,
    private val onFallback: () -> Unit,
    private val onLongClick: (View, ChatInLeftAudioBean) -> Unit,
) : ItemViewBinder<ChatInLeftAudioBean, BindingViewHolder>() {
    /**
     * Shared by every row. Each initVideoPlayer call overwrites its settings and then builds them
     * onto that row's player view.
     */
    private var playerBuilder: GSYVideoOptionBuilder? = GSYVideoOptionBuilder()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemChatInLeftAudioBindingImpl>(inflater, R.layout.item_chat_in_left_audio, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ChatInLeftAudioBean) {
        val binding = holder.binding as? ItemChatInLeftAudioBindingImpl

        binding?.coverImage?.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)
        binding?.durationText?.text = TimeUtils.formatDuration(item.duration)
        (binding?.playIcon?.drawable as? AnimationDrawable)?.stop()
        // A recycled holder may still carry a running animation from another row. Stopping it
        // first, then swapping in the static icon, makes every bound row start idle.
        binding?.playIcon?.setImageResource(R.mipmap.ic_play_voice_2)

        // This condition and the one below are exact complements, so each bind takes exactly one
        // branch. Each branch first drops the click listeners a recycled holder may still have.
        if (item.subscribed || item.isFree) {

            binding?.cardView?.setOnClickListener(null)
            binding?.titleText?.setOnClickListener(null)
            binding?.cardView?.bindVisible(true)
            binding?.titleText?.bindVisible(false)

            //根据音频时长调整宽度
            val layoutParams = binding?.cardView?.layoutParams
            //参与计算的最大时长（秒）
            val maxDuration = 58
            //可调节距离
            val dimension = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(228)
            //每秒对应的宽度
            val height = dimension / maxDuration.toFloat()
            //超出2秒的时长，最多58秒
            val difference = if (item.duration - 2 <= 0) {
                0
            } else {
                // For example, a 30 s clip gives 28 extra seconds here, while 75 s gives 73, which
                // is not below 58, so 58 is used.
                if (item.duration - 2 < maxDuration) {
                    item.duration - 2
                } else {
                    maxDuration
                }
            }
            //基础宽度94dp加上时长对应的宽度
            val minDistance = DensityUtils.dpToPx(94) + difference * height
            // Example: if ScreenUtils.getScreenWidth() minus 228dp is 580 px, each second adds 10 px. A 12 s clip gets
            // 94dp + 100 px, 2 s or less gets exactly 94dp, and 60 s or more is capped at 94dp +
            // 580 px.
            layoutParams?.width = minDistance.toInt()
            binding?.cardView?.layoutParams = layoutParams
            // Tapping the bubble goes through onAudioClick, which decides between playback and
            // onFallback at tap time.
            binding?.cardView?.setOnClickListener {
                onAudioClick(binding, item, it)
            }
            binding?.cardView?.setOnLongClickListener {
                onAudioLongClick(binding, item, it)
            }

            // bindingAdapterPosition is passed on as the play position. RecyclerView returns
            // NO_POSITION (-1) when the holder has no adapter position at that moment.
            initVideoPlayer(item, binding, holder.bindingAdapterPosition)
        }

        // In a locked row the bubble is hidden, the hint text is shown and only the hint reacts to
        // taps, always routing to onFallback.
        if (!item.subscribed && !item.isFree) {
            binding?.cardView?.setOnClickListener(null)
            binding?.titleText?.setOnClickListener(null)
            binding?.cardView?.bindVisible(false)
            binding?.titleText?.bindVisible(true)
            binding?.titleText?.text = StringUtils.getString(R.string.view_audio_msg)
            binding?.titleText?.setOnClickListener {
                onFallbackClick(binding, it)
            }
        }
    }

    /**
     * Returns true so the long press is consumed and no click follows. The bubble view, not the
     * view from the listener, is passed to onLongClick.
     */
    private fun onAudioLongClick(binding: ItemChatInLeftAudioBindingImpl, item: ChatInLeftAudioBean, it: View?): Boolean {
        onLongClick(binding.cardView, item)
        return true
    }

    /**
     * Playback starts when userSubscribed is true or the item is free; otherwise onFallback handles
     * the tap. Selecting frame 0 before start makes the animation begin from its first frame on
     * each tap.
     */
    private fun onAudioClick(binding: ItemChatInLeftAudioBindingImpl, item: ChatInLeftAudioBean, it: View?) {
        // Only an explicit true counts here. A null value falls through to the isFree check, so a
        // non-free item tapped while the value is null ends in onFallback.
        if (userSubscribed.value == true) {
            binding.videoPlayer.startPlayLogic()
            binding.playIcon.setImageResource(R.drawable.bg_play_voice_animation)
            val ad = binding.playIcon.drawable as? AnimationDrawable
            ad?.selectDrawable(0)
            ad?.start()
        } else if (item.isFree) {
            binding.videoPlayer.startPlayLogic()
            binding.playIcon.setImageResource(R.drawable.bg_play_voice_animation)
            val ad = binding.playIcon.drawable as? AnimationDrawable
            ad?.selectDrawable(0)
            ad?.start()
        } else {
            onFallback()
        }
    }

    private fun onFallbackClick(binding: ItemChatInLeftAudioBindingImpl, it: View?) {
        onFallback()
    }

    /**
     * Wired to the player's fullscreen button in initVideoPlayer.
     */
    private fun onFullscreenClick(binding: ItemChatInLeftAudioBindingImpl, it: View?) {
        startFullscreen(binding.root.context, binding.videoPlayer)
    }


    /**
     * Holds the binding of the row being bound when initVideoPlayer ran, so player events update
     * that row's icon.
     */
    class AudioPlayCallback(private val binding: ItemChatInLeftAudioBindingImpl?) : GSYSampleCallBack() {

        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
            // The animated drawable is set back only so it can be reached and stopped before the
            // static icon replaces it. onComplete and onPlayError run the same three steps.
            binding?.playIcon?.setImageResource(R.drawable.bg_play_voice_animation)
            val ad = binding?.playIcon?.drawable as? AnimationDrawable
            ad?.stop()
            binding?.playIcon?.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
            // Unmutes only when the player reports it is no longer fullscreen. A null binding or
            // player makes the comparison false and leaves the flag unchanged.
            if (binding?.videoPlayer?.isIfCurrentIsFullscreen == false) {
                Initializer.instance().setNeedMute(false)
            }
        }

        override fun onComplete(url: String?, vararg objects: Any?) {
            super.onComplete(url, *objects)
            binding?.playIcon?.setImageResource(R.drawable.bg_play_voice_animation)
            val ad = binding?.playIcon?.drawable as? AnimationDrawable
            ad?.stop()
            binding?.playIcon?.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onPrepared(url: String?, vararg objects: Any?) {
            super.onPrepared(url, *objects)
            // The shared Initializer mute flag is cleared as soon as the source is prepared.
            Initializer.instance().setNeedMute(false)
        }

        override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
            Initializer.instance().setNeedMute(false)
            // The first callback argument is taken as the fullscreen player's title.
            binding?.videoPlayer?.currentPlayer?.titleTextView?.text = objects[0] as String?
        }

        override fun onPlayError(url: String?, vararg objects: Any?) {
            super.onPlayError(url, *objects)
            binding?.playIcon?.setImageResource(R.drawable.bg_play_voice_animation)
            val ad = binding?.playIcon?.drawable as? AnimationDrawable
            ad?.stop()
            binding?.playIcon?.setImageResource(R.mipmap.ic_play_voice_2)
        }
    }

    /**
     * Called only for playable rows, after their bubble listeners are set.
     */
    private fun initVideoPlayer(item: ChatInLeftAudioBean, binding: ItemChatInLeftAudioBindingImpl?, position: Int) {
        playerBuilder?.apply {
            val layoutParams = binding?.videoPlayer?.layoutParams
            // The player is shrunk to 0×0, so only the bubble and icon are visible while it plays
            // item.audioUrl.
            layoutParams?.width = DensityUtils.dpToPx(0)
            layoutParams?.height = DensityUtils.dpToPx(0)
            binding?.videoPlayer?.layoutParams = layoutParams
            val source1 = item.audioUrl
            val name = item.audioUrl
            val headers = HashMap<String, String>()
            // The audio URL serves as both source and title, and the header map is empty. Playback
            // is cached while playing. The tag and position identify the row, and build applies
            // all settings to this row's player.
            setIsTouchWiget(false)
                .setUrl(source1)
                .setVideoTitle(name)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(MomentDetailVideoBinder::class.java.name)
                .setMapHeadData(headers)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(AudioPlayCallback(binding))
                .build(binding?.videoPlayer)
            // The player's own title and back button are hidden. Its fullscreen button is
            // redirected to onFallbackClick's sibling onFullscreenClick.
            binding?.videoPlayer?.titleTextView?.visibility = View.GONE
            binding?.videoPlayer?.backButton?.visibility = View.GONE
            binding?.videoPlayer?.fullscreenButton?.setOnClickListener {
                onFullscreenClick(binding, it)
            }
            (binding?.videoPlayer as? SampleCoverVideo)?.setCoverResource(R.mipmap.ic_home_mock0, R.drawable.bg_btn_white1_radius5)
        }
    }

    private fun startFullscreen(context: Context?, videoPlay: StandardGSYVideoPlayer) {
        videoPlay.startWindowFullscreen(context, true, true)
    }
}
