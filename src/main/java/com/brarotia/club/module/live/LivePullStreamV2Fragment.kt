/*
 * Plays a pulled live stream and runs the room screen around it: a TXLivePlayer draws into the
 * layout's player view, and adapters show comments, gifts and activity widgets. The screen reacts
 * to view-model LiveData for room status, room info, the selected stream, comments and gift
 * messages. Room info is requested in initData, on every onResume, and every 30 seconds by
 * infoLoopJob; streamLoopJob repeats loopLiveRoomInfoV2 every 30 seconds once the first room-info
 * callback has run. isPlayingLiveData switches between the portrait layout and the landscape
 * fullscreen layout, and the camera button, back button and onLiveEnded flip it together with the
 * requested orientation. EventBus is registered in onCreate and unregistered in onDestroy, and it
 * delivers live-end, online-count, payment and close events on the main thread.
 */
package com.brarotia.club.module.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.rallazo.bindLiveComments
import club.rallazo.bindLiveGifts
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BasePopupView
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.rtmp.TXLivePlayer
import com.tencent.tauth.Tencent
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.live.adapter.CommentAdapter
import com.brarotia.club.module.live.adapter.MessageAdapter
import com.brarotia.club.module.live.binder.AuthorCommentBinder
import com.brarotia.club.module.live.binder.LiveActivityWidgetViewBinder
import com.brarotia.club.module.live.binder.NormalCommentBinder
import com.brarotia.club.module.live.binder.NormalGiftBinder
import com.brarotia.club.module.live.binder.NormalGiftCommentBinder
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.bindItems
import com.brarotia.club.utils.bindVisible
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.LivePullStreamBinding
import event.LeaveLiveEvent
import app.image.buildResizedUrl
import app.image.loadCircleImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import event.CloseEvent
import event.LiveEndedEvent
import event.OnlineCountEvent
import logging.Logger
import app.live.message.LiveActivityWidgetBean
import app.live.message.NormalGiftBean
import app.live.message.NormalGiftCommentBean
import app.live.message.UserAvatarComment
import app.live.message.UserInfoComment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.AliPayResultEvent
import pay.PayResultEvent
import util.AppConstants
import app.util.dpToPx
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

/**
 * 视频播放
 */
class LivePullStreamV2Fragment : DataBindingFragment<LivePullStreamBinding>() {

    /**
     * Created in bindView and passed to V2TIMManager.initSDK in initData, so its value at that
     * call depends on which of the two runs first.
     */
    private var imListener: IMListener? = null
    /**
     * Created in bindView only when still null, so a recreated view reuses the same player and
     * attaches it to the new player view.
     */
    var livePlayer: TXLivePlayer? = null
    var wxApi: IWXAPI? = null
    var tencent: Tencent? = null
    private var authInfo: AuthInfo? = null
    var weiboApi: IWBAPI? = null

    /**
     * Each loop job is replaced only by its start method, which cancels the previous job first, so
     * at most one loop of each kind runs.
     */
    var streamLoopJob: Job? = null
        private set
    var infoLoopJob: Job? = null
        private set
    var subscribePopup: BasePopupView? = null
    var giftsPopup: BasePopupView? = null
    var messagePopup: BasePopupView? = null

    /**
     * Supplies liveId and source, which bindView copies into the view model.
     */
    private val navArgs: LivePullStreamV2FragmentArgs by navArgs()

    /**
     * Scoped to this fragment and built with the base class's viewModelFactory, so its state, such
     * as lastCheckTime and displayedComments, outlives view recreation.
     */
    val viewModel: LivePullStreamViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    /**
     * One comment adapter is shared by memberList (portrait) and guestList (fullscreen), so both
     * lists show the same items and share one itemCount for scrolling.
     */
    private var chatAdapter = CommentAdapter(mutableListOf())
    private var giftAdapter = MessageAdapter(mutableListOf())
    /**
     * Holds LiveActivityWidgetBean items for chatList; the item click opens the widget's url in a
     * web view.
     */
    private var widgetAdapter = MultiTypeAdapter(ArrayList())
    /**
     * Its isRunning and isCancelled flags are set by the gift observer, and isCancelled is also
     * read and cleared by playLottieAnimation.
     */
    val animationHelper = AnimatorQueueListener(this)

    override fun getLayoutId(): Int = R.layout.fragment_pull_stream

    /**
     * navigateUp returns false when the nav graph has nothing to go back to, and in that case the
     * whole activity is finished instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * Sets up the share SDK clients used by the share actions and the Weibo result handling in
     * onActivityResult, then starts IM and the room data requests.
     */
    override fun initData() {
        wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", requireContext())
        authInfo = AuthInfo(requireContext(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "")
        weiboApi = WBAPIFactory.createWBAPI(WaClubApp.appContext)
        weiboApi?.registerApp(WaClubApp.appContext, authInfo)

        val config = V2TIMSDKConfig()
        config.setLogLevel(4)
        V2TIMManager.getInstance().initSDK(requireContext(), AppConstants.imSdkAppId, config, imListener)
        // The callback starts streamLoopJob, and each loop iteration waits 30 seconds before
        // calling loopLiveRoomInfoV2, which is also called once directly below.
        viewModel.getLiveRoomInfoV2 {
            startLoopRequestStream()
            // With the room's group known: sign in to IM, join the group, then start the room's loops.
            LoadInfoAction(this).invoke()
        }
        viewModel.loopLiveRoomInfoV2()
        // Gift catalog and coin SKUs are fetched up front for the gift dialog and the recharge
        // dialog.
        viewModel.fetchLiveGiftsData()
        viewModel.fetchCoinSKUData()
    }

    /**
     * Wires views, click handlers and LiveData observers; observers use viewLifecycleOwner so they
     * stop when the view is destroyed, while the view model and its values survive.
     */
    override fun bindView(binding: LivePullStreamBinding) {
        this.binding.setViewModel(viewModel)
        this.binding.lifecycleOwner = this
        viewModel.liveId = navArgs.liveId
        viewModel.roomTitle = navArgs.source
        // Starting in landscape puts the screen straight into fullscreen mode, because
        // isPlayingLiveData true selects the fullscreen layout in its observer.
        viewModel.isPlayingLiveData.value = resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
        BarUtils.setStatusBarLightMode(requireActivity(), false)
        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT)
        // The weak reference lets IM callbacks reach the fragment only while it still exists;
        // after it is collected, get() returns null and the calls are skipped.
        imListener = IMListener(WeakReference(this))
        // keeps the top bar below the status bar
        val rootLayoutParams = binding.rootLayout.layoutParams
        if (rootLayoutParams is ConstraintLayout.LayoutParams) {
            rootLayoutParams.topMargin = BarUtils.getStatusBarHeight()
        }
        binding.rootLayout.layoutParams = rootLayoutParams
        // Keeps the screen from sleeping while the player layout is attached.
        binding.playerLayout.keepScreenOn = true
        val countNavigationViewHeight = BarUtils.getNavBarHeight()
        // lifts the bottom controls above a visible navigation bar
        if (BarUtils.isSupportNavBar() && countNavigationViewHeight > 0) {
            val lp = binding.onlineView.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.bottomMargin = countNavigationViewHeight
            }
            binding.onlineView.layoutParams = lp
            val sub = binding.shareView?.layoutParams
            if (sub is ConstraintLayout.LayoutParams) {
                sub.bottomMargin = countNavigationViewHeight
            }
            binding.shareView?.layoutParams = sub
            val container = binding.muteView?.layoutParams
            if (container is ConstraintLayout.LayoutParams) {
                container.bottomMargin = countNavigationViewHeight
            }
            binding.muteView?.layoutParams = container
        }

        // The player is created once and only re-bound to the current player view, so a second
        // bindView does not create a second player.
        if (livePlayer == null) {
            livePlayer = TXLivePlayer(requireContext())
        }
        livePlayer?.setPlayerView(binding.playerView)

        // Each comment bean class is bound to its own item binder; items of a class with no
        // registered binder cannot be shown by this adapter.
        chatAdapter.register(UserInfoComment::class.java, NormalCommentBinder({}))
        chatAdapter.register(UserAvatarComment::class.java, AuthorCommentBinder({}))
        chatAdapter.register(NormalGiftCommentBean::class.java, NormalGiftCommentBinder({}))
        binding.memberList.adapter = chatAdapter
        binding.memberList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.guestList?.adapter = chatAdapter
        binding.guestList?.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )

        giftAdapter.register(NormalGiftBean::class.java, NormalGiftBinder())
        binding.giftList.adapter = giftAdapter
        // reverseLayout is true, so the gift list fills from the bottom, unlike the comment lists.
        binding.giftList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)

        widgetAdapter.register(LiveActivityWidgetBean::class.java, LiveActivityWidgetViewBinder { widget ->
            ActivityNavigator.startWebView(requireContext(), widget.url)
        })
        binding.chatList?.adapter = widgetAdapter
        binding.chatList?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Playback callbacks go to PlayListener, which receives both this fragment and the
        // binding.
        livePlayer?.setPlayListener(PlayListener(this, binding))

        binding.closeView.setOnClickListener {
            onBack()
        }
        // Users of a free room (is_free 1) who are not subscribed get the subscription dialog;
        // everyone else, including when room info is still null, gets the comment input, and its
        // submitted text is sent through sendTextMessage.
        binding.onlineView.setOnClickListener {
            val i = viewModel.liveInfoLiveData.value
            if (i?.is_free == 1 && i?.club?.membership_status?.subscribed == false) {
                context?.let { context ->
                    val title = viewModel.liveInfoLiveData.value?.club?.club_info?.name ?: ""
                    subscribePopup = XPopUtils.showSubscriptDialogOnLight(context, title, {
                        ActivityNavigator.startMembership(
                            context,
                            viewModel.liveInfoLiveData.value?.club?.club_info?.id ?: 0,
                            "Native直播拉流"
                        )
                    }, {})
                }
            } else {
                XPopUtils.showCommentInputPopup(requireContext(), "", "", "", "", false, StringUtils.getString(R.string.add_comment_hint), 50, {
                }, { text, _ ->
                    viewModel.sendTextMessage(text) {}
                }, {
                })
            }
        }
        // Setting isLoadingLiveData to false hides this overlay through its observer and turns
        // automatic scrolling back on in the comment observer.
        binding.overlayTitle.setOnClickListener {
            binding.memberList.smoothScrollToPosition(chatAdapter.itemCount)
            viewModel.isLoadingLiveData.value = false
        }
        binding.overlayTip?.setOnClickListener {
            binding.guestList?.smoothScrollToPosition(chatAdapter.itemCount)
            viewModel.isLoadingLiveData.value = false
        }
        // Entering fullscreen is refused only when the player reports it is not playing; with no
        // player at all the null check lets the switch go ahead.
        binding.cameraView?.setOnClickListener { cameraView ->
            if (cameraView.visibility == View.VISIBLE) {
                if (livePlayer?.isPlaying == false) {
                    return@setOnClickListener
                }
                setFullscreenLayout()
                // The player view is rotated by 270 degrees because the layout is switched to fill
                // the parent before the orientation change is requested.
                livePlayer?.setRenderRotation(270)
                val lp = cameraView.layoutParams
                // The camera button is lifted above a visible navigation bar; resetPlayerLayout
                // sets this margin back to 0.
                if (BarUtils.isSupportNavBar() && BarUtils.getNavBarHeight() > 0 && lp is ConstraintLayout.LayoutParams) {
                    lp.bottomMargin = BarUtils.getNavBarHeight()
                }
                cameraView.layoutParams = lp
                // A null isPlayingLiveData counts as true, so the toggle yields false; from false
                // it yields true and landscape is requested.
                viewModel.isPlayingLiveData.value = !(viewModel.isPlayingLiveData.value ?: true)
                requireActivity().requestedOrientation = if (viewModel.isPlayingLiveData.value == true) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                binding.cameraView?.bindVisible(false)
                binding.backView?.bindVisible(true)
                binding.micView?.bindVisible(true)
                binding.flowerView?.bindVisible(true)
                binding.badgeView?.bindVisible(true)
            }
        }
        // Reverses the camera button: restores the portrait layout, flips isPlayingLiveData and
        // the orientation, and swaps the fullscreen controls for the camera button.
        binding.backView?.setOnClickListener {
            resetPlayerLayout()
            viewModel.isPlayingLiveData.value = !(viewModel.isPlayingLiveData.value ?: true)
            requireActivity().requestedOrientation = if (viewModel.isPlayingLiveData.value == true) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            binding.backView?.bindVisible(false)
            binding.micView?.bindVisible(false)
            binding.flowerView?.bindVisible(false)
            binding.badgeView?.bindVisible(false)
            binding.cameraView?.bindVisible(true)
        }
        // The menu gets the current gift and comment visibility, with null treated as shown; its
        // callbacks flip those LiveData values or open the share and resolution dialogs.
        binding.muteView?.setOnClickListener {
            XPopUtils.showPullMenuDialog(
                requireContext(), viewModel.giftsShownLiveData.value ?: true, viewModel.isVisibleLiveData.value ?: true,
                giftCall = {
                    viewModel.giftsShownLiveData.value = !(viewModel.giftsShownLiveData.value ?: true)
                }, danmuCall = {
                    viewModel.isVisibleLiveData.value = !(viewModel.isVisibleLiveData.value ?: true)
                }, shareCall = {
                    toShareApp()
                }, qualityCall = {
                    toExchangeResolution()
                })
        }
        binding.shareView?.setOnClickListener {
            showGiftsBottomDialog()
        }
        // The resolution panel is opened here and closed by tapping coverLayout or by choosing one
        // of the three stream labels.
        binding.micView?.setOnClickListener {
            viewModel.isResolutionPanelShowingLiveData.value = true
        }
        binding.coverLayout?.setOnClickListener {
            viewModel.isResolutionPanelShowingLiveData.value = false
        }
        binding.badgeView?.setOnClickListener {
            val i = viewModel.liveInfoLiveData.value
            if (i?.is_free == 1 && i?.club?.membership_status?.subscribed == false) {
                context?.let { context ->
                    val title = viewModel.liveInfoLiveData.value?.club?.club_info?.name ?: ""
                    subscribePopup = XPopUtils.showSubscriptDialogOnLight(context, title, {
                        ActivityNavigator.startMembership(
                            context,
                            viewModel.liveInfoLiveData.value?.club?.club_info?.id ?: 0,
                            "Native直播拉流"
                        )
                    }, {})
                }
            } else {
                viewModel.isVisibleLiveData.value = !(viewModel.isVisibleLiveData.value ?: true)
            }
        }
        binding.rankView?.setOnClickListener {
            val i = viewModel.liveInfoLiveData.value
            if (i?.is_free == 1 && i?.club?.membership_status?.subscribed == false) {
                context?.let { context ->
                    val title = viewModel.liveInfoLiveData.value?.club?.club_info?.name ?: ""
                    subscribePopup = XPopUtils.showSubscriptDialogOnLight(context, title, {
                        ActivityNavigator.startMembership(
                            context,
                            viewModel.liveInfoLiveData.value?.club?.club_info?.id ?: 0,
                            "Native直播拉流"
                        )
                    }, {})
                }
            } else {
                XPopUtils.showCommentInputPopup(requireContext(), "", "", "", "", false, StringUtils.getString(R.string.add_comment_hint), 50, {
                }, { text, _ ->
                    viewModel.sendTextMessage(text) {}
                }, {
                })
            }
        }
        binding.flowerView?.setOnClickListener {
            viewModel.giftsShownLiveData.value = !(viewModel.giftsShownLiveData.value ?: true)
        }
        // Picks the first stream only when the stream list is non-empty; the
        // selectedStreamLiveData observer then restarts playback when status is 3.
        binding.nicknameView?.setOnClickListener {
            if (!viewModel.streamsLiveData.value.isNullOrEmpty()) {
                viewModel.selectedStreamLiveData.value = viewModel.streamsLiveData.value?.get(0)
                viewModel.isResolutionPanelShowingLiveData.value = false
            }
        }
        binding.levelView?.setOnClickListener {
            if ((viewModel.streamsLiveData.value?.size ?: 0) > 1) {
                // This label needs at least two streams and the next one at least three.
                viewModel.selectedStreamLiveData.value = viewModel.streamsLiveData.value?.get(1)
                viewModel.isResolutionPanelShowingLiveData.value = false
            }
        }
        // The third label works only when at least three streams exist; with fewer, a tap does
        // nothing and the panel stays open.
        binding.tipView?.setOnClickListener {
            if ((viewModel.streamsLiveData.value?.size ?: 0) > 2) {
                viewModel.selectedStreamLiveData.value = viewModel.streamsLiveData.value?.get(2)
                viewModel.isResolutionPanelShowingLiveData.value = false
            }
        }
        // The close icons only hide their own subscription prompt; the prompt bodies below open
        // the membership page.
        binding.shareIcon.setOnClickListener { binding.controlBar.bindVisible(false) }
        binding.sendIcon?.setOnClickListener { binding.bannerLayout?.bindVisible(false) }
        // Both prompts log the same tracking event, clear any selected SKU before opening the
        // membership page for the room's club (id 0 when unknown), then hide themselves.
        binding.controlBar.setOnClickListener {
            AppHelper.trackEvent("ClickLiveSubscribeReminder", mapOf("guide_location" to "引导气泡"))
            viewModel.selectedSkuLiveData.value = null
            ActivityNavigator.startMembership(
                requireContext(),
                viewModel.liveInfoLiveData.value?.club?.club_info?.id ?: 0,
                "Native直播拉流")
            binding.controlBar.bindVisible(false)
        }
        binding.bannerLayout?.setOnClickListener {
            AppHelper.trackEvent("ClickLiveSubscribeReminder", mapOf("guide_location" to "引导气泡"))
            viewModel.selectedSkuLiveData.value = null
            ActivityNavigator.startMembership(
                requireContext(),
                viewModel.liveInfoLiveData.value?.club?.club_info?.id ?: 0,
                "Native直播拉流")
            binding.bannerLayout?.bindVisible(false)
        }
        // Shown only at live end for unsubscribed users of a free room; unlike the prompts above,
        // it stays visible after the tap.
        binding.subtitleView.setOnClickListener {
            AppHelper.trackEvent("ClickLiveSubscribeReminder", mapOf("guide_location" to "结束页按钮"))
            viewModel.selectedSkuLiveData.value = null
            ActivityNavigator.startMembership(
                requireContext(),
                viewModel.liveInfoLiveData.value?.club?.club_info?.id ?: 0,
                "Native直播拉流")
        }
        binding.titleView.setOnClickListener {
            onBack()
        }
        // Portrait and fullscreen comment lists get different touch listeners, each given this
        // fragment and the binding.
        binding.memberList.addOnItemTouchListener(PanelScrollTouchListener(this, binding))
        binding.guestList?.addOnItemTouchListener(ScrollTouchListener(this, binding))

        // Both the portrait and the fullscreen views show the current user's avatar, resized to 30
        // dp square, and name; a missing avatar URL becomes an empty string before resizing.
        viewModel.userInfoLiveData.observe(viewLifecycleOwner) {
            binding.settingView.loadCircleImage(
                (viewModel.userInfoLiveData.value)?.data?.user_info?.avatar?.url_pattern.orEmpty().buildResizedUrl(30.dpToPx(), 30.dpToPx()), R.drawable.bg_btn_white4_circle
            )
            binding.rightSub.text = viewModel.userInfoLiveData.value?.data?.user_info?.name.orEmpty()
            binding.bannerIcon?.loadCircleImage(
                (viewModel.userInfoLiveData.value)?.data?.user_info?.avatar?.url_pattern.orEmpty().buildResizedUrl(30.dpToPx(), 30.dpToPx()), R.drawable.bg_btn_white4_circle
            )
            binding.rightCount?.text = viewModel.userInfoLiveData.value?.data?.user_info?.name.orEmpty()
        }
        // Statuses 1 and 2 show the host card with different notice texts, 3 starts playback, 4
        // stops the player and destroys the player view; other values change nothing.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                1 -> {
                    binding.hostIcon.bindVisible(true)
                    binding.bottomView.bindVisible(true)
                    binding.noticeView.bindVisible(true)
                    binding.muteView?.bindVisible(false)
                    binding.hostIcon.loadCircleImage(
                        (viewModel.liveInfoLiveData.value)?.user?.avatar?.url_pattern.orEmpty().buildResizedUrl(48.dpToPx(), 48.dpToPx()), R.mipmap.ic_default_avatar
                    )
                    binding.bottomView.text = viewModel.liveInfoLiveData.value?.user?.name.orEmpty()
                    binding.noticeView.text = StringUtils.getString(R.string.live_not_start)
                }
                // In fullscreen the host name stays hidden while the room prepares; in portrait it
                // is shown.
                2 -> {
                    if (viewModel.isPlayingLiveData.value == true) {
                        binding.hostName.bindVisible(false)
                    } else {
                        binding.hostName.bindVisible(true)
                    }
                    binding.hostIcon.bindVisible(true)
                    binding.bottomView.bindVisible(true)
                    binding.noticeView.bindVisible(true)
                    binding.muteView?.bindVisible(false)
                    binding.hostIcon.loadCircleImage(
                        (viewModel.liveInfoLiveData.value)?.user?.avatar?.url_pattern.orEmpty().buildResizedUrl(48.dpToPx(), 48.dpToPx()), R.mipmap.ic_default_avatar
                    )
                    binding.bottomView.text = viewModel.liveInfoLiveData.value?.user?.name.orEmpty()
                    binding.noticeView.text = StringUtils.getString(R.string.live_is_preparing)
                }
                3 -> {
                    // Status 3 plays the selected stream.
                    if (viewModel.selectedStreamLiveData.value != null && livePlayer?.isPlaying == false) {
                        livePlayer?.startPlay(viewModel.selectedStreamLiveData.value?.flv, 1)
                    }
                    // The host card is hidden only when isMuted is true and the screen is in
                    // portrait; the menu button is shown in any mode other than fullscreen.
                    if (viewModel.isMuted && viewModel.isPlayingLiveData.value == false) {
                        binding.hostIcon.bindVisible(false)
                        binding.bottomView.bindVisible(false)
                        binding.noticeView.bindVisible(false)
                    }
                    if (viewModel.isPlayingLiveData.value != true) {
                        binding.muteView?.bindVisible(true)
                    }
                }
                // stopPlay(true) followed by playerView.onDestroy is the same teardown used in
                // onDestroyView.
                4 -> {
                    livePlayer?.stopPlay(true)
                    binding.playerView.onDestroy()
                }
            }
        }
        // A paid room (is_free 0) without user_membership blocks the screen with a subscription
        // dialog whose dismiss action leaves the page, and the host avatar and name are not bound
        // in that case.
        viewModel.liveInfoLiveData.observe(viewLifecycleOwner) {
            if (it.is_free == 0 && !it.user_membership) {
                // The dialog is created only once; later room-info updates reuse subscribePopup
                // instead of stacking new dialogs.
                if (subscribePopup == null) {
                    context?.let { context ->
                        subscribePopup = XPopUtils.showSubscriptDialog(
                            context, it.club.club_info.name, {
                            ActivityNavigator.startMembership(context, it.club.club_info.id, "Native直播拉流")
                        }, {
                            onBack()
                        })
                    }
                } else if (subscribePopup?.isShow() == true) {
                    subscribePopup?.show()
                }
                return@observe
            }
            binding.avatarView.loadCircleImage(
                it.user.avatar.url_pattern.buildResizedUrl(48.dpToPx(), 48.dpToPx()), R.mipmap.ic_default_avatar
            )
            binding.coverImage.loadCircleImage(
                it.user.avatar.url_pattern.buildResizedUrl(48.dpToPx(), 48.dpToPx()), R.mipmap.ic_default_avatar
            )
            binding.priceView.text = it.user.name
            binding.bottomTip.text = it.user.name
        }
        // All three stream labels are reset to the unselected style first, then the label whose
        // text equals the stream name is highlighted; a null stream or a name matching no label
        // leaves all three unselected.
        viewModel.selectedStreamLiveData.observe(viewLifecycleOwner) {
            binding.nicknameView?.setTextColor(ColorUtils.getColor(R.color.white))
            binding.nicknameView?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_white9_radius2)
            binding.levelView?.setTextColor(ColorUtils.getColor(R.color.white))
            binding.levelView?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_white9_radius2)
            binding.tipView?.setTextColor(ColorUtils.getColor(R.color.white))
            binding.tipView?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_white9_radius2)
            when (it?.name) {
                binding.nicknameView?.text -> {
                    binding.nicknameView?.setTextColor(ColorUtils.getColor(R.color.black))
                    binding.nicknameView?.background = ResourceUtils.getDrawable(R.drawable.bg_white_radius2)
                }
                binding.levelView?.text -> {
                    binding.levelView?.setTextColor(ColorUtils.getColor(R.color.black))
                    binding.levelView?.background = ResourceUtils.getDrawable(R.drawable.bg_white_radius2)
                }
                binding.tipView?.text -> {
                    binding.tipView?.setTextColor(ColorUtils.getColor(R.color.black))
                    binding.tipView?.background = ResourceUtils.getDrawable(R.drawable.bg_white_radius2)
                }
            }
            // Only while status is 3 does a new selection restart playback, with an empty URL when
            // the stream is null; isSoundOnLiveData is set true only if the player was not playing
            // before the switch.
            if (viewModel.statusLiveData.value == 3) {
                if (livePlayer?.isPlaying == false) {
                    viewModel.isSoundOnLiveData.value = true
                }
                livePlayer?.stopPlay(false)
                livePlayer?.startPlay(it?.flv ?: "", 1)
            }
        }
        // Only the first three streams get labels; a fourth or later stream has no label, though
        // toExchangeResolution still lists it.
        viewModel.streamsLiveData.observe(viewLifecycleOwner) {
            it?.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        binding.nicknameView?.text = item.name
                        binding.nicknameView?.setTextColor(ColorUtils.getColor(R.color.white))
                        binding.nicknameView?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_white9_radius2)
                    }
                    1 -> {
                        binding.levelView?.text = item.name
                        binding.levelView?.setTextColor(ColorUtils.getColor(R.color.white))
                        binding.levelView?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_white9_radius2)
                    }
                    2 -> {
                        binding.tipView?.text = item.name
                        binding.tipView?.setTextColor(ColorUtils.getColor(R.color.white))
                        binding.tipView?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_white9_radius2)
                    }
                }
            }
        }
        // bindLiveComments fills both comment lists from the same data, and they follow the newest
        // item only while isLoadingLiveData is false.
        viewModel.commentListLiveData.observe(viewLifecycleOwner) {
            binding.memberList.bindLiveComments(it)
            binding.guestList?.bindLiveComments(it)
            if (viewModel.isLoadingLiveData.value == false) {
                binding.memberList.smoothScrollToPosition(chatAdapter.itemCount)
                binding.guestList?.smoothScrollToPosition(chatAdapter.itemCount)
            }
        }
        // Builds showList from this batch: the user's own gifts come first and may be repeated,
        // and other users' gifts are added only when fewer than two entries are queued; the last
        // 10 entries are then played in order.
        viewModel.giftMessagesLiveData.observe(viewLifecycleOwner) {
            binding.giftList.bindLiveGifts(it)
            val showList = mutableListOf<NormalGiftBean>()
            // A gift counts as the user's own when its userID equals the user's id, or 0 when user
            // info is not loaded yet.
            val myGifts = it.filter { gift ->
                gift.userID == ((viewModel.userInfoLiveData.value)?.data?.user_info?.id ?: 0)
            }
            val otherGifts = it.filter { gift ->
                gift.userID != ((viewModel.userInfoLiveData.value)?.data?.user_info?.id ?: 0)
            }
            // while an animation queue runs, only the user's own gifts interrupt it
            if (animationHelper.isRunning && myGifts.isEmpty()) {
                return@observe
            }
            // An empty displayedComments means the first batch, so no gift is skipped as already
            // shown.
            if (viewModel.displayedComments.isEmpty()) {
                if (myGifts.isNotEmpty()) {
                    myGifts.forEach {
                        // A gift with an animation and amount above 1 is queued once per unit; for
                        // example amount 3 with an animation adds three entries, while amount 3
                        // without one adds one.
                        val count = it.giftBean?.amount ?: 1
                        val haveAnimation = it.giftBean?.animation != null
                        if (count > 1 && haveAnimation) {
                            (1..count).forEach { _ -> showList.add(it) }
                        } else {
                            showList.add(it)
                        }
                    }
                    // With two or more of the user's own entries, other gifts are left out and
                    // both helper flags are set, so playLottieAnimation shows the
                    // playing-your-gift toast once.
                    if (showList.size < 2) {
                        showList.addAll(otherGifts)
                    } else {
                        animationHelper.isRunning = true
                        animationHelper.isCancelled = true
                    }
                } else {
                    showList.addAll(otherGifts)
                }
                // The whole batch is recorded, including gifts not queued, so the next batch can
                // skip them.
                viewModel.displayedComments.addAll(it)
            } else {
                // Only the last two recorded gifts are kept, so a gift is skipped as already shown
                // only if it equals one of those two; for example with [a, b, c] recorded and [a,
                // b, c, d] arriving, b and c are skipped and a and d are queued.
                viewModel.displayedComments = viewModel.displayedComments.takeLast(2).toMutableList()
                if (myGifts.isNotEmpty()) {
                    myGifts.forEach {
                        if (viewModel.displayedComments.contains(it)) {
                            return@forEach
                        }
                        val count = it.giftBean?.amount ?: 1
                        val haveAnimation = it.giftBean?.animation != null
                        if (count > 1 && haveAnimation) {
                            (1..count).forEach { _ -> showList.add(it) }
                        } else {
                            showList.add(it)
                        }
                    }
                    if (showList.size < 2) {
                        otherGifts.forEach {
                            if (viewModel.displayedComments.contains(it)) {
                                return@forEach
                            }
                            showList.add(it)
                        }
                    } else {
                        animationHelper.isRunning = true
                        animationHelper.isCancelled = true
                    }
                } else {
                    otherGifts.forEach {
                        if (viewModel.displayedComments.contains(it)) {
                            return@forEach
                        }
                        showList.add(it)
                    }
                }
                viewModel.displayedComments.addAll(it)
            }
            // takeLast(10) keeps at most the 10 newest entries; for example 14 queued entries drop
            // the first 4.
            val fixList = showList.toMutableList().takeLast(10)
            showList.clear()
            showList.addAll(fixList)
            // The same iterator goes to animationHelper and to playLottieAnimation, so both
            // advance one shared position.
            val repeatList = showList.iterator()
            if (repeatList.hasNext()) {
                animationHelper.setPendingIterator(repeatList)
                playLottieAnimation(repeatList)
            }
        }
        viewModel.eventsLiveData.observe(viewLifecycleOwner) {
            binding.chatList?.bindItems(it)
        }
        // The loading overlay appears on the list of the current mode: overlayTip in fullscreen,
        // overlayTitle in portrait.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) {
            if (viewModel.isPlayingLiveData.value == true) {
                binding.overlayTip?.bindVisible(it)
            } else {
                binding.overlayTitle.bindVisible(it)
            }
        }
        // Controls comment visibility for the current mode, the comment button icon, and the
        // loading overlay, which is shown only when comments are visible and loading is true.
        viewModel.isVisibleLiveData.observe(viewLifecycleOwner) {
            if (viewModel.isPlayingLiveData.value == true) {
                if (it) {
                    binding.guestList?.bindVisible(true)
                } else {
                    // In fullscreen a hidden comment list is set to INVISIBLE, so it still
                    // occupies its space.
                    binding.guestList?.visibility = View.INVISIBLE
                }
            } else {
                if (it) {
                    binding.memberList.bindVisible(true)
                } else {
                    binding.memberList.bindVisible(false)
                }
            }
            // The icon shows the action a tap would take: the off icon while comments are visible.
            if (it) {
                binding.badgeView?.setImageResource(R.mipmap.ic_live_comment_off)
            } else {
                binding.badgeView?.setImageResource(R.mipmap.ic_live_comment_on)
            }
            if (viewModel.isPlayingLiveData.value == true) {
                if (it && viewModel.isLoadingLiveData.value == true) {
                    binding.overlayTip?.bindVisible(true)
                } else {
                    binding.overlayTip?.bindVisible(false)
                }
            } else {
                if (it && viewModel.isLoadingLiveData.value == true) {
                    binding.overlayTitle.bindVisible(true)
                } else {
                    binding.overlayTitle.bindVisible(false)
                }
            }
        }
        // The gift button icon shows the opposite of the current state, as the comment icon does.
        viewModel.giftsShownLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.flowerView?.setImageResource(R.mipmap.ic_live_gifts_land_off)
            } else {
                binding.flowerView?.setImageResource(R.mipmap.ic_live_gifts_land_on)
            }
            // The gift list is shown only while giftsShownLiveData is true, and
            // playLottieAnimation also stops queuing animations when it is false.
            binding.giftList.bindVisible(it)
        }
        // Switches the whole control set between fullscreen (true) and portrait (false); a null
        // value matches neither branch and changes nothing.
        viewModel.isPlayingLiveData.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    binding.muteView?.bindVisible(false)
                    binding.shareView?.bindVisible(false)
                    binding.onlineView.bindVisible(false)
                    binding.hostName.bindVisible(false)
                    binding.rootLayout.bindVisible(false)
                    binding.overlayTitle.bindVisible(false)
                    binding.overlayTip?.bindVisible(false)
                    binding.memberList.bindVisible(false)
                    // The list being shown scrolls to its end and isLoadingLiveData is cleared, so
                    // no overlay is left over from the other mode.
                    binding.guestList?.smoothScrollToPosition(chatAdapter.itemCount)
                    viewModel.isLoadingLiveData.value = false
                    binding.playerLayout.bindVisible(true)
                    binding.rankView?.bindVisible(true)
                    binding.hostTip?.bindVisible(true)
                    binding.micView?.bindVisible(true)
                    binding.flowerView?.bindVisible(true)
                    binding.badgeView?.bindVisible(true)
                    binding.backView?.bindVisible(true)
                    binding.cameraView?.bindVisible(false)
                }
                false -> {
                    binding.muteView?.bindVisible(true)
                    binding.shareView?.bindVisible(true)
                    binding.onlineView.bindVisible(true)
                    binding.hostName.bindVisible(true)
                    binding.rootLayout.bindVisible(true)
                    binding.overlayTitle.bindVisible(false)
                    binding.overlayTip?.bindVisible(false)
                    binding.memberList.smoothScrollToPosition(chatAdapter.itemCount)
                    binding.guestList?.visibility = View.INVISIBLE
                    viewModel.isLoadingLiveData.value = false
                    binding.playerLayout.bindVisible(false)
                    binding.rankView?.bindVisible(false)
                    binding.hostTip?.bindVisible(false)
                    binding.micView?.bindVisible(false)
                    binding.flowerView?.bindVisible(false)
                    binding.badgeView?.bindVisible(false)
                    binding.backView?.bindVisible(false)
                    binding.cameraView?.bindVisible(true)
                }
            }
        }
    }

    /**
     * Called from every onResume; the old job is cancelled first, so a resume restarts the
     * 30-second wait instead of adding a second loop.
     */
    private fun startLoopRequestLiveInfo() {
        infoLoopJob?.cancel()
        infoLoopJob = null
        // lifecycleScope is the fragment's scope, so the loop ends when the fragment is destroyed,
        // not when its view is destroyed or it is paused.
        infoLoopJob = lifecycleScope.launch {
            while (true) {
                delay(30 * 1000L)
                viewModel.getLiveRoomInfoV2 { }
            }
        }
    }

    /**
     * The first loopLiveRoomInfoV2 of this loop runs 30 seconds after the start, and the loop
     * repeats until it is cancelled or the fragment is destroyed.
     */
    fun startLoopRequestStream() {
        streamLoopJob?.cancel()
        streamLoopJob = null
        streamLoopJob = lifecycleScope.launch {
            while (true) {
                delay(30 * 1000L)
                viewModel.loopLiveRoomInfoV2()
            }
        }
    }

    /**
     * Restores the portrait player size and removes the navigation-bar margin that the camera
     * button added to itself in fullscreen.
     */
    fun resetPlayerLayout() {
        setPortraitLayout()
        val lp = binding.cameraView?.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.bottomMargin = 0
        }
        binding.cameraView?.layoutParams = lp
    }

    /**
     * Places the player 60 dp below the top at full width; the margin is applied only when the
     * params are ConstraintLayout params, while the size is always set.
     */
    fun setPortraitLayout() {
        val lp = binding.playerView.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.topMargin = 60.dpToPx()
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The player box is 16:9 based on ScreenUtils.getScreenWidth(); for example, 1080 gives a height of 607.
        lp.height = (ScreenUtils.getScreenWidth() * (9f / 16)).toInt()
        binding.playerView.layoutParams = lp
        livePlayer?.setRenderMode(0)
        livePlayer?.setRenderRotation(0)
    }

    /**
     * Sets the player view to fill its parent with no top margin; the 270-degree rotation is
     * applied by the caller.
     */
    fun setFullscreenLayout() {
        val lp = binding.playerView.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.topMargin = 0
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.playerView.layoutParams = lp
        livePlayer?.setRenderMode(0)
    }

    /**
     * The gift dialog gets the view model and three actions, for a selected gift, insufficient
     * balance and recharge; each action receives this fragment.
     */
    fun showGiftsBottomDialog() {
        giftsPopup = XPopUtils.showGiftsDialog(requireContext(), viewModel,
            GiftSelectedAction(this), InsufficientBalanceAction(this),
            BelongingsRechargeAction(this))
    }

    /**
     * Both callbacks end the screen through onBack; context is checked because IM callbacks can
     * arrive after the fragment is detached.
     */
    fun showKickOfflineHint() {
        context?.let { context ->
            XPopUtils.showHintDialog(context, R.string.im_offline, null, {
                onBack()
            }, R.string.exit_live, 0, false, true, false)
        }
    }

    fun showRechargeBottomDialog() {
        XPopUtils.showRechargeDialog(requireContext(), viewModel, RechargeSkuClickAction(this))
    }

    /**
     * The dialog gets every stream name and the selected index; indexOf gives -1 when the selected
     * stream is not in the list, and 0 is used only when the list is null.
     */
    fun toExchangeResolution() {
        XPopUtils.showExchangeResolutionDialog(
            requireContext(), viewModel.streamsLiveData.value?.map { it.name }?.toMutableList() ?: mutableListOf(),
            viewModel.streamsLiveData.value?.indexOf(viewModel.selectedStreamLiveData.value) ?: 0,
            SelectResolutionAction(this))
    }

    /**
     * Logs the share click, then offers WeChat, WeChat Moments, QQ and Weibo share actions, each
     * bound to this fragment.
     */
    fun toShareApp() {
        AppHelper.trackEvent("ShareClick", mapOf("share_location" to "Native直播拉流"))
        XPopUtils.showShareDialog(requireContext(), ShareAppWeChatAction(this),
            ShareAppWeChatMomentsAction(this), ShareAppQqAction(this),
            ShareAppWeiboAction(this))
    }

    /**
     * Requires at least one remaining item, since next() is called without a check; callers check
     * hasNext first, and the recursion below does too.
     */
    fun playLottieAnimation(iterator: Iterator<NormalGiftBean>) {
        // isCancelled is set when the user's own gifts take over the queue; it is cleared here so
        // the toast appears once per takeover.
        if (animationHelper.isCancelled) {
            ToastUtils.showShort(R.string.playing_your_gift)
            animationHelper.isCancelled = false
        }
        if (viewModel.giftsShownLiveData.value == false) {
            return
        }
        // A gift with an animation goes to the single-gift overload on an IO coroutine; a gift
        // without one is passed over by recursing on the same iterator until one with an animation
        // is found or the iterator ends.
        val gift = iterator.next()
        if (gift.giftBean?.animation != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                playLottieAnimation(gift)
            }
        } else if (iterator.hasNext()) {
            playLottieAnimation(iterator)
        }
    }

    /**
     * Logs IM connection events, and on kick-off or expired signature shows a dialog that can
     * leave the page, reaching the fragment only through the weak reference.
     */
    class IMListener(val fragmentRef: WeakReference<LivePullStreamV2Fragment>) : V2TIMSDKListener() {
        override fun onConnecting() {
            super.onConnecting()
            Logger.log("IM正在连接")
        }

        override fun onConnectSuccess() {
            super.onConnectSuccess()
            Logger.log("IM连接成功")
        }

        override fun onConnectFailed(code: Int, error: String?) {
            super.onConnectFailed(code, error)
            Logger.log("IM连接失败")
        }

        override fun onKickedOffline() {
            super.onKickedOffline()
            Logger.log("IM被踢下线")

            this.fragmentRef.get()?.showKickOfflineHint()
        }

        /**
         * The dialog is shown only if the fragment and its context are still available; its action
         * leaves through onBack.
         */
        override fun onUserSigExpired() {
            super.onUserSigExpired()
            Logger.log("IM签名过期")
            fragmentRef.get()?.context?.let {
                XPopUtils.showTitledConfirmDialog(it, R.string.im_sig_expired, null, null, {
                    fragmentRef.get()?.onBack()
                }, 0, 0, false, true, false)
            }
        }

        override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
            super.onSelfInfoUpdated(info)
            Logger.log("IM个人信息更新")
        }
    }

    /**
     * The result intent is handed to the Weibo API with the share callback from ShareUtils.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (weiboApi != null) {
            weiboApi?.doResultIntent(data, ShareUtils.createWeiboCallback())
        }
    }

    /**
     * Any configuration change, including the orientation change requested by the camera and back
     * buttons, sets imGroupJoinedLiveData to true.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.imGroupJoinedLiveData.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Set only when still 0, and the view model outlives the view, so the watch time logged in
        // onDestroyView counts from the first onCreate.
        if (viewModel.lastCheckTime == 0L) {
            viewModel.lastCheckTime = System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Tears down playback and popups, posts LeaveLiveEvent, and logs a LeaveLive event with the
     * watch time and room, club and subscription values.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscribePopup?.dismiss()
        subscribePopup = null
        livePlayer?.stopPlay(true)
        binding.playerView.onDestroy()
        EventBus.getDefault().post(LeaveLiveEvent())
        // Whole seconds since lastCheckTime; for example 125 400 ms gives 125.
        val liveViewDuration = ((System.currentTimeMillis() - viewModel.lastCheckTime) / 1000).toInt()
        AppHelper.trackEvent("LeaveLive", mapOf(
            "source" to viewModel.roomTitle,
            "live_id" to viewModel.liveId,
            "club_id" to (viewModel.liveInfoLiveData.value?.club?.club_info?.id ?: 0),
            "subscribed" to (viewModel.liveInfoLiveData.value?.club?.membership_status?.subscribed ?: false),
            "live_view_duration" to liveViewDuration,
            "start_loading_duration" to viewModel.commentCount,
            "load_count" to viewModel.currentPage,
            "is_loading" to (viewModel.isSoundOnLiveData.value ?: false),
            "is_finished" to viewModel.isGiftPanelShowing,
            "is_playing" to viewModel.isMuted,
        ))
    }

    /**
     * Live-end events arrive on the main thread and run onLiveEnded, which updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LiveEndedEvent) {
        onLiveEnded()
    }

    /**
     * Each resume refreshes the user's own info, refreshes room info and then offers the
     * subscription dialog if needed, and restarts the 30-second room-info loop.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateSelfInfo()
        viewModel.getLiveRoomInfoV2 {
            openSubscribedDialogIfNeed()
        }
        startLoopRequestLiveInfo()
    }

    /**
     * Brings a fullscreen screen back to portrait with the same steps as the back button, then
     * shows the ended state with the host card and the live_has_end notice.
     */
    private fun onLiveEnded() {
        if (viewModel.isPlayingLiveData.value == true) {
            resetPlayerLayout()
            viewModel.isPlayingLiveData.value = !(viewModel.isPlayingLiveData.value ?: true)
            activity?.requestedOrientation = if (viewModel.isPlayingLiveData.value == true) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            binding.backView?.bindVisible(false)
            binding.micView?.bindVisible(false)
            binding.flowerView?.bindVisible(false)
            binding.badgeView?.bindVisible(false)
            binding.cameraView?.bindVisible(true)
        }
        // isGiftPanelShowing and isSoundOnLiveData are later logged by onDestroyView.
        viewModel.isGiftPanelShowing = true
        viewModel.isSoundOnLiveData.value = false
        binding.muteView?.bindVisible(false)
        binding.onlineView.bindVisible(false)
        binding.hostName.bindVisible(false)
        binding.memberList.bindVisible(false)
        binding.guestList?.visibility = View.INVISIBLE
        binding.shareView?.bindVisible(false)
        binding.cameraView?.bindVisible(false)
        binding.hostIcon.bindVisible(true)
        binding.bottomView.bindVisible(true)
        binding.noticeView.bindVisible(true)
        binding.hostIcon.loadCircleImage(
            (viewModel.liveInfoLiveData.value)?.user?.avatar?.url_pattern.orEmpty().buildResizedUrl(48.dpToPx(), 48.dpToPx()), R.mipmap.ic_default_avatar
        )
        binding.bottomView.text = viewModel.liveInfoLiveData.value?.user?.name.orEmpty()
        binding.noticeView.text = StringUtils.getString(R.string.live_has_end)
        // The end-of-live subscription views appear only for a free room (is_free 1) whose club
        // membership reports subscribed false.
        if (viewModel.liveInfoLiveData.value?.is_free == 1 && viewModel.liveInfoLiveData.value?.club?.membership_status?.subscribed == false) {
            viewModel.liveInfoLiveData.value?.let {
                binding.timeView.bindVisible(true)
                binding.subtitleView.bindVisible(true)
                binding.titleView.bindVisible(true)
            }
        }
    }

    /**
     * Shows the light subscription dialog only for a free room whose membership status is
     * explicitly unsubscribed; null room info or a null subscribed flag returns early.
     */
    fun openSubscribedDialogIfNeed() {
        val f = viewModel.liveInfoLiveData.value
        if (f?.is_free != 1 || f?.club?.membership_status?.subscribed != false) {
            return
        }
        context?.let { ctx ->
            val title = viewModel.liveInfoLiveData.value?.club?.club_info?.name ?: ""
            subscribePopup = XPopUtils.showSubscriptDialogOnLight(
                ctx, title, {
                    ActivityNavigator.startMembership(
                        ctx,
                        viewModel.liveInfoLiveData.value?.club?.club_info?.id ?: 0,
                        "Native直播拉流")
                }, {})
        }
    }

    /**
     * Shows a viewer count of (roomCount + 1) times the room multiplier plus a random extra below
     * the multiplier, defaulting to 100; for example roomCount 4 and multiplier 100 gives 500 plus
     * an extra from 0 to 99.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnlineCountEvent) {
        Logger.log("当前房间人数：" + event.roomCount)
        // A new generator with the fixed seed 100 is made on each event, so for a given multiplier
        // the added extra is the same every time.
        val random = Random(100L)
        // nextInt(0, until) requires until above 0, so a multiplier of 0 or less would make this
        // call throw.
        val number = random.nextInt(0, viewModel.liveInfoLiveData.value?.multiplier ?: 100)
        binding.fansView.text = ((event.roomCount + 1) * (viewModel.liveInfoLiveData.value?.multiplier
            ?: 100) + number).toString()
        binding.followView.text = ((event.roomCount + 1) * (viewModel.liveInfoLiveData.value?.multiplier
            ?: 100) + number).toString()
    }

    /**
     * Code 0 refreshes the balance and then reopens the gift dialog, 1 shows a failure toast and 2
     * a cancel toast; other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayResultEvent) {
        when (event.code) {
            0 -> {
                viewModel.refreshUserBalance {
                    showGiftsBottomDialog()
                }
                ToastUtils.showShort(R.string.pay_succeed)
            }
            1 -> {
                ToastUtils.showShort(R.string.pay_failed)
            }
            2 -> {
                ToastUtils.showShort(R.string.pay_cancel)
            }
        }
    }

    /**
     * The same flow for the Alipay result, except that code 2 shows the same failure toast as code
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AliPayResultEvent) {
        when (event.code) {
            0 -> {
                viewModel.refreshUserBalance {
                    showGiftsBottomDialog()
                }
                ToastUtils.showShort(R.string.pay_succeed)
            }
            1 -> {
                ToastUtils.showShort(R.string.pay_failed)
            }
            2 -> {
                ToastUtils.showShort(R.string.pay_failed)
            }
        }
    }

    /**
     * With no messagePopup, onBack runs; a messagePopup that reports it is not showing is
     * dismissed and the page stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CloseEvent) {
        // an open popup is closed first; otherwise the page is left
        if (messagePopup?.isShow() == false) {
            messagePopup?.dismiss()
            return
        }
        onBack()
    }

}
