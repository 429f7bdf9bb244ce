/*
 * Runs the broadcaster's live-streaming screen. It creates a V2TXLivePusher that previews the
 * camera into videoView and pushes to the view model's RTMP URL, and it initialises the IM SDK,
 * whose listener reacts to being kicked offline or to an expired signature. bindView wires every
 * button to LivePushStreamViewModel LiveData, and observers turn those values back into view
 * changes and pusher calls. pushState drives the stages from audience-disabled through pushing,
 * pause and end. Comments, gifts and widgets each have their own MultiTypeAdapter, and new gift
 * messages are diffed against the view model's remembered list before they play through
 * AnimationQueue. Danmaku speed, size, area and alpha settings are read from and written to
 * DeviceSettings, and EventBus delivers online-count and close events while the fragment exists.
 */
package com.brarotia.club.module.live

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.rallazo.bindLiveComments
import club.rallazo.bindLiveGifts
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BasePopupView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePusher
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.brarotia.club.R
import com.brarotia.club.module.live.adapter.CommentAdapter
import com.brarotia.club.module.live.adapter.MessageAdapter
import com.brarotia.club.module.live.binder.AuthorCommentBinder
import com.brarotia.club.module.live.binder.LiveActivityWidgetViewBinder
import com.brarotia.club.module.live.binder.NormalCommentBinder
import com.brarotia.club.module.live.binder.NormalGiftBinder
import com.brarotia.club.module.live.binder.NormalGiftCommentBinder
import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel
import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel.Companion.PUSH_STATE
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.TimeUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.bindVisible
import com.brarotia.club.utils.bindItems
import com.brarotia.core.mvvm.base.DataBindingFragment
import util.AppConstants
import app.util.DensityUtils
import app.databinding.LivePushStreamBinding
import event.CloseEvent
import event.OnlineCountEvent
import app.image.loadCircleImage
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.launch
import logging.Logger
import app.live.message.LiveActivityWidgetBean
import app.live.message.UserInfoComment
import app.live.message.NormalGiftBean
import app.live.message.NormalGiftCommentBean
import app.live.message.UserAvatarComment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers

class LivePushStreamFragment :

    DataBindingFragment<LivePushStreamBinding>()

{
    /**
     * 直播推流器
     */
    var pusher: V2TXLivePusher? = null
        /**
         * Outside code can read the pusher, but only bindView assigns it. Until then it is null,
         * which is why call sites use safe calls.
         */
        private set

    /**
     * 视频分辨率
     */
    val resolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080

    private var orientationListener: OrientationEventListener? = null

    /**
     * 观众评论适配器
     */
    private var audienceAdapter = CommentAdapter(ArrayList())

    /**
     * Gift list adapter. Only NormalGiftBean rows are registered, and bindView attaches it to
     * secondRecyclerView.
     */
    private var giftAdapter = MessageAdapter(ArrayList())

    /**
     * Adapter for the activity-widget list in thirdRecyclerView. A tapped LiveActivityWidgetBean
     * is handed to viewModel.openActivityWidget.
     */
    private var widgetAdapter = MultiTypeAdapter(ArrayList())

    /**
     * This is set through updateDialogPopup and is cleared by CloseEvent handling.
     */
    var dialogPopup : BasePopupView? = null
    /**
     * Holds the popup returned by showLiveGamesDialog, so that a CloseEvent can dismiss it and
     * clear the field.
     */
    private var gamesPopup : BasePopupView? = null

    /**
     * IM登录状态监听
     */
    private var imListener: IMListener? = null

    /**
     * ownerProducer scopes the view model to the activity, so it outlives this fragment's view and
     * is shared with anything else in the same activity that requests it the same way. The factory
     * comes from viewModelFactory.
     */
    val viewModel: LivePushStreamViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * 动效道具管理
     */
    val animationQueue = AnimationQueue(this)

    /**
     * Layout inflated for this fragment; bindView receives its binding.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_push_stream
    }

    /**
     * There is no separate data loading step; bindView starts all fetches.
     */
    override fun initData() = Unit

    /**
     * Sets everything up in one pass, and the order matters. The IM listener must exist before
     * initSDK receives it. initControls reads giftsShown and danmakuShown before the observers
     * below run. The pusher must exist before its encoder, camera, microphone and beauty manager
     * are used. Observers registered at the end receive the current LiveData values at once, so
     * their first run also applies the starting state.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun bindView(binding: LivePushStreamBinding) {

        binding.setLiveViewModel(viewModel)
        this.binding.lifecycleOwner = this
        // 初始化
        imListener = IMListener(WeakReference(this))
        initControls()
        // The callback reads pusher at the moment it runs. The beauty manager is set again just
        // after the camera and microphone start below, once the pusher exists.
        viewModel.updateSelfInfo(
            binding.beautyPanel
        ) {
            binding.beautyPanel.setBeautyManager(pusher?.beautyManager)
        }
        // Pusher in RTMP mode that renders into videoView. A new one is created on every bindView,
        // so each new view gets a new pusher.
        pusher = V2TXLivePusherImpl(requireContext(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP)
        pusher!!.setRenderView(binding.videoView)
        // Encoder parameters start from the 1920x1080 resolution at 60 fps; only the resolution
        // mode differs by orientation.
        val para = V2TXLiveDef.V2TXLiveVideoEncoderParam(resolution)
        para.videoFps = 60
        val params = binding.firstRecyclerView.layoutParams as ConstraintLayout.LayoutParams
        // Stored danmaku area setting, matched below against 0, 50 and 100.
        val scale = DeviceSettings.getLivePushDanmakuAreaValue()
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A null gamesUrl counts as no games, so the games icon stays hidden until gamesUrl
            // has a non-empty value.
            val hasGames = viewModel.gamesUrl.value?.isNotEmpty() ?: false
            binding.sixteenthIcon?.bindVisible(hasGames)
            para.videoResolutionMode =
                V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait
            // The initial top margin follows the stored area value, using the same table as
            // applyPreviewMargin for each orientation. Values other than 0, 50 and 100 keep the
            // layout's margin.
            when (scale) {
                0f -> params.topMargin = DensityUtils.dpToPx(300)
                50f -> params.topMargin = DensityUtils.dpToPx(200)
                100f -> params.topMargin = DensityUtils.dpToPx(100)
            }
        } else {
            // Landscape never shows the games icon; the gamesUrl observer also shows it only in
            // portrait.
            binding.sixteenthIcon?.bindVisible(false)
            para.videoResolutionMode =
                V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape
            when (scale) {
                0f -> params.topMargin = DensityUtils.dpToPx(180)
                50f -> params.topMargin = DensityUtils.dpToPx(140)
                100f -> params.topMargin = DensityUtils.dpToPx(100)
            }
        }
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout with the changed margin.
        binding.firstRecyclerView.layoutParams = params
        // Encoder quality is set before the camera and microphone start, so the first frames
        // already use these parameters.
        pusher?.setVideoQuality(para)
        pusher?.startCamera(true)
        pusher?.startMicrophone()
        binding.beautyPanel.setBeautyManager(pusher?.beautyManager)
        binding.beautyPanel.setOnBeautyListener(BeautyListener(binding))
        // Each comment binder gets an empty click callback and viewModel.beautyValue.
        // applyFontSize sets that value to 12, 16 or 20 and then calls notifyDataSetChanged.
        audienceAdapter.register(
            UserInfoComment::class.java,
            NormalCommentBinder({}, viewModel.beautyValue))
        audienceAdapter.register(
            UserAvatarComment::class.java,
            AuthorCommentBinder({}, viewModel.beautyValue))
        audienceAdapter.register(
            NormalGiftCommentBean::class.java,
            NormalGiftCommentBinder({}, viewModel.beautyValue))
        binding.firstRecyclerView.adapter = audienceAdapter
        binding.firstRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        giftAdapter.register(NormalGiftBean::class.java, NormalGiftBinder())
        binding.secondRecyclerView.adapter = giftAdapter
        // reverseLayout is true, so position 0 is laid out at the bottom of the gift list and
        // later positions stack above it.
        binding.secondRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)

        widgetAdapter.register(
            LiveActivityWidgetBean::class.java,
            LiveActivityWidgetViewBinder { widget ->
                viewModel.openActivityWidget(widget)
            })
        // thirdRecyclerView is nullable in the binding, so the widget list is set up only in
        // layouts that contain it. The same holds for every other safe-call view in this fragment.
        binding.thirdRecyclerView?.adapter = widgetAdapter
        binding.thirdRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val config = V2TIMSDKConfig()
        config.setLogLevel(4)
        // initSDK uses the app id from AppConstants. Connection, kick and signature events then
        // arrive in IMListener.
        V2TIMManager.getInstance().initSDK(
            requireContext(),
            AppConstants.imSdkAppId,
            config,
            imListener)

        // The only callback given here leaves the page through exitPage; the view model decides
        // when it fires.
        viewModel.fetchLiveRoomInfo {
            exitPage()
        }
        // Gift data is fetched only when artistId is non-zero, and nothing happens when that fetch
        // reports back.
        if(viewModel.artistId != 0){
            viewModel.fetchLiveGifts{

            }
        }
        // 标题输入同步到 ViewModel
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            // A null Editable is sent as an empty string, so typing never puts null into
            // pushContent.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.updatePushContent(editable?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Back arrow, taking the same path as system back: onBack chooses between exiting and the
        // end-or-pause dialog.
        binding.eleventhIcon.setOnClickListener {
            onBack()
        }
        // 结束直播
        binding.eighthIcon.setOnClickListener {
            // Confirming ends the broadcast by moving pushState to END, and the observer then
            // stops camera, microphone and push. Cancel does nothing.
            XPopUtils.showTitledConfirmDialog(
                requireContext(),
                0,
                StringUtils.getString(R.string.make_sure_end_push),
                {},
                { viewModel.updateRecordState(PUSH_STATE.PUSH_STATE_END) },
                R.string.end_now,
                R.string.not_now,
                true,
                false,
                true
            )
        }
        //静音事件
        binding.eleventhLinearLayout.setOnClickListener {
            // A null micMuted counts as unmuted, so the first tap mutes. The micMuted observer
            // then stops or starts the microphone.
            viewModel.micMuted.value = !(viewModel.micMuted.value ?: false)
        }
        binding.seventhLinearLayout?.setOnClickListener {
            // A null mirrorEnabled counts as enabled, so the first tap sets it to false.
            viewModel.mirrorEnabled.value = !(viewModel.mirrorEnabled.value ?: true)
        }
        binding.firstLinearLayout.setOnClickListener {
            // isShown is false when the panel or any ancestor is hidden, so this reveals the panel
            // in that case too.
            if (binding.beautyPanel.isShown) {
                binding.beautyPanel.visibility = View.GONE
            } else {
                binding.beautyPanel.visibility = View.VISIBLE
            }
        }
        binding.thirdLinearLayout.setOnClickListener {
            // A null danmakuShown counts as shown, so the first tap hides the comment list.
            viewModel.danmakuShown.value = !(viewModel.danmakuShown.value ?: true)
        }
        // 暂停直播
        binding.eighteenthIcon.setOnClickListener {
            // Confirming moves to PAUSE and hides the new-message hint. The PAUSE branch of the
            // pushState observer also hides the comment list itself.
            XPopUtils.showTitleConfirmDialog(
                requireContext(),
                StringUtils.getString(R.string.make_sure_pause_push),
                0,
                StringUtils.getString(R.string.make_sure_pause_push_hint),
                {},
                {
                    viewModel.updateRecordState(PUSH_STATE.PUSH_STATE_PAUSE)
                    binding.twentyThirdText.visibility = View.INVISIBLE
                },
                R.string.confirm_pause,
                R.string.back,
                true,
                false,
                true
            )
        }
        // 竖屏弹窗设置，横屏显示侧边设置面板
        binding.seventeenthIcon.setOnClickListener {
            // Orientation is read at tap time. Portrait gets a dialog whose callbacks write the
            // same view-model values and call the same helpers as the side-panel sliders.
            // Landscape shows secondConstraintLayout, which initControls closes when it is tapped.
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                XPopUtils.showLiveDanmakuSettingDialog(requireContext(),
                    viewModel.giftsShown.value ?: true,
                    viewModel.danmakuShown.value ?: true,
                    { enabled -> viewModel.giftsShown.value = enabled },
                    { enabled -> viewModel.danmakuShown.value = enabled },
                    { value -> applyDelayValue(value) },
                    { value -> applyFontSize(value) },
                    { value -> applyPreviewMargin(value) },
                    { binding.firstRecyclerView.adapter?.notifyDataSetChanged() })
            }else{
                binding.secondConstraintLayout?.visibility = View.VISIBLE
            }
        }
        // 竖屏弹窗菜单，横屏显示侧边菜单面板
        binding.fifteenthIcon.setOnClickListener {
            // Portrait shows the menu dialog, whose toggles flip portrait, mirror and mute with
            // the same null defaults as the buttons. Landscape shows thirdConstraintLayout, which
            // closes when tapped.
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                XPopUtils.showLivePushMenuDialog(requireContext(),
                    { viewModel.portrait.value = !(viewModel.portrait.value ?: true) },
                    { viewModel.mirrorEnabled.value = !(viewModel.mirrorEnabled.value ?: true) },
                    { binding.beautyPanel.visibility = View.VISIBLE },
                    { viewModel.micMuted.value = !(viewModel.micMuted.value ?: false) },
                    viewModel.micMuted.value ?: false)
            }else{
                binding.thirdConstraintLayout?.visibility = View.VISIBLE
            }
        }
        binding.sixteenthIcon?.setOnClickListener {
            // The popup is kept so a CloseEvent can close it. A null gamesUrl is passed as an
            // empty string.
            gamesPopup = XPopUtils.showLiveGamesDialog(requireContext(), viewModel.gamesUrl.value ?: "")
        }
        binding.thirdConstraintLayout?.setOnClickListener {
            binding.thirdConstraintLayout?.visibility = View.GONE
        }
        binding.fifthLinearLayout?.setOnClickListener {
        }
        binding.seventhLinearLayout?.setOnClickListener {
            viewModel.mirrorEnabled.value = !(viewModel.mirrorEnabled.value ?: true)
        }
        binding.sixthLinearLayout?.setOnClickListener {
            viewModel.portrait.value = !(viewModel.portrait.value ?: true)
            binding.thirdConstraintLayout?.visibility = View.GONE
        }
        binding.eighthLinearLayout?.setOnClickListener {
            viewModel.micMuted.value = !(viewModel.micMuted.value ?: false)
        }
        binding.sixthLinearLayout?.setOnClickListener {
            viewModel.portrait.value = !(viewModel.portrait.value ?: true)
        }
        // 点击新消息提示，滚动到最新评论
        binding.twentyThirdText.setOnClickListener {
            // Scrolls to the end of the comment list and clears scrolledAwayFromNewest; that
            // flag's observer then hides this hint.
            binding.firstRecyclerView.smoothScrollToPosition(audienceAdapter.itemCount)
            viewModel.scrolledAwayFromNewest.value = false
        }
        //开播事件
        binding.twentySecondText.setOnClickListener {
            // pushStarted is set on every tap, whatever the current state.
            viewModel.pushStarted.value = true
            // Each tap advances the stage machine one step: DISABLE_AUDIENCE to ENABLE_AUDIENCE,
            // ENABLE_AUDIENCE to START_PUSH, and PAUSE back to START_PUSH. Each of these goes
            // through a confirm dialog; the pushing stages and END act directly. A null or
            // unlisted state does nothing.
            when (viewModel.pushState.value) {
                PUSH_STATE.PUSH_STATE_DISABLE_AUDIENCE -> {
                    // The dialog is offered only when countdownSeconds is below zero, with null
                    // counting as -1. For example, with 3 seconds left the tap has no visible
                    // effect.
                    if ((viewModel.countdownSeconds.value ?: -1) < 0) {
                        XPopUtils.showTitleConfirmDialog(
                            requireContext(),
                            StringUtils.getString(R.string.make_sure_enable_audience),
                            0,
                            StringUtils.getString(R.string.make_sure_enable_audience_hint),
                            {},
                            { viewModel.updateRecordState(PUSH_STATE.PUSH_STATE_ENABLE_AUDIENCE) },
                            R.string.allow,
                            R.string.not_now,
                            true,
                            false,
                            true
                        )
                    }
                }
                PUSH_STATE.PUSH_STATE_ENABLE_AUDIENCE -> {
                    XPopUtils.showTitledConfirmDialog(
                        requireContext(),
                        0,
                        StringUtils.getString(R.string.make_sure_start_push),
                        {},
                        { viewModel.updateRecordState(PUSH_STATE.PUSH_STATE_START_PUSH) },
                        R.string.start_now,
                        R.string.not_now,
                        true,
                        false,
                        true
                    )
                }
                // In both pushing stages the button is transparent, but a tap still reports the
                // live state through updateArtistLiveState.
                PUSH_STATE.PUSH_STATE_START_PUSH -> {
                    viewModel.updateArtistLiveState()
                }
                PUSH_STATE.PUSH_STATE_PUSHING -> {
                    viewModel.updateArtistLiveState()
                }
                PUSH_STATE.PUSH_STATE_PAUSE -> {
                    XPopUtils.showTitledConfirmDialog(
                        requireContext(),
                        0,
                        StringUtils.getString(R.string.make_sure_continue_push),
                        {},
                        { viewModel.updateRecordState(PUSH_STATE.PUSH_STATE_START_PUSH) },
                        R.string.to_continue,
                        R.string.not_now,
                        true,
                        false,
                        true
                    )
                }
                // In the end stage the button reads back and leaves the page through onBack.
                PUSH_STATE.PUSH_STATE_END -> {
                    onBack()
                }
                else -> {}
            }
        }
        binding.secondLinearLayout.setOnClickListener {
            binding.beautyPanel.show()
        }
        // 手动滑动评论列表时显示新消息提示
        binding.firstRecyclerView.addOnItemTouchListener(object :
            RecyclerView.SimpleOnItemTouchListener() {
            // Only ACTION_MOVE is examined, and false is returned so the list still receives the
            // touch and scrolls normally.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_MOVE) {
                    // canScrollVertically(1) is true while the list is not at its bottom. So
                    // scrolledAwayFromNewest means the user has scrolled away from the newest comment, and
                    // the new-message hint should show.
                    viewModel.scrolledAwayFromNewest.value = binding.firstRecyclerView.canScrollVertically(1)
                }
                return false
            }
        })
        // Each branch sets the full group of visibilities for its stage, so any stage can follow
        // any other without leftover views. LiveData replays the current value when a new view
        // starts observing, so a recreated view in START_PUSH or PUSHING calls startPush again.
        viewModel.pushState.observe(viewLifecycleOwner) {
            when (it) {
                PUSH_STATE.PUSH_STATE_DISABLE_AUDIENCE -> {
                    binding.tenthLinearLayout.visibility = View.INVISIBLE
                    binding.eighteenthIcon.visibility = View.INVISIBLE
                    binding.ninthLinearLayout.visibility = View.VISIBLE
                    binding.liveStateLayout.visibility = View.INVISIBLE
                    binding.eighthIcon.visibility = View.INVISIBLE
                    binding.eleventhIcon.visibility = View.VISIBLE
                    binding.firstRecyclerView.visibility = View.INVISIBLE
                    binding.twelfthIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_live_push_state0))
                    binding.seventeenthText.text = StringUtils.getString(R.string.live_push_state0)
                    binding.twentySecondText.alpha = 0.5f
                    binding.twentySecondText.text = StringUtils.getString(R.string.enable_audience)
                    binding.fifthConstraintLayout.visibility = View.VISIBLE
                    binding.thirdLinearLayout.visibility = View.GONE
                    binding.liveStateView.visibility = View.VISIBLE
                    binding.thirdRecyclerView?.visibility = View.GONE
                    binding.liveStateView.setPushState(false)
                    // Entering this stage starts the view model's countdown, which shows
                    // twentyFourthText while it runs and hides it through the second callback.
                    viewModel.startCountdown(
                        { binding.twentyFourthText.visibility = View.VISIBLE },
                        { binding.twentyFourthText.visibility = View.GONE }
                    )
                }
                PUSH_STATE.PUSH_STATE_ENABLE_AUDIENCE -> {
                    binding.tenthLinearLayout.visibility = View.INVISIBLE
                    binding.eighteenthIcon.visibility = View.INVISIBLE
                    binding.ninthLinearLayout.visibility = View.VISIBLE
                    binding.liveStateLayout.visibility = View.INVISIBLE
                    binding.eighthIcon.visibility = View.INVISIBLE
                    binding.eleventhIcon.visibility = View.VISIBLE
                    binding.firstRecyclerView.visibility = View.VISIBLE
                    binding.twelfthIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_live_push_state0))
                    binding.seventeenthText.text = StringUtils.getString(R.string.live_push_state1)
                    binding.twentySecondText.alpha = 1.0f
                    binding.twentySecondText.text =
                        StringUtils.getString(R.string.start_pushing_live)
                    binding.fifthConstraintLayout.visibility = View.GONE
                    binding.thirdLinearLayout.visibility = View.VISIBLE
                    binding.liveStateView.visibility = View.VISIBLE
                    binding.liveStateView.setPushState(true)
                    binding.thirdRecyclerView?.visibility = View.GONE
                }
                PUSH_STATE.PUSH_STATE_START_PUSH -> {
                    binding.tenthLinearLayout.visibility = View.VISIBLE
                    binding.eighteenthIcon.visibility = View.VISIBLE
                    binding.ninthLinearLayout.visibility = View.INVISIBLE
                    binding.liveStateLayout.visibility = View.VISIBLE
                    binding.eighthIcon.visibility = View.VISIBLE
                    binding.eleventhIcon.visibility = View.INVISIBLE
                    binding.firstRecyclerView.visibility = View.VISIBLE
                    binding.twelfthIcon.setImageDrawable(
                        ResourceUtils.getDrawable(R.mipmap.ic_live_push_state2)
                    )
                    binding.seventeenthText.text = StringUtils.getString(R.string.live_push_state2)
                    binding.twentySecondText.linksClickable = false
                    binding.twentySecondText.alpha = 0f
                    binding.twentySecondText.text = StringUtils.getString(R.string.pushing)
                    binding.fifthConstraintLayout.visibility = View.GONE
                    binding.thirdLinearLayout.visibility = View.VISIBLE
                    binding.liveStateView.visibility = View.GONE
                    binding.thirdRecyclerView?.visibility = View.GONE
                    // Pushes to rtmpUrl, or to an empty string when it is null. A result of 0
                    // shows the started toast; -2, -5 and -3 show the URL, license and refused
                    // toasts; any other code, or a null pusher, shows nothing.
                    when (pusher?.startPush(viewModel.rtmpUrl.value ?: "")) {
                        0->{
                            ToastUtils.showShort(R.string.start_pushing)
                        }
                        -2->{
                            ToastUtils.showShort(R.string.invalid_push_url)
                        }
                        -5->{
                            ToastUtils.showShort(R.string.invalid_push_license)
                        }
                        -3->{
                            ToastUtils.showShort(R.string.refused_stream)
                        }
                    }
                }
                PUSH_STATE.PUSH_STATE_PUSHING -> {
                    binding.tenthLinearLayout.visibility = View.VISIBLE
                    binding.eighteenthIcon.visibility = View.VISIBLE
                    binding.ninthLinearLayout.visibility = View.INVISIBLE
                    binding.liveStateLayout.visibility = View.VISIBLE
                    binding.eighthIcon.visibility = View.VISIBLE
                    binding.eleventhIcon.visibility = View.INVISIBLE
                    binding.firstRecyclerView.visibility = View.VISIBLE
                    binding.twelfthIcon.setImageDrawable(
                        ResourceUtils.getDrawable(R.mipmap.ic_live_push_state2)
                    )
                    binding.seventeenthText.text = StringUtils.getString(R.string.live_push_state2)
                    binding.twentySecondText.linksClickable = false
                    binding.twentySecondText.alpha = 0f
                    binding.twentySecondText.text = StringUtils.getString(R.string.pushing)
                    binding.fifthConstraintLayout.visibility = View.GONE
                    binding.thirdLinearLayout.visibility = View.VISIBLE
                    binding.liveStateView.visibility = View.GONE
                    // The widget list is shown only while pushing and is filled from liveEvents
                    // immediately, without waiting for its observer.
                    binding.thirdRecyclerView?.visibility = View.VISIBLE
                    binding.thirdRecyclerView?.bindItems(viewModel.liveEvents.value)
                    Logger.d("dddddd 2")
                    // Same result handling as in START_PUSH.
                    when (pusher?.startPush(viewModel.rtmpUrl.value ?: "")) {
                        0->{
                            ToastUtils.showShort(R.string.start_pushing)
                        }
                        -2->{
                            ToastUtils.showShort(R.string.invalid_push_url)
                        }
                        -5->{
                            ToastUtils.showShort(R.string.invalid_push_license)
                        }
                        -3->{
                            ToastUtils.showShort(R.string.refused_stream)
                        }
                    }
                }
                PUSH_STATE.PUSH_STATE_PAUSE -> {
                    binding.tenthLinearLayout.visibility = View.INVISIBLE
                    binding.eighteenthIcon.visibility = View.INVISIBLE
                    binding.ninthLinearLayout.visibility = View.VISIBLE
                    binding.liveStateLayout.visibility = View.INVISIBLE
                    binding.eighthIcon.visibility = View.INVISIBLE
                    binding.eleventhIcon.visibility = View.VISIBLE
                    // Pause hides the comment list and the end and pause buttons, and brings back
                    // the back arrow. No pusher call is made in this stage.
                    binding.firstRecyclerView.visibility = View.INVISIBLE
                    binding.twelfthIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_live_push_state0))
                    binding.seventeenthText.text = StringUtils.getString(R.string.live_push_state3)
                    binding.twentySecondText.linksClickable = true
                    binding.twentySecondText.alpha = 1.0f
                    binding.twentySecondText.text =
                        StringUtils.getString(R.string.continue_pushing)
                    binding.fifthConstraintLayout.visibility = View.GONE
                    binding.thirdLinearLayout.visibility = View.GONE
                    binding.liveStateView.visibility = View.GONE
                    binding.thirdRecyclerView?.visibility = View.GONE
                }
                // The end stage hides the preview and shows tenthIcon with the end texts, then
                // stops camera, microphone and push and releases videoView. onDestroyView makes
                // these calls too when the view goes away.
                PUSH_STATE.PUSH_STATE_END -> {
                    binding.tenthLinearLayout.visibility = View.INVISIBLE
                    binding.eighteenthIcon.visibility = View.INVISIBLE
                    binding.ninthLinearLayout.visibility = View.INVISIBLE
                    binding.liveStateLayout.visibility = View.INVISIBLE
                    binding.eighthIcon.visibility = View.INVISIBLE
                    binding.eleventhIcon.visibility = View.VISIBLE
                    binding.twelfthIcon.visibility = View.INVISIBLE
                    binding.seventeenthText.visibility = View.INVISIBLE
                    binding.twentySecondText.linksClickable = true
                    binding.twentySecondText.alpha = 1.0f
                    binding.twentySecondText.text = StringUtils.getString(R.string.back)
                    binding.videoView.visibility = View.GONE
                    binding.tenthIcon.visibility = View.VISIBLE
                    binding.fifteenthText.visibility = View.VISIBLE
                    binding.sixteenthText.visibility = View.VISIBLE
                    binding.firstRecyclerView.visibility = View.INVISIBLE
                    binding.fifthConstraintLayout.visibility = View.GONE
                    binding.fifteenthText.text =
                        StringUtils.getString(R.string.streaming_end)
                    binding.liveStateView.visibility = View.GONE
                    binding.thirdRecyclerView?.visibility = View.GONE
                    pusher?.stopCamera();
                    pusher?.stopMicrophone();
                    pusher?.stopPush();
                    this.binding.videoView.onDestroy();
                }
                else -> {}
            }
        }


        // Only positive values update the text. At zero or below the last text stays, and the
        // countdown's own callback hides it.
        viewModel.countdownSeconds.observe(viewLifecycleOwner) {
            if (it > 0) {
                binding.twentyFourthText.text = String.format(
                    StringUtils.getString(R.string.format_push_countdown),
                    it
                )
            }
        }
        // Also runs for the initial value, so at startup an unmuted state starts the microphone
        // again. The icon shows what the next tap will do: when muted, it shows the enable-voice
        // image.
        viewModel.micMuted.observe(viewLifecycleOwner) {
            if (it) {
                    binding.fourteenthIcon?.setImageDrawable(
                        ResourceUtils.getDrawable(
                            R.mipmap.ic_push_enable_voice
                        )
                    )
                    binding.nineteenthText?.text = StringUtils.getString(R.string.close_mute)
                    binding.fifthIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_push_enable_voice))
                    binding.twentySixthText.text = StringUtils.getString(R.string.close_mute)
                    pusher?.stopMicrophone()
            } else {
                    binding.fourteenthIcon?.setImageDrawable(
                        ResourceUtils.getDrawable(
                            R.mipmap.ic_push_disable_voice
                        )
                    )
                    binding.nineteenthText?.text = StringUtils.getString(R.string.set_mute)
                    binding.fifthIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_push_disable_voice))
                    binding.twentySixthText.text = StringUtils.getString(R.string.mute)
                    pusher?.startMicrophone()
            }
        }
        // danmakuShown only shows or hides the comment list and its new-message hint here. No
        // pusher call is made from this observer.
        viewModel.danmakuShown.observe(viewLifecycleOwner) {
            if (it) {
                binding.fourthIcon.setImageDrawable(
                    ResourceUtils.getDrawable(
                        R.mipmap.ic_push_disable_danmaku
                    )
                )
                binding.twentyFifthText.text = StringUtils.getString(R.string.close_danmaku)
                binding.firstRecyclerView.visibility = View.VISIBLE
                // The hint reappears only if the user had scrolled away. The flag must be exactly
                // true; null counts as not scrolled.
                if (viewModel.scrolledAwayFromNewest.value == true) {
                    binding.twentyThirdText.visibility = View.VISIBLE
                } else {
                    binding.twentyThirdText.visibility = View.INVISIBLE
                }
            } else {
                binding.fourthIcon.setImageDrawable(
                    ResourceUtils.getDrawable(
                        R.mipmap.ic_push_enable_danmaku
                    )
                )
                binding.twentyFifthText.text = StringUtils.getString(R.string.launch_danmaku)
                binding.firstRecyclerView.visibility = View.INVISIBLE
                binding.twentyThirdText.visibility = View.INVISIBLE
            }
        }
        // The mirror call runs inside lifecycleScope, so it is dropped if the fragment is
        // destroyed first. The first delivery applies the stored value to the encoder.
        viewModel.mirrorEnabled.observe(viewLifecycleOwner) { enabled ->
            lifecycleScope.launch {
                pusher?.setEncoderMirror(enabled)
            }
        }
        // Both avatar views use the same URL; tenthIcon is the one shown in the end stage.
        viewModel.avatarUrl.observe(viewLifecycleOwner) {
            binding.seventhIcon.loadCircleImage(it, R.drawable.bg_btn_white4_circle)
            binding.tenthIcon.loadCircleImage(it,R.drawable.bg_btn_white4_circle)
        }
        viewModel.durationSeconds.observe(viewLifecycleOwner) {
            binding.fourteenthText.text = it.toString()
        }
        // thirteenthText is also written by the OnlineCountEvent handler, so it shows whichever
        // update arrived last.
        viewModel.pendingCount.observe(viewLifecycleOwner) {
            binding.thirteenthText.text = it.toString()
        }
        viewModel.commentList.observe(viewLifecycleOwner) { messages ->
            binding.firstRecyclerView.bindLiveComments(messages)
            // Auto-scroll happens only when scrolledAwayFromNewest is exactly false, so nothing
            // scrolls while it is still null.
            if (viewModel.scrolledAwayFromNewest.value == false)
                binding.firstRecyclerView.smoothScrollToPosition(audienceAdapter.itemCount)
        }
        viewModel.scrolledAwayFromNewest.observe(viewLifecycleOwner) {
             if(it)
                 binding.twentyThirdText.bindVisible(true)
            else
                 binding.twentyThirdText.bindVisible(false)
        }
        viewModel.durationSeconds.observe(viewLifecycleOwner) {
            binding.fourteenthText.text = TimeUtils.formatDuration(it)
        }
        // Comparing with the current text stops a loop. setText fires afterTextChanged, which
        // sends the same string back through updatePushContent; the next delivery is then equal,
        // so nothing is set.
        viewModel.pushContent.observe(viewLifecycleOwner) { content ->
            val temp = binding.inputEditText.text.toString()
            if(temp != content){
                binding.inputEditText.setText(content)
            }
        }
        // The games icon needs both a non-empty URL and portrait orientation at the moment the
        // value arrives.
        viewModel.gamesUrl.observe(viewLifecycleOwner){
            if(it.isEmpty()){
                binding.sixteenthIcon?.bindVisible(false)
            }else{
                binding.sixteenthIcon?.bindVisible(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            }
        }
        // portrait picks the requested screen orientation: true for portrait, false for
        // landscape. The render rotation is reset to 0 either way.
        viewModel.portrait.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            pusher?.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
        }
        viewModel.giftMessages.observe(viewLifecycleOwner){ messages ->
            binding.secondRecyclerView.bindLiveGifts(messages)
            // 过滤已展示过的礼物消息，避免重复播放
            val diff : MutableList<Any> = ArrayList()
            // The first batch is taken whole: every message is both played and remembered.
            if(viewModel.displayedGiftMessages.isEmpty()){
                diff.addAll(messages)
                viewModel.displayedGiftMessages.addAll(messages)
            }else{
                // A new batch is checked against every remembered gift message, and then only the
                // last two remembered messages are kept before the batch is added. For example, if
                // the remembered list is [a, b, c] and the batch is [b, c, d], the diff is [d], the
                // list is cut to [b, c], and the list becomes [b, c, b, c, d].
                diff.addAll(messages.minus(viewModel.displayedGiftMessages.toSet()))
                viewModel.displayedGiftMessages = viewModel.displayedGiftMessages.takeLast(2).toMutableList()
                viewModel.displayedGiftMessages.addAll(messages)
            }
            // The same iterator goes to animationQueue before its first element is taken here, so
            // the queue and this call share one cursor over diff. An empty diff plays nothing and
            // leaves the queue as it was.
            val iterator = diff.iterator()
            if (iterator.hasNext()) {
                animationQueue.setQueue(iterator)
                playGiftAnimation(iterator.next())
            }
        }
        // giftsShown toggles the gift list, and playGiftAnimation checks it before playing
        // gift effects.
        viewModel.giftsShown.observe(viewLifecycleOwner){
            binding.secondRecyclerView.bindVisible(it)
        }
        viewModel.liveEvents.observe(viewLifecycleOwner){
            // The widget list follows liveEvents; the safe call skips it when the layout has no
            // thirdRecyclerView.
            binding.thirdRecyclerView?.bindItems(it)
        }
    }

    /**
     * Prepares the side panel from stored settings: switch images come from the view model, and
     * sliders and seek bar come from DeviceSettings. bindView calls it before the pusher exists,
     * and nothing here touches the pusher.
     */
    private fun initControls() {
        binding.firstConstraintLayout?.setOnClickListener {
        }
        binding.secondConstraintLayout?.setOnClickListener {
            binding.secondConstraintLayout?.visibility = View.GONE
        }
        // A null giftsShown counts as on, matching the null defaults used elsewhere.
        if (viewModel.giftsShown.value != false) {
            binding.secondIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_on))
            binding.twelfthText?.text = StringUtils.getString(R.string.launch)
        } else {
            binding.secondIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_off))
            binding.twelfthText?.text = StringUtils.getString(R.string.close)
        }
        if (viewModel.danmakuShown.value != false) {
            binding.firstIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_on))
            binding.tenthText?.text = StringUtils.getString(R.string.launch)
            setDanmakuSettingsEnabled(true)
        } else {
            binding.firstIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_off))
            binding.tenthText?.text = StringUtils.getString(R.string.close)
            setDanmakuSettingsEnabled(false)
        }
        // 礼物特效开关
        binding.secondIcon?.setOnClickListener {
            // The switch state is read from the image itself. The current drawable's constantState
            // is compared with a freshly loaded on drawable, so the picture, not a field, decides
            // which way the tap goes.
            if (binding.secondIcon?.drawable?.current?.constantState ==
                ResourceUtils.getDrawable(R.drawable.ic_push_switch_on).constantState
            ) {
                binding.secondIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_off))
                binding.twelfthText?.text = StringUtils.getString(R.string.close)
                viewModel.giftsShown.value = false
            } else {
                binding.secondIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_on))
                binding.twelfthText?.text = StringUtils.getString(R.string.launch)
                viewModel.giftsShown.value = true
            }
        }
        // 弹幕开关
        binding.firstIcon?.setOnClickListener {
            if (binding.firstIcon?.drawable?.current?.constantState ==
                ResourceUtils.getDrawable(R.drawable.ic_push_switch_on).constantState
            ) {
                binding.firstIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_off))
                binding.tenthText?.text = StringUtils.getString(R.string.close)
                viewModel.danmakuShown.value = false
                // Turning danmaku off also disables the speed, size, area and alpha controls.
                setDanmakuSettingsEnabled(false)
            } else {
                binding.firstIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_push_switch_on))
                binding.tenthText?.text = StringUtils.getString(R.string.launch)
                viewModel.danmakuShown.value = true
                setDanmakuSettingsEnabled(true)
            }
        }
        // Each slider listener updates its label, stores the value and applies it. The listener is
        // added before the stored value is assigned. If that value differs from the slider's
        // current one, the assignment runs the listener and applies the setting at startup.
        binding.thirdSlider?.addOnChangeListener { _, value, _ ->
            updateSpeedLabel(value)
            DeviceSettings.setLivePushDanmakuSpeedValue(value)
            applyDelayValue(value)
        }
        binding.thirdSlider?.value = DeviceSettings.getLivePushDanmakuSpeedValue()
        updateSpeedLabel(DeviceSettings.getLivePushDanmakuSpeedValue())
        binding.secondSlider?.addOnChangeListener { _, value, _ ->
            updateSizeLabel(value)
            DeviceSettings.setLivePushDanmakuSizeValue(value)
            applyFontSize(value)
        }
        binding.secondSlider?.value = DeviceSettings.getLivePushDanmakuSizeValue()
        updateSizeLabel(DeviceSettings.getLivePushDanmakuSizeValue())
        binding.firstSlider?.addOnChangeListener { _, value, _ ->
            updateScaleLabel(value)
            DeviceSettings.setLivePushDanmakuAreaValue(value)
            applyPreviewMargin(value)
        }
        binding.firstSlider?.value = DeviceSettings.getLivePushDanmakuAreaValue()
        updateScaleLabel(DeviceSettings.getLivePushDanmakuAreaValue())
        // SeekBarListener updates the percentage text while dragging and stores the alpha only
        // when the drag ends. Setting progress afterwards also refreshes the text through
        // onProgressChanged.
        binding.seekBar?.setOnSeekBarChangeListener(SeekBarListener(this))
        binding.seekBar?.progress = DeviceSettings.getLivePushDanmakuAlphaValue()
        // Alpha is shown as a whole percentage; for example, 80 becomes 80%.
        binding.fifthText?.text = String.format("%d%%", DeviceSettings.getLivePushDanmakuAlphaValue())
    }

    // 弹幕设置项的可用状态与滑块样式
    private fun setDanmakuSettingsEnabled(enabled: Boolean) {
        // The enabled flag switches the slider thumb stroke and the seek bar thumb together: black
        // stroke and the light thumb when enabled, btn_white1 stroke and the plain thumb when
        // disabled.
        binding.secondSlider?.isEnabled = enabled
        binding.thirdSlider?.isEnabled = enabled
        binding.firstSlider?.isEnabled = enabled
        binding.seekBar?.isEnabled = enabled
        val strokeColor = if (enabled) R.color.black else R.color.btn_white1
        binding.secondSlider?.setThumbStrokeColorResource(strokeColor)
        binding.thirdSlider?.setThumbStrokeColorResource(strokeColor)
        binding.firstSlider?.setThumbStrokeColorResource(strokeColor)
        binding.seekBar?.thumb = ResourceUtils.getDrawable(
            if (enabled) R.drawable.bg_progress_thumb_light else R.drawable.bg_progress_thumb
        )
    }

    /**
     * Maps the speed setting to commentInterval in milliseconds: 0 gives 5000, 50 gives 2000 and
     * 100 gives 1000. Any other value leaves the interval unchanged.
     */
    private fun applyDelayValue(value: Float){
        when (value) {
            0f -> viewModel.commentInterval.value = 5000L
            50f -> viewModel.commentInterval.value = 2000L
            100f -> viewModel.commentInterval.value = 1000L
        }
    }

    /**
     * Shows the area setting's name: 0 is lowerpart, 50 is central and 100 is fullscreen; other
     * values keep the old label. These steps match applyPreviewMargin, where a larger value means
     * a smaller top margin for the comment list.
     */
    private fun updateScaleLabel(value: Float) {
        when (value) {
            0f -> {
                binding.fourthText?.text = StringUtils.getString(R.string.lowerpart)
            }
            50f -> {
                binding.fourthText?.text = StringUtils.getString(R.string.central)
            }
            100f -> {
                binding.fourthText?.text = StringUtils.getString(R.string.fullscreen)
            }
        }
    }

    /**
     * Size labels for 0, 50 and 100, the same steps that applyFontSize maps to 12, 16 and 20.
     */
    private fun updateSizeLabel(value: Float) {
        when (value) {
            0f -> {
                binding.sixthText?.text = StringUtils.getString(R.string.moderate)
            }
            50f -> {
                binding.sixthText?.text = StringUtils.getString(R.string.lager)
            }
            100f -> {
                binding.sixthText?.text = StringUtils.getString(R.string.big)
            }
        }
    }

    /**
     * Speed labels: 0 is slower, matching the 5000 ms interval, and 100 is faster, matching 1000
     * ms.
     */
    private fun updateSpeedLabel(value: Float) {
        when (value) {
            0f -> {
                binding.eighthText?.text = StringUtils.getString(R.string.slower)
            }
            50f -> {
                binding.eighthText?.text = StringUtils.getString(R.string.moderate)
            }
            100f -> {
                binding.eighthText?.text = StringUtils.getString(R.string.faster)
            }
        }
    }

    /**
     * Moves the comment list's top edge for the area setting, according to the current
     * orientation. For example, 50 gives 200 dp in portrait and 140 dp in landscape, converted to
     * pixels. Afterwards it scrolls to the newest comment and clears scrolledAwayFromNewest, which
     * hides the hint.
     */
    private fun applyPreviewMargin(value: Float){
        val params = binding.firstRecyclerView.layoutParams as ConstraintLayout.LayoutParams
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            when (value) {
                0f -> params.topMargin = DensityUtils.dpToPx(300)
                50f -> params.topMargin = DensityUtils.dpToPx(200)
                100f -> params.topMargin = DensityUtils.dpToPx(100)
            }
        }else{
            when (value) {
                0f -> params.topMargin = DensityUtils.dpToPx(180)
                50f -> params.topMargin = DensityUtils.dpToPx(140)
                100f -> params.topMargin = DensityUtils.dpToPx(100)
            }
        }
        binding.firstRecyclerView.layoutParams = params
        binding.firstRecyclerView.smoothScrollToPosition(audienceAdapter.itemCount)
        viewModel.scrolledAwayFromNewest.value = false
    }

    /**
     * Stores the comment text size in beautyValue: 12, 16 or 20 for 0, 50 or 100, and other values
     * change nothing. It then rebinds every row so the binders read the new value, and jumps to
     * the newest comment.
     */
    private fun applyFontSize(value: Float){
        when (value) {
            0f -> viewModel.beautyValue.value = 12f
            50f -> viewModel.beautyValue.value = 16f
            100f -> viewModel.beautyValue.value = 20f
        }
        audienceAdapter.notifyDataSetChanged()
        binding.firstRecyclerView.smoothScrollToPosition(audienceAdapter.itemCount)
        viewModel.scrolledAwayFromNewest.value = false
    }

    /**
     * Plays one gift effect through AnimationQueue on Dispatchers.IO. Unless gift effects are off,
     * the item must be a non-null NormalGiftBean, because the cast throws otherwise. Gifts without
     * an animation are skipped.
     */
    private fun playGiftAnimation(item: Any?) {
        // 关闭礼物特效时不播放
        if(viewModel.giftsShown.value == false){
            return
        }
        val giftMessageBean = item as NormalGiftBean
        if (giftMessageBean.giftBean?.animation != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                animationQueue.play(giftMessageBean)
            }
        }
    }

    /**
     * Online-count events arrive on the main thread. The shown count is (roomCount + 1) times
     * multiplier plus a value from 0 to multiplier minus 1; for example, roomCount 4 with
     * multiplier 10 gives 50 to 59. multiplier must be positive, or nextInt throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onMessageEvent(event: OnlineCountEvent) {
        Logger.d("当前房间人数：" + event.roomCount)
        val random = Random(100L).nextInt(0, viewModel.multiplier)
        binding.thirteenthText.text = ((event.roomCount + 1) * viewModel.multiplier + random).toString()
    }

    /**
     * Each close event closes at most one popup. If both popups are gone or dismissed, it falls
     * back to onBack. Otherwise dialogPopup is dismissed and cleared whenever it is non-null, and
     * gamesPopup only when dialogPopup is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CloseEvent) {
        // 两个弹窗都已关闭或不存在时，按返回处理
        if ((dialogPopup?.isDismiss == true || dialogPopup == null) &&
            (gamesPopup?.isDismiss == true || gamesPopup == null)
        ) {
            onBack()
            return
        }
        if (dialogPopup == null) {
            if (gamesPopup != null) {
                gamesPopup?.dismiss()
                gamesPopup = null
            }
        } else {
            dialogPopup?.dismiss()
            dialogPopup = null
        }
    }

    /**
     * Only PUSHING asks first; every other stage, including START_PUSH and PAUSE, exits straight
     * away. In the dialog, the cancel button pauses and confirm ends.
     */
    override fun onBack() {
        if (viewModel.pushState.value != PUSH_STATE.PUSH_STATE_PUSHING) {
            exitPage()
            return
        }
        XPopUtils.showTitledConfirmDialog(
            requireContext(),
            0,
            StringUtils.getString(R.string.make_sure_end_push),
            { viewModel.updateRecordState(PUSH_STATE.PUSH_STATE_PAUSE) },
            { viewModel.updateRecordState(PUSH_STATE.PUSH_STATE_END) },
            R.string.end_now,
            R.string.confirm_pause,
            true,
            false,
            true
        )
    }

    /**
     * When navigateUp finds nothing to go back to, media is stopped and the activity is finished
     * here. When navigateUp succeeds, onDestroyView does the teardown.
     */
    fun exitPage() {
        if (!findNavController().navigateUp()) {
            pusher?.stopCamera();
            pusher?.stopMicrophone();
            pusher?.stopPush();
            binding.videoView.onDestroy();
            requireActivity().finish()
        }
    }

    /**
     * Lets a shown dialog register itself so that a CloseEvent can dismiss it; passing null clears
     * it.
     */
    fun updateDialogPopup(popup: BasePopupView?) {
        dialogPopup = popup
    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber is registered twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }
    /**
     * Unregistration happens in onDestroy, matching onCreate, so events still reach the fragment
     * after its view is gone.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }
    /**
     * Beauty panel settings are handed to the view model each time the fragment stops, not only
     * when it exits.
     */
    override fun onStop() {
        super.onStop()
        viewModel.saveBeautyPanelParam(binding.beautyPanel)
    }

    /**
     * Stops camera, microphone and push and releases videoView whenever the view goes away. The
     * pusher field keeps its old object until the next bindView replaces it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pusher?.stopCamera();
        pusher?.stopMicrophone();
        pusher?.stopPush();
        binding.videoView.onDestroy();
        orientationListener?.disable()
    }

    // IM 被踢下线提示
    private fun showKickedOfflineHint() {
        // Runs only while the fragment has a context; confirming leaves through exitPage.
        context?.let {
            XPopUtils.showHintDialog(
                it,
                R.string.im_offline,
                onConfirm = {
                    exitPage()
                },
                confirmText = R.string.exit_live,
                touchOutsideCanCancel = true
            )
        }
    }

    /**
     * Receives IM SDK connection events and only logs them, except kick-offline and expired
     * signature. Those two show a dialog on the fragment if it is still reachable through the weak
     * reference.
     */
    class IMListener(val fragmentRef: WeakReference<LivePushStreamFragment>) : V2TIMSDKListener() {
        override fun onConnectFailed(code: Int, error: String?) {
            super.onConnectFailed(code, error)
            Logger.d("IM连接失败")
        }

        override fun onConnectSuccess() {
            super.onConnectSuccess()
            Logger.d("IM连接成功")
        }

        override fun onConnecting() {
            super.onConnecting()
            Logger.d("IM正在连接")
        }

        override fun onKickedOffline() {
            super.onKickedOffline()
            Logger.d("IM被踢下线")
            fragmentRef.get()?.showKickedOfflineHint()
        }

        override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
            super.onSelfInfoUpdated(info)
            Logger.d("IM个人信息更新")
        }

        override fun onUserSigExpired() {
            super.onUserSigExpired()
            Logger.d("IM签名过期")
            // Needs both the fragment and its context. The reference is read again on confirm, so
            // once the fragment has been collected, confirm does nothing.
            fragmentRef.get()?.context?.let {
                XPopUtils.showHintDialog(
                    it,
                    R.string.im_sig_expired,
                    onConfirm = {
                        fragmentRef.get()?.exitPage()
                    },
                    touchOutsideCanCancel = true
                )
            }
        }

    }

    /**
     * Drives the alpha seek bar. Unlike IMListener, it holds the fragment directly.
     */
    class SeekBarListener(private val fragment : LivePushStreamFragment) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Runs for every progress change, whether from the user or from code, so the
            // percentage follows the thumb.
            fragment.binding.fifthText?.text = String.format("%d%%", progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The value is stored only when the drag ends, and a null seek bar is stored as 0.
            // Then every comment row is rebound and the list scrolls to the newest comment.
            DeviceSettings.setLivePushDanmakuAlphaValue(seekBar?.progress ?: 0)
            fragment.audienceAdapter.notifyDataSetChanged()
            fragment.binding.firstRecyclerView.smoothScrollToPosition(fragment.audienceAdapter.itemCount)
        }
    }

}
