/*
 * Binds a VideoItem to a GSY video player row in one of two modes, chosen by item.isFullscreen.
 * The fullscreen mode shows a clickable cover over a fixed-size player with its controls hidden.
 * The other mode sizes the player to the video's aspect ratio, picks a quality-specific URL, wires
 * fullscreen and back handling through orientationUtils, and starts playback at once. Both modes
 * report only new highest progress values, using maxProgress, which is shared by every item this
 * binder binds. One option builder is reused for every bind, and the two nested callbacks set
 * Initializer's need-mute flag to false on prepare or on fullscreen changes.
 */
package com.brarotia.club.module.detail.binder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.brarotia.club.R
import com.brarotia.club.module.detail.VideoDetailActivity
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.view.video.SampleCoverVideo
import app.util.DensityUtils
import app.databinding.VideoCoverBinding
import viewholder.BindingViewHolder
import comment.model.VideoItem
import video.Initializer
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class MomentDetailVideoBinder(
    private val activity: Activity? = null,
    private val clickListener: ((item: VideoItem) -> Unit)? = null,
    private val onProgressListener: ((progress: Int) -> Unit)? = null,
    private val canAdjustQuality: Boolean = false,
    private val settingClickListener: SampleCoverVideo.SettingClickListener? = null
) : ItemViewBinder<VideoItem, BindingViewHolder>() {

    /**
     * Held on the binder rather than per item and never reset here, so once any item has reported
     * 60, another item's progress is forwarded only after it passes 60.
     */
    private var maxProgress = 0

    /**
     * The same builder is configured again on every bind, so an option that one branch does not
     * set, such as setRotateViewAuto, keeps whatever an earlier bind left on it.
     */
    private var videoOptionBuilder: GSYVideoOptionBuilder? = GSYVideoOptionBuilder()

    /**
     * Assigned only in the non-fullscreen branch when there is an activity and a video URL;
     * otherwise it keeps the instance from an earlier bind, tied to that bind's player.
     */
    var orientationUtils: OrientationUtils? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: VideoItem) {
        val binding = holder.binding as VideoCoverBinding
        // A row whose player is already playing is left untouched, so a rebind does not rebuild
        // the player and restart playback.
        if (binding.videoPlayer.isInPlayingState) return
        binding.videoPlayer.setCanAdjustQuality(canAdjustQuality)
        // The cover exists only in fullscreen mode, where tapping it hands the item to
        // clickListener.
        binding.coverImage.visibility = if (item.isFullscreen) View.VISIBLE else View.GONE
        binding.coverImage.setOnClickListener {
            clickListener?.invoke(item)
        }

        if (item.isFullscreen) {
            videoOptionBuilder?.let {
                val layoutParams = binding.videoPlayer.layoutParams
                // Fullscreen items get a fixed box that is ScreenUtils.getScreenWidth() minus 40dp wide and 220dp high.
                layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)
                layoutParams.height = DensityUtils.dpToPx(220)
                binding.videoPlayer.layoutParams = layoutParams
                binding.videoPlayer.visibility = View.VISIBLE
                binding.playIcon.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                // The play tag and adapter position identify which row owns the shared player, and
                // touch gestures on the video are turned off.
                it.setIsTouchWiget(false)
                    .setUrl(item.url)
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setPlayTag(MomentDetailVideoBinder::class.java.name)
                    .setMapHeadData(hashMapOf())
                    .setShowFullAnimation(true) //打开动画
                    .setEnlargeImageRes(R.mipmap.ic_player_fullscreen)
                    .setShrinkImageRes(R.mipmap.ic_player_exit_fullscreen)
                    .setPlayPosition(holder.bindingAdapterPosition)
                    .setVideoAllCallBack(FullscreenCallback(binding))
                    .build(binding.videoPlayer)

                binding.videoPlayer.setShowFullAnimation(false)
                binding.videoPlayer.titleTextView.visibility = View.GONE //隐藏标题
                binding.videoPlayer.backButton.visibility = View.GONE
                binding.videoPlayer.fullscreenButton.visibility = View.GONE
                binding.videoPlayer.settingButton.visibility = View.GONE
                // The cover is loaded from item.url, the video URL itself, with the white rounded
                // drawable as a placeholder.
                binding.videoPlayer.setCoverImage(
                    item.url,
                    R.drawable.bg_btn_white1_radius5
                )
                binding.videoPlayer.settingVisible = false
            }
            // The listener forwards progress only when it exceeds the highest value seen so far,
            // so a replay or seek backwards reports nothing.
            binding.videoPlayer.setOnProgressChangedListener { progress ->
                if (progress > maxProgress) {
                    maxProgress = progress
                    onProgressListener?.invoke(progress)
                }
            }
        } else {
            // OrientationUtils needs an activity, so a binder built without one never rotates the
            // screen.
            if (!item.video?.url.isNullOrEmpty()) {
                activity?.let {
                    orientationUtils = OrientationUtils(it, binding.videoPlayer)
                }
            }
            // Sensor-driven rotation is disabled, which leaves rotation to the explicit
            // resolveByClick calls below.
            orientationUtils?.isEnable = false

            videoOptionBuilder?.let {
                val layoutParams = binding.videoPlayer.layoutParams
                // With no video metadata, the player falls back to screen width and a third of
                // screen height. The ratio is then screenWidth / (screenWidth − 40dp), so the box
                // is exactly the available width and slightly shorter than a third of the screen.
                val videoWidth = item.video?.width ?: ScreenUtils.getScreenWidth()
                val videoHeight = item.video?.height ?: ScreenUtils.getScreenHeight() / 3
                // This fits the video to ScreenUtils.getScreenWidth() minus 40dp and keeps its aspect: a 1920x1080
                // video with 1000px available gives a ratio of 1.92, so the box is 1000x562.
                val videoRatio =
                    videoWidth.toFloat() / (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40))
                layoutParams.width = (videoWidth / videoRatio).toInt()
                layoutParams.height = (videoHeight / videoRatio).toInt()
                binding.videoPlayer.layoutParams = layoutParams
                binding.videoPlayer.visibility = View.VISIBLE
                binding.playIcon.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                // 有三种清晰度时，用设置的清晰度替换 {resolution}
                var videoUrl = if (item.video?.resolutions?.isEmpty() == true) {
                    item.video?.url
                } else if (item.video?.resolutions?.size == 3) {
                    item.video?.resolution_url?.replace("{resolution}", DeviceSettings.getVideoQuality() ?: "720p")
                } else {
                    item.video?.url
                }
                // The player receives the chosen URL together with the resolution list, which it
                // uses when the quality is changed.
                binding.videoPlayer.setQualityInfo(videoUrl, item.video?.resolutions)
                it.setIsTouchWiget(false)
                    .setUrl(videoUrl)
                    .setVideoTitle(item.title)
                    .setCacheWithPlay(true)
                    .setPlayTag(MomentDetailVideoBinder::class.java.name)
                    .setMapHeadData(hashMapOf())
                    .setEnlargeImageRes(R.mipmap.ic_player_fullscreen)
                    .setShrinkImageRes(R.mipmap.ic_player_exit_fullscreen)
                    .setPlayPosition(holder.bindingAdapterPosition)
                    .setVideoAllCallBack(PlayCallback(binding))
                    .build(binding.videoPlayer)

                binding.videoPlayer.isAutoFullWithSize = true
                binding.videoPlayer.setShowFullAnimation(false)
                binding.videoPlayer.titleTextView.visibility = View.GONE //隐藏标题
                binding.videoPlayer.backButton.visibility = View.GONE
                binding.videoPlayer.settingButton.visibility = View.GONE
                // 只有视频详情页，才显示设置按钮
                if (activity is VideoDetailActivity) {
                    binding.videoPlayer.showSettingFlag = true
                    binding.videoPlayer.settingVisible = true
                } else {
                    binding.videoPlayer.settingVisible = false
                }

                // Rotating back through orientationUtils comes before leaving fullscreen, so the
                // player returns while the screen is restored to its original orientation.
                binding.videoPlayer.setBackFromFullScreenListener {
                    orientationUtils?.resolveByClick()
                    binding.videoPlayer.onBackFullscreen()
                }
                // This replaces the player's own fullscreen button handling with startFullscreen,
                // which adds the orientation change.
                binding.videoPlayer.fullscreenButton.setOnClickListener {
                    // 全屏按钮功能
                    startFullscreen(binding.root.context, binding.videoPlayer)
                }

                binding.videoPlayer.setCoverImage(
                    item.coverUrl,
                    R.drawable.bg_btn_white1_radius5
                )
            }
            binding.videoPlayer.setOnProgressChangedListener { progress ->
                if (progress > maxProgress) {
                    maxProgress = progress
                    onProgressListener?.invoke(progress)
                }
            }

            // Setting clicks and subtitles are set only in this mode; fullscreen-preview rows get
            // neither.
            binding.videoPlayer.setSettingClickListener(settingClickListener)
            binding.videoPlayer.setSubTitleInfoList(item.subTitleInfoList)

            // Only this mode starts playback on bind; fullscreen-preview rows wait for other code
            // to start them.
            binding.videoPlayer.startPlayLogic()
        }
    }

    /**
     * onBindViewHolder hard-casts holder.binding to VideoCoverBinding, which matches the type
     * inflated here.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup) =
        BindingViewHolder(DataBindingUtil.inflate<VideoCoverBinding>(inflater, R.layout.item_moment_detail_video, group, false))

    /**
     * 启动全屏播放
     */
    private fun startFullscreen(context: Context, sampleCoverVideo: StandardGSYVideoPlayer) {
        // This opens the library's window fullscreen on top of the current player, then rotates it
        // if orientationUtils exists.
        sampleCoverVideo.startWindowFullscreen(context, true, true)

        // 按钮旋转横屏
        orientationUtils?.resolveByClick()
    }

    /**
     * Attached in the non-fullscreen mode; all three callbacks set the need-mute flag to false
     * after the library's default handling.
     */
    class PlayCallback(val binding: VideoCoverBinding) : GSYSampleCallBack() {
        override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
            //第二个参数传入自定义的title
            Initializer.instance().setNeedMute(false)
            // This reads the first extra callback argument as the title and shows it on the
            // fullscreen player's title view.
            binding.videoPlayer.currentPlayer.titleTextView.text = objects[0] as String?
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
            Initializer.instance().setNeedMute(false)
        }

        override fun onPrepared(url: String?, vararg objects: Any?) {
            super.onPrepared(url, *objects)
            // When preparation finishes while already in fullscreen, the mute flag is left
            // unchanged, because fullscreen entry handles it.
            if (!binding.videoPlayer.isIfCurrentIsFullscreen) {
                Initializer.instance().setNeedMute(false)
            }
        }
    }

    /**
     * Attached in the fullscreen-preview mode; it reacts only to preparation and ignores
     * fullscreen entry and exit.
     */
    class FullscreenCallback(val binding: VideoCoverBinding) : GSYSampleCallBack() {
        override fun onPrepared(url: String?, vararg objects: Any?) {
            super.onPrepared(url, *objects)
            if (!binding.videoPlayer.isIfCurrentIsFullscreen) {
                Initializer.instance().setNeedMute(false)
            }
        }
    }
}
