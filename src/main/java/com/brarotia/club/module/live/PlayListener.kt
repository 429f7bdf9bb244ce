/*
 * Handles the Tencent live player's callbacks for the pull-stream fragment. onNetStatus applies a
 * time gate, measured from viewModel.lastCheckTime, that toggles bannerLayout and controlBar; it
 * then picks a portrait or fullscreen layout from the video's shape. onPlayEvent follows the
 * stream's state. On connect, it hides the placeholder views and cancels the retry loop. On
 * disconnect, it restarts that loop and fills the placeholders. Custom messages are only logged.
 */
package com.brarotia.club.module.live

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import app.image.loadCircleImage
import app.image.loadWithTransformsAndPlaceholder
import app.image.buildResizedUrl
import app.util.DensityUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.brarotia.club.R
import com.brarotia.club.utils.bindVisible
import app.databinding.LivePullStreamBinding
import java.nio.charset.Charset
import logging.Logger
import transform.RoundedBorderTransform

class PlayListener(
    private val fragment: LivePullStreamV2Fragment,
    private val binding: LivePullStreamBinding
) : ITXLivePlayListener {
    @SuppressLint("SetTextI18n")
    override fun onNetStatus(bundle: Bundle?) {
        // Each value is null when the bundle is null.
        val cpuUsage = bundle?.getString("CPU_USAGE")
        val videoWidth = bundle?.getInt("VIDEO_WIDTH")
        val videoHeight = bundle?.getInt("VIDEO_HEIGHT")
        val netSpeed = bundle?.getInt("NET_SPEED")
        val netJitter = bundle?.getInt("NET_JITTER")
        val videoFps = bundle?.getInt("VIDEO_FPS")
        val videoBitrate = bundle?.getInt("VIDEO_BITRATE")
        val audioBitrate = bundle?.getInt("AUDIO_BITRATE")
        val cacheSize = bundle?.getInt("V_SUM_CACHE_SIZE")
        val serverIp = bundle?.getString("SERVER_IP")

        val currentTime = System.currentTimeMillis()
        // Whole seconds since lastCheckTime, truncated by integer division: 609999 ms gives 609.
        val elapsedSeconds = ((currentTime - fragment.viewModel.lastCheckTime) / 1000).toInt()
        // From 610 seconds on, both views are hidden first; the block below can show one of them
        // again in the same call.
        if (elapsedSeconds >= 610) {
            binding.bannerLayout?.bindVisible(false)

            binding.controlBar.bindVisible(false)
        }



        // Runs only when is_free is 1 and subscribed is exactly false; a null club,
        // membership_status or subscribed value skips it.
        if (fragment.viewModel.liveInfoLiveData.value?.is_free == 1 && fragment.viewModel.liveInfoLiveData.value?.club?.membership_status ?.subscribed== false) {
            // Both branches set isHost to true, so later calls skip this block while isHost stays
            // true.
            if (fragment.viewModel.liveInfoLiveData.value != null &&!fragment.viewModel.isHost && elapsedSeconds >= 600) {

                // While isPlayingLiveData is true, the banner is shown; otherwise, the control bar
                // is shown.
                if (fragment.viewModel.isPlayingLiveData.value == true) {
                    fragment.viewModel.isHost = true
                    binding.bannerLayout?.bindVisible(true)

                } else {
                    fragment.viewModel.isHost = true

                    binding.controlBar.bindVisible(true)

                }
            }
        }


        // The layout is left alone until CONNECT_SUCC has set isVisibleLiveData to true; a null
        // value does not return here.
        if (fragment.viewModel.isVisibleLiveData.value == false) {
            return
        }

        // A missing size counts as 0×0, which is not wider than tall, so it takes the fullscreen
        // branch.
        val w = videoWidth ?: 0
        val h = videoHeight ?: 0
        // A landscape frame such as 1280×720 gets the portrait layout with sound on, unless
        // isPlayingLiveData is true, which leaves the layout unchanged.
        if (w > h) {
            if (fragment.viewModel.isPlayingLiveData.value == true) return

            fragment.setPortraitLayout()
            binding.noticeView.visibility = View.VISIBLE
            fragment.viewModel.isSoundOnLiveData.value = true
        } else {
            fragment.setFullscreenLayout()
            binding.noticeView.visibility = View.VISIBLE
            fragment.viewModel.isSoundOnLiveData.value = false
        }
    }

    override fun onPlayEvent(event: Int, bundle: Bundle?) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            Logger.log("拉流直播开始")
            // Filled only the first time, with seconds since lastCheckTime; a start 42.7 s later
            // stores 42.
            if (fragment.viewModel.commentCount == 0) {
                val currentTime = System.currentTimeMillis()
                val elapsedSeconds = ((currentTime - fragment.viewModel.lastCheckTime) / 1000).toInt()
                fragment.viewModel.commentCount = elapsedSeconds

            }
            // PLAY_EVT_PLAY_LOADING sets these two flags the opposite way.
            fragment.viewModel.isLiveActiveLiveData.value = false
            fragment.viewModel.isInitialized = true

        }
        if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            Logger.log("拉流加载中")
            fragment.viewModel.currentPage = fragment.viewModel.currentPage + 1
            fragment.viewModel.isLiveActiveLiveData.value = true
            fragment.viewModel.isInitialized = false

        }
        if (event == TXLiveConstants.PLAY_EVT_CONNECT_SUCC) {
            Logger.log("拉流连接成功")
            // Setting this to true lets onNetStatus reach its layout code.
            fragment.viewModel.isVisibleLiveData.value=true
            binding.hostIcon.bindVisible(false)
            binding.bottomView.bindVisible(false)
            binding.noticeView.bindVisible(false)
            binding.moreIcon.bindVisible(false)

            // 结束循环请求

            fragment.streamLoopJob?.cancel()
        }
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            Logger.log("拉流失败：网络断开")
            fragment.viewModel.isInitialized = false
            // Restarts the retry loop that CONNECT_SUCC cancels.
            fragment.startLoopRequestStream()
            // Setting this to false makes onNetStatus return before touching the layout while
            // disconnected.
            fragment.viewModel.isVisibleLiveData.value=false
            fragment.viewModel.isPlayingLiveData.value =false
            binding.apply {
                // Orientation is forced to portrait and the player layout reset before the
                // placeholder views are shown and filled.
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                fragment.viewModel.isSoundOnLiveData.value =false
                fragment.resetPlayerLayout()

                hostIcon.bindVisible(true)
                bottomView.bindVisible(true)
                noticeView.bindVisible(true)
                moreIcon.bindVisible(true)
                // The cover is sized to its original width and height (0 when absent), with a
                // rounded border and centre crop.
                moreIcon.loadWithTransformsAndPlaceholder(
                    (fragment.viewModel.liveInfoLiveData.value?.cover?.url_pattern ?: "").buildResizedUrl(
                        fragment.viewModel.liveInfoLiveData.value?.cover?.original_width?:0,
                        fragment.viewModel.liveInfoLiveData.value?.cover?.original_height?:0
                    ), R.drawable.bg_black_radius2,  RoundedBorderTransform(32, 8), CenterCrop()
                )
                hostIcon.loadCircleImage(
                    (fragment.viewModel.liveInfoLiveData.value?.user?.avatar?.url_pattern ?: "").buildResizedUrl(
                        DensityUtils.dpToPx(48),
                        DensityUtils.dpToPx(48)

                    ), R.mipmap.ic_default_avatar
                )
                bottomView.text = fragment.viewModel.liveInfoLiveData.value?.user?.name

                noticeView.text = StringUtils.getString(R.string.live_conn_error)
            }
        }
        if (event == TXLiveConstants.PLAY_EVT_GET_MESSAGE) {
            // runCatching keeps a failure while reading or decoding the payload inside this
            // callback; it ends in a log line instead.
            runCatching {

                val byteArray = bundle?.getByteArray(TXLiveConstants.EVT_GET_MSG)
                Logger.log("收到直播自定义消息:\n${(byteArray ?: ByteArray(0)).toString(charset = Charset.forName("UTF-8"))}")
            }.onFailure {
                Logger.log("收到直播自定义消息，解析失败")
            }
        }


    }
}
