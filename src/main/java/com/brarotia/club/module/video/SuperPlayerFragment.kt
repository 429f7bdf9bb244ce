/*
 * Builds a SuperPlayerView in code, adds it to the binding's container, and starts playback from
 * the url, width and height nav arguments. A vod event listener keeps the latest playback position
 * in milliseconds in a view model scoped to the activity. It resets that position to 0 at play end
 * and seeks back to it once the next stream is prepared, so a recreated fragment resumes where it
 * stopped. The small return button resets the player and finishes the activity.
 */
package com.brarotia.club.module.video

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.databinding.FragmentSuperPlayerBinding
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.DataBindingFragment

class SuperPlayerFragment : DataBindingFragment<FragmentSuperPlayerBinding>() {

    private val argsLazy by navArgs<SuperPlayerFragmentArgs>()
    /**
     * Scoped to requireActivity(), so savedState outlives this fragment and is shared with other
     * fragments of the same activity that ask for this view model type.
     */
    private val _viewModel by viewModels<VideoPlayerViewModel>({ requireActivity() }) { viewModelFactory }
    var playerView: SuperPlayerView? = null
        private set

    override fun getLayoutId(): Int = R.layout.fragment_super_player

    override fun bindView(binding: FragmentSuperPlayerBinding) {
        playerView = SuperPlayerView(binding.root.context).apply {
            setSettingBtnEnable(false)
            setBackgroundColor(Color.BLACK)
            // A non-portrait orientation always hides the fullscreen button. In portrait the
            // button shows only for videos wider than tall: 1920x1080 shows it, while 1080x1920 or
            // 0x0 hides it.
            if (this@SuperPlayerFragment.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                setFullscreenBtnEnable(false)
            } else {
                setFullscreenBtnEnable(argsLazy.height < argsLazy.width)
            }
            setSuperPlayerListener(object : ISuperPlayerListener {
                override fun onVodPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                    when (event) {
                        TXLiveConstants.PLAY_EVT_PLAY_END -> {
                            _viewModel.savedState = 0
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                            // The position arrives in milliseconds and is stored unconverted;
                            // param must be present for progress events.
                            val progress = param!!.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                            _viewModel.savedState = progress
                        }
                        TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                            if (_viewModel.savedState > 0) {
                                // savedState is in milliseconds and onSeekTo takes seconds, so
                                // 65400 seeks to 65. After a play end the saved 0 skips the seek,
                                // and playback starts from the beginning.
                                playerView?.controllerCallback?.onSeekTo(_viewModel.savedState / 1000)
                            }
                        }
                    }
                }
                override fun onVodNetStatus(player: TXVodPlayer?, bundle: Bundle?) {}
                override fun onLivePlayEvent(event: Int, param: Bundle?) {}
                override fun onLiveNetStatus(bundle: Bundle?) {}
            })
            setPlayerViewCallback(object : SuperPlayerView.OnSuperPlayerViewCallback {
                override fun onStartFullScreenPlay() {}
                override fun onStopFullScreenPlay() {}
                override fun onClickFloatCloseBtn() {}
                override fun onClickSmallReturnBtn() {
                    playerView?.resetPlayer()
                    requireActivity().finish()
                }
                override fun onStartFloatWindowPlay() {}
                override fun onShowCacheListClick() {}
                override fun onPlayEnd() {}
                override fun onPlaying() {}
                override fun onError(code: Int) {}
            })
            // -1 for both dimensions is MATCH_PARENT, so the player fills the container.
            binding.container.addView(this, FrameLayout.LayoutParams(-1, -1))
        }
        val model = SuperPlayerModel().apply {
            appId = 0 // replace with the Tencent Cloud app ID
            url = argsLazy.url
            width = argsLazy.width
            height = argsLazy.height
        }
        playerView?.playWithModelNeedLicence(model)
    }

    override fun onBack() {}

    override fun initData() {}
}
