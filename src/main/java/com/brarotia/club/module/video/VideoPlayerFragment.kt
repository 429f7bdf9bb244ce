/*
 * Plays a single video in a GSY player view, using navigation arguments and a view model shared
 * with the hosting activity. bindView copies the arguments into VideoPlayerViewModel, sets margins
 * for the current orientation, configures the player through GSYVideoOptionBuilder and wires the
 * play, back and fullscreen buttons to companion helpers. The view model's playerState and
 * seekPosition are the shared record that PlayerCallback, handleStateChange, onPlayClick and
 * onFullscreenClick read and write. This lets a user's pause survive automatic restarts and lets
 * playback resume at the saved position. onBack releases players, posts the last position over
 * EventBus and leaves the screen.
 */
package com.brarotia.club.module.video

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.MomentDetailVideoBinder
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.FullScreenVideoBinding
import event.VideoPositionEvent
import video.Initializer
import org.greenrobot.eventbus.EventBus

class VideoPlayerFragment : DataBindingFragment<FullScreenVideoBinding>() {

    /**
     * Parsed on first access from the fragment's arguments Bundle through
     * VideoPlayerFragmentArgs.fromBundle.
     */
    private val navArgs: VideoPlayerFragmentArgs by navArgs()

    /**
     * Scoped to the activity rather than the fragment, so seekPosition, playerState, fullScreen
     * and initialized outlive a recreated fragment view within the same activity, such as after
     * rotation.
     */
    private val viewModel: VideoPlayerViewModel by viewModels(ownerProducer = { requireActivity() }) {
        viewModelFactory
    }

    private val playerOptionBuilder: GSYVideoOptionBuilder = GSYVideoOptionBuilder()

    /**
     * Created in bindView, so it stays null until then. Only resolveByClick is used on it, to
     * rotate on demand.
     */
    private var orientationUtils: OrientationUtils? = null

    override fun getLayoutId() = R.layout.fragment_video_player

    override fun initData() {
    }

    override fun bindView(binding: FullScreenVideoBinding) {
        this.binding.lifecycleOwner = this
        this.binding.videoModel = viewModel

        // These four fields are overwritten from the arguments on every bindView, while
        // seekPosition, playerState and initialized carry over from earlier binds.
        viewModel.url = navArgs.url
        viewModel.title = navArgs.title
        viewModel.rotateEnabled = navArgs.isLand
        viewModel.fullScreenButtonVisible = navArgs.enableShowFullScreen

        val orientation = resources.configuration.orientation
        adjustMarginForOrientation(orientation)

        //======================= begin ================================
        orientationUtils = OrientationUtils(requireActivity(), binding.videoView).apply {
            // Sensor-driven rotation is switched off, so the screen turns only through
            // resolveByClick.
            setEnable(false)
        }
        // Rotates once when the screen opens in portrait with isLand set and fullscreen not yet
        // recorded. In landscape the condition is false, so a view rebuilt in landscape does not
        // rotate again.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && viewModel.rotateEnabled && !viewModel.fullScreen) {
            orientationUtils?.resolveByClick()
        }
        // Builds the player with caching during playback, custom fullscreen icons, PlayerCallback
        // for playback events and handleStateChange as the state listener. The later
        // setIsTouchWiget(true) replaces the earlier false.
        playerOptionBuilder?.setIsTouchWiget(false)
            ?.setUrl(viewModel.url)
            ?.setVideoTitle(viewModel.title)
            ?.setCacheWithPlay(true)
            ?.setPlayTag(MomentDetailVideoBinder::class.java.name)
            ?.setEnlargeImageRes(R.mipmap.ic_player_fullscreen)
            ?.setShrinkImageRes(R.mipmap.ic_player_exit_fullscreen)
            ?.setIsTouchWiget(true)
            ?.setIsTouchWigetFull(true)
            ?.setVideoAllCallBack(PlayerCallback(binding, this))
            ?.setGSYStateUiListener { state -> handleStateChange(this, binding, state) }
            ?.build(binding.videoView)

        // The player's own play button is rerouted to onPlayClick, so pausing and resuming go
        // through the view model's playerState and seekPosition.
        binding.videoView.findViewById<ImageView>(R.id.play_btn)
            .setOnClickListener { onPlayClick(this, binding, it) }

        // 不要自动全屏
        binding.videoView.setAutoFullWithSize(false)
        // 全屏动画取消
        binding.videoView.setShowFullAnimation(false)

        // 标题栏相关的控制
        binding.videoView.titleTextView?.visibility = View.VISIBLE
        binding.videoView.backButton?.visibility = View.VISIBLE
        // The button is hidden only when the arguments set enableShowFullScreen to false.
        binding.videoView.fullscreenButton?.visibility =
            if (viewModel.fullScreenButtonVisible) View.VISIBLE else View.GONE
        binding.videoView.backButton?.setOnClickListener { onBackClick(this, it) }
        // Backing out of the fullscreen window calls onBackFullscreen and leaves this screen open.
        binding.videoView.setBackFromFullScreenListener { onFullscreenBackClick(binding, it) }

        // 移除切换清晰度
        binding.videoView.setCanAdjustQuality(false)
        binding.videoView.setShowPauseCover(true)
        // 继续播放
        binding.videoView.setSeekOnStart(viewModel.seekPosition)
        // This start runs on every bind from the stored seekPosition. On the first bind
        // seekPosition is still 0, and the block below restarts playback at the argument's
        // position.
        binding.videoView.startPlayLogic()

        // 监听全屏按钮
        binding.videoView.fullscreenButton.setOnClickListener {
            onFullscreenClick(
                this,
                binding,
                it
            )
        }
        //======================= end ================================
        if (!viewModel.initialized) {
            // Runs once per view model. playPosition, an Int, is widened to Long, stored as
            // seekPosition, and playback starts again from it.
            viewModel.seekPosition = navArgs.playPosition.toLong()
            binding.videoView.setSeekOnStart(viewModel.seekPosition)
            binding.videoView.startPlayLogic()
            // Marks the video as playing for handleStateChange and onPlayClick.
            viewModel.playerState = GSYVideoView.CURRENT_STATE_PLAYING
            // Setting this flag keeps later binds, such as after rotation, from jumping back to
            // the argument's start position.
            viewModel.initialized = true
        }
    }

    /**
     * In portrait the whole layout gets a top margin of BarUtils.getStatusBarHeight(). In landscape only the player's
     * top bar gets it.
     */
    private fun adjustMarginForOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // In portrait the status bar is also painted black. The landscape branch leaves
                // the bar colour as it is.
                BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.black))
                (binding.layoutRoot.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    BarUtils.getStatusBarHeight(),
                    0,
                    0
                )
                // Assigning the params back to the view makes it request a layout, so the changed
                // margins take effect.
                binding.layoutRoot.layoutParams =
                    binding.layoutRoot.layoutParams as ViewGroup.MarginLayoutParams
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                (binding.videoView.topContainer.layoutParams as ViewGroup.MarginLayoutParams)
                    .setMargins(0, BarUtils.getStatusBarHeight(), 0, 0)
                binding.videoView.topContainer.layoutParams =
                    binding.videoView.topContainer.layoutParams as ViewGroup.MarginLayoutParams
            }
        }
    }

    /**
     * Opens the player's fullscreen window, then rotates through orientationUtils. The rotation is
     * skipped while orientationUtils is still null.
     */
    private fun enterFullscreen(context: Context, player: StandardGSYVideoPlayer) {
        player.startWindowFullscreen(context, false, false)
        // 旋转
        orientationUtils?.resolveByClick()
    }

    /**
     * The position is read before Initializer.releaseAll runs and is posted to EventBus
     * subscribers as a VideoPositionEvent. When navigateUp has nothing to pop, the hosting
     * activity is finished instead.
     */
    override fun onBack() {
        // 记录播放位置
        val currentPosition = binding.videoView.currentPositionWhenPlaying
        Initializer.releaseAll()
        EventBus.getDefault().post(VideoPositionEvent(currentPosition))
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    companion object {

        /**
         * Keeps the fragment's view model in step with player events. It also sets Initializer's
         * mute flag around fullscreen: on when entering, off when quitting fullscreen or on a stop
         * click.
         */
        private class PlayerCallback(
            private val binding: FullScreenVideoBinding,
            private val fragment: VideoPlayerFragment
        ) : GSYSampleCallBack() {

            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
                // Each of these callbacks marks the state as playing, so handleStateChange
                // does not pause the video again.
                fragment.viewModel.playerState = GSYVideoView.CURRENT_STATE_PLAYING
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                fragment.viewModel.playerState = GSYVideoView.CURRENT_STATE_PLAYING
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                fragment.viewModel.playerState = GSYVideoView.CURRENT_STATE_PLAYING
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                Initializer.instance().setNeedMute(false)
                // objects[0] is cast to String? and shown as the title of the current player.
                binding.videoView.currentPlayer?.titleTextView?.text =
                    objects[0] as String?
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                super.onEnterFullscreen(url, *objects)
                // Entering fullscreen mutes and then releases the players held by Initializer.
                Initializer.instance().setNeedMute(true)
                Initializer.releaseAll()
            }

            override fun onPlayResume(url: String?, vararg objects: Any?) {
                super.onPlayResume(url, *objects)
                fragment.viewModel.playerState = GSYVideoView.CURRENT_STATE_PLAYING
            }

            override fun onClickStop(url: String?, vararg objects: Any?) {
                super.onClickStop(url, *objects)
                Initializer.instance().setNeedMute(false)
            }

        }

        // 播放器状态：2 为播放中，5 为暂停
        @JvmStatic
        private fun handleStateChange(
            fragment: VideoPlayerFragment,
            binding: FullScreenVideoBinding,
            state: Int
        ) {
            // If the player reports playing while the view model says paused, the video is
            // paused again. This keeps a user's pause from being undone by an automatic start.
            if (state == GSYVideoView.CURRENT_STATE_PLAYING) {
                val viewModel = fragment.viewModel
                // Only a PLAYING report combined with a stored PAUSE is acted on. A PLAYING report
                // while playerState is PLAYING, or any other reported state, changes nothing.
                if (viewModel.playerState == GSYVideoView.CURRENT_STATE_PAUSE) {
                    binding.videoView.onVideoPause()
                }
            }
        }

        @JvmStatic
        private fun onPlayClick(
            fragment: VideoPlayerFragment,
            binding: FullScreenVideoBinding,
            view: View?
        ) {
            // Toggles on the view model's playerState, not the player's own state, so any value
            // other than PAUSE, including the initial -1, counts as playing and leads to a pause.
            // Resuming restarts playback through startPlayLogic at the saved seekPosition rather
            // than resuming in place. Pausing stores currentPositionWhenPlaying there first.
            val viewModel = fragment.viewModel
            if (viewModel.playerState == GSYVideoView.CURRENT_STATE_PAUSE) {
                binding.videoView.setSeekOnStart(viewModel.seekPosition)
                binding.videoView.startPlayLogic()
                viewModel.playerState = GSYVideoView.CURRENT_STATE_PLAYING
            } else {
                viewModel.seekPosition = binding.videoView.currentPositionWhenPlaying
                binding.videoView.onVideoPause()
                viewModel.playerState = GSYVideoView.CURRENT_STATE_PAUSE
            }
        }

        @JvmStatic
        private fun onBackClick(
            fragment: VideoPlayerFragment,
            view: View?
        ) {
            fragment.onBack()
        }

        @JvmStatic
        private fun onFullscreenBackClick(
            binding: FullScreenVideoBinding,
            view: View?
        ) {
            binding.videoView.onBackFullscreen()
        }

        @JvmStatic
        private fun onFullscreenClick(
            fragment: VideoPlayerFragment,
            binding: FullScreenVideoBinding,
            view: View
        ) {
            // The fullscreen flag, the player's actual state and its position are saved before
            // switching. The next bindView then starts from that seekPosition and skips the
            // portrait rotation.
            fragment.viewModel.fullScreen = true
            fragment.viewModel.playerState = binding.videoView.currentState

            val currentPosition = binding.videoView.currentPositionWhenPlaying
            fragment.viewModel.seekPosition = currentPosition

            fragment.enterFullscreen(fragment.requireActivity(), binding.videoView)
        }

    }

}
