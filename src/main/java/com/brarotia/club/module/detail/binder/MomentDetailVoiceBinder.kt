package com.brarotia.club.module.detail.binder

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.brarotia.club.R
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.TimeUtils
import app.databinding.VideoCardItemBinding
import comment.model.MenuOption
import app.util.DensityUtils
import video.Initializer
import viewholder.BindingViewHolder

class MomentDetailVoiceBinder(
    private val clickListener: ((MenuOption) -> Unit)? = null,
    private val progressListener: ((Int) -> Unit)? = null,
) : ItemViewBinder<MenuOption, BindingViewHolder>() {

    /**
     * One builder is shared by every item this binder binds. Each bind overwrites its settings
     * before build(), so anything not set again carries over from the previous item.
     */
    private var playerBuilder: GSYVideoOptionBuilder? = GSYVideoOptionBuilder()
    /**
     * This is shared across all items and only ever rises. progressListener fires only when a new
     * maximum is reached, never for seeking back or replaying.
     */
    private var progress = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<VideoCardItemBinding>(inflater, R.layout.item_moment_detail_voice_ex, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: MenuOption) {
        val binding = holder.binding as VideoCardItemBinding

        // While the player is playing, the rebind is skipped entirely, so a list refresh cannot
        // rebuild or reset the active player.
        if (binding.videoPlayer.isInPlayingState) {
            return
        }

        // Selected items get a disabled player, and only they show the cover, whose click is
        // passed to clickListener.
        binding.videoPlayer.isEnabled = !item.selected
        binding.coverImage.visibility = if (item.selected) View.VISIBLE else View.GONE
        binding.coverImage.setOnClickListener { onItemClick(item) }
        // The title is null when position is null.
        binding.titleText.text = item.position?.let { TimeUtils.formatDuration(it) }
        if (DeviceSettings.isLoopVoice()) {
            binding.playIcon.setImageResource(R.mipmap.enable_loop_voice)
        } else {
            binding.playIcon.setImageResource(R.mipmap.disable_loop_voice)
        }
        binding.playIcon.setOnClickListener {
            onLoopClick(binding)
        }
        // The width is set only when position is non-null. Otherwise a recycled card keeps
        // whatever width it had before.
        item.position?.let { position ->
            binding.cardView.layoutParams.let { params ->
                val width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(234)
                // Bar width grows with the value above 2, capped at 58 steps
                val steps = if ((position - 2) <= 0) {
                    0
                } else if ((position - 2) < 58) {
                    position - 2
                } else {
                    58
                }
                // For example, if ScreenUtils.getScreenWidth() minus 234dp is 580px, each step is 10px. A position of
                // 10 gives 8 steps, so the width is 94dp + 80px. A position of 60 or more gives
                // 94dp + 580px.
                params.width = (DensityUtils.dpToPx(94) + steps * (width / 58f)).toInt()
            }
        }

        if (!item.selected) {
            playerBuilder?.apply {
                // The player is sized 0x0, so only its audio is used. The card acts as the visible
                // control.
                binding.videoPlayer.layoutParams.apply {
                    width = DensityUtils.dpToPx(0)
                    height = DensityUtils.dpToPx(0)
                    binding.videoPlayer.layoutParams = this
                }

                // Unselected items take both the URL and the title from subtitle. The selected
                // branch takes the URL from title instead.
                val url = item.subtitle
                val title = item.subtitle

                setIsTouchWiget(false).setUrl(url)
                setVideoTitle(title)
                setCacheWithPlay(true)
                setRotateViewAuto(true)
                setLockLand(true)
                setPlayTag(MomentDetailVideoBinder::class.java.name)

                val map = HashMap<String, String>()
                setMapHeadData(map)
                setShowFullAnimation(true)
                setNeedLockFull(true)

                setPlayPosition(holder.bindingAdapterPosition)

                setGSYStateUiListener { state -> onPlayStateChanged(binding, state) }
                setVideoAllCallBack(VoiceVideoCallback(binding, this@MomentDetailVoiceBinder))
                build(binding.videoPlayer)
                binding.videoPlayer.titleTextView.visibility = View.GONE
                binding.videoPlayer.backButton.visibility = View.GONE
                binding.videoPlayer.fullscreenButton.setOnClickListener { onFullscreenClick(binding) }
                binding.videoPlayer.setCoverImage(R.mipmap.ic_home_mock0, R.drawable.bg_btn_white1_radius5)
            }
        } else {
            playerBuilder?.apply {
                binding.videoPlayer.layoutParams.apply {
                    width = DensityUtils.dpToPx(0)
                    height = DensityUtils.dpToPx(0)
                    binding.videoPlayer.layoutParams = this
                }

                val title = item.subtitle

                setIsTouchWiget(false).setUrl(item.title)
                setVideoTitle(title)
                setCacheWithPlay(true)
                setRotateViewAuto(true)
                setLockLand(true)
                setPlayTag(MomentDetailVideoBinder::class.java.name)

                val map = HashMap<String, String>()
                setMapHeadData(map)
                setShowFullAnimation(true)
                setNeedLockFull(true)

                setPlayPosition(holder.bindingAdapterPosition)

                // This callback never restarts playback on completion, and this branch sets no
                // state listener of its own.
                setVideoAllCallBack(VoiceVideoCallbackSimple(binding))
                build(binding.videoPlayer)
                binding.videoPlayer.titleTextView.visibility = View.GONE
                binding.videoPlayer.backButton.visibility = View.GONE
                binding.videoPlayer.fullscreenButton.setOnClickListener { onFullscreenClickNoUrl(binding) }
                binding.videoPlayer.setCoverImage(R.mipmap.ic_home_mock0, R.drawable.bg_btn_white1_radius5)
            }
        }

        binding.videoPlayer.setOnProgressChangedListener {
            if (it > progress) {
                progress = it
                progressListener?.invoke(progress)
            }
        }
        // Tapping the card starts playback and the icon animation together. Callbacks stop the
        // animation later.
        binding.cardView.setOnClickListener {
            binding.videoPlayer.startPlayLogic()
            startVoiceAnimation(binding)
        }
    }

    private fun onItemClick(item: MenuOption) {
        clickListener?.invoke(item)
    }

    private fun onPlayStateChanged(binding: VideoCardItemBinding, state: Int) {
        // Only state 5 ends the animation; every other state leaves it running.
        if (state == 5) {
            stopVoiceAnimation(binding)
        }
    }

    private fun onFullscreenClick(binding: VideoCardItemBinding) {
        startFullscreen(binding.root.context, binding.videoPlayer)
    }

    private fun onFullscreenClickNoUrl(binding: VideoCardItemBinding) {
        startFullscreen(binding.root.context, binding.videoPlayer)
    }

    /**
     * The setting is read first, so the icon shows the new value after the flip.
     */
    private fun onLoopClick(binding: VideoCardItemBinding) {
        val isLoopVoice = DeviceSettings.isLoopVoice()
        if (isLoopVoice) {
            binding.playIcon.setImageResource(R.mipmap.disable_loop_voice)
        } else {
            binding.playIcon.setImageResource(R.mipmap.enable_loop_voice)
        }
        DeviceSettings.setLoopVoice(!isLoopVoice)
    }

    private fun startFullscreen(context: Context, player: StandardGSYVideoPlayer) {
        player.startWindowFullscreen(context, true, true)
    }

    private fun startVoiceAnimation(binding: VideoCardItemBinding) {
        binding.moreIcon.setImageResource(R.drawable.bg_play_voice_animation)
        (binding.moreIcon.drawable as? AnimationDrawable)?.apply {
            // Resets to the first frame so each start plays the animation from the beginning.
            selectDrawable(0)
            start()
        }
    }

    private fun stopVoiceAnimation(binding: VideoCardItemBinding) {
        (binding.moreIcon.drawable as? AnimationDrawable)?.apply {
            stop()
        }
        binding.moreIcon.setImageResource(R.mipmap.ic_play_voice_2)
    }

    /**
     * Keeps a binder reference so looping can restart the animation after completion.
     */
    class VoiceVideoCallback(
        private val binding: VideoCardItemBinding,
        private val voiceViewBinder: MomentDetailVoiceBinder,
    ) : GSYSampleCallBack() {
        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
            // The animation drawable is set, stopped and then replaced, so the icon always ends on
            // the static image.
            binding.moreIcon.setImageResource(R.drawable.bg_play_voice_animation)
            (binding.moreIcon.drawable as? AnimationDrawable)?.apply {
                stop()
            }
            binding.moreIcon.setImageResource(R.mipmap.ic_play_voice_2)
            // When looping is on, a finished clip restarts at once along with its animation.
            if (DeviceSettings.isLoopVoice()) {
                binding.videoPlayer.startPlayLogic()
                voiceViewBinder.startVoiceAnimation(binding)
            }
        }

        override fun onPlayError(url: String?, vararg objects: Any?) {
            super.onPlayError(url, *objects)
            binding.moreIcon.setImageResource(R.drawable.bg_play_voice_animation)
            (binding.moreIcon.drawable as? AnimationDrawable)?.apply {
                stop()
            }
            binding.moreIcon.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onPlayPause(url: String?, vararg objects: Any?) {
            super.onPlayPause(url, *objects)
            binding.moreIcon.setImageResource(R.drawable.bg_play_voice_animation)
            (binding.moreIcon.drawable as? AnimationDrawable)?.apply {
                stop()
            }
            binding.moreIcon.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
            Initializer.instance().setNeedMute(false)
            // This expects objects[0] to be a String title.
            binding.videoPlayer.currentPlayer.titleTextView.text = objects[0] as String
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
            Initializer.instance().setNeedMute(false)
        }

        override fun onClickStop(url: String?, vararg objects: Any?) {
            super.onClickStop(url, *objects)
            // Unmutes only when the stop happens outside fullscreen.
            if (!binding.videoPlayer.isIfCurrentIsFullscreen) {
                Initializer.instance().setNeedMute(false)
            }
        }
    }

    /**
     * This matches VoiceVideoCallback except that it never loops playback.
     */
    class VoiceVideoCallbackSimple(
        private val binding: VideoCardItemBinding,
    ) : GSYSampleCallBack() {
        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
            binding.moreIcon.setImageResource(R.drawable.bg_play_voice_animation)
            (binding.moreIcon.drawable as? AnimationDrawable)?.apply {
                stop()
            }
            binding.moreIcon.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onPlayError(url: String?, vararg objects: Any?) {
            super.onPlayError(url, *objects)
            binding.moreIcon.setImageResource(R.drawable.bg_play_voice_animation)
            (binding.moreIcon.drawable as? AnimationDrawable)?.apply {
                stop()
            }
            binding.moreIcon.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onPlayPause(url: String?, vararg objects: Any?) {
            super.onPlayPause(url, *objects)
            binding.moreIcon.setImageResource(R.drawable.bg_play_voice_animation)
            (binding.moreIcon.drawable as? AnimationDrawable)?.apply {
                stop()
            }
            binding.moreIcon.setImageResource(R.mipmap.ic_play_voice_2)
        }

        override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
            Initializer.instance().setNeedMute(false)
            binding.videoPlayer.currentPlayer.titleTextView.text = objects[0] as String
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
            Initializer.instance().setNeedMute(false)
        }

        override fun onClickStop(url: String?, vararg objects: Any?) {
            super.onClickStop(url, *objects)
            if (!binding.videoPlayer.isIfCurrentIsFullscreen) {
                Initializer.instance().setNeedMute(false)
            }
        }
    }
}
