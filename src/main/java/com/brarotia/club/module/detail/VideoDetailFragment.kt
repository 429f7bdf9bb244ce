/*
 * Shows one video's detail screen: a player row, an info row, a comment-action row, and comment
 * and reply rows, all drawn by one multi-type list adapter fed from the view model's item list.
 * bindView first takes the video and club ids from the navigation arguments or parses them from
 * the JSON argument, then starts the fetch. It then registers one binder per item class and wires
 * the bottom bar (like, collect, comment, download) to view model calls. The activity-scoped view
 * model holds the shared state, and the fragment observes its LiveData to update icons and
 * counters and to show the membership dialog. Back presses leave fullscreen playback first, then
 * navigate up, then finish the activity.
 */
package com.brarotia.club.module.detail

import club.rallazo.LiveListAdapter
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BasePopupView
import com.tencent.liteav.demo.superplayer.PlayerActionCallback
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.ChildCommentBinder
import com.brarotia.club.module.detail.binder.CommentActionBinder
import com.brarotia.club.module.detail.binder.CommentBinder
import com.brarotia.club.module.detail.binder.VideoDetailPlayerViewBinder
import com.brarotia.club.module.detail.binder.VideoInfoBinder
import com.brarotia.club.module.detail.viewmodel.VideoDetailViewModel
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.FragmentVideoDetailBinding
import club.zendezo.DownloadTaskBean
import comment.model.CommentItem
import comment.model.CommentSummaryItem
import comment.model.ReplyItem
import comment.model.ValueHolder
import comment.model.VideoItem

class VideoDetailFragment : DataBindingFragment<FragmentVideoDetailBinding>() {
    private val args by navArgs<VideoDetailFragmentArgs>()
    /**
     * Scoped to requireActivity(), so every fragment of the activity that asks for
     * VideoDetailViewModel this way gets the same instance, and its state outlives this fragment's
     * view.
     */
    val viewModel by viewModels<VideoDetailViewModel>({ requireActivity() }) { viewModelFactory }

    /**
     * Starts empty; the itemsLiveData observer replaces its contents, and each item class is
     * routed to the binder registered for it in bindView.
     */
    val adapter = LiveListAdapter(arrayListOf())
    /**
     * Kept so showMenuDialog and onBack can reach the player view; it stays null until bindView
     * builds it.
     */
    private var playerBinder: VideoDetailPlayerViewBinder? = null
    /**
     * Kept so onResume can ask isShow() and show the dialog again.
     */
    private var subscriptPopup: BasePopupView? = null

    override fun getLayoutId() = R.layout.fragment_video_detail

    /**
     * The ids are stored on the view model before fetchVideoData runs, because that method passes
     * viewModel.videoId to the request.
     */
    override fun bindView(binding: FragmentVideoDetailBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // ident is later reported as "source" in the onPause tracking event.
        viewModel.ident = args.source
        // The screen stays on while this view exists; onDestroyView clears the same flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentMargins(0, BarUtils.getStatusBarHeight(), 0, 0)

        // Both branches end in fetchVideoData and differ only in where the ids come from. For
        // example, args.videoId 42 uses the argument ids directly, while 0 falls through to
        // parsing args.json.
        if (hasPreloadedData()) {
            viewModel.videoId = args.videoId
            viewModel.clubId = args.clubId
            fetchVideoData()
        } else {
            // Both ids are read from the same JSON argument, the club id through getLikeCountOf.
            val videoId = viewModel.getIdOf(args.json)
            val clubId = viewModel.getLikeCountOf(args.json)
            viewModel.videoId = videoId
            viewModel.clubId = clubId
            fetchVideoData()
        }

        viewModel.postVideoPlay()

        binding.toolbar.setNavigationOnClickListener { onBack() }

        // The first lambda hides every child of contentLayout. The second shows them again and
        // redoes the toolbar margin.
        playerBinder =
            VideoDetailPlayerViewBinder({
                binding.contentLayout.children.forEach { view ->
                    BindingAdapters.setVisible(view, false)
                }
            }, {
                // Also restores the top margin of BarUtils.getStatusBarHeight() set in bindView, so the toolbar sits
                // below the status bar after this callback.
                setContentMargins(0, BarUtils.getStatusBarHeight(), 0, 0)
                binding.contentLayout.children.forEach { view ->
                    BindingAdapters.setVisible(view, true)
                    // Visibility alone is not enough for the LoadingView; its state is bound again
                    // from loadStateLiveData, using 0 when that has no value.
                    if (view is LoadingView) {
                        BindingAdapters.bindLoadingState(view, viewModel.loadStateLiveData.value ?: 0)
                    }
                }

            }, object : PlayerActionCallback {
                // Builds the settings dialog from the live player state, so the speed and
                // fullscreen flags reflect the moment the menu opens.
                override fun showMenuDialog() {
                    val view = playerBinder?.playerView
                    // Only exact float matches get a label. A rate of 0.75f or a null view yields
                    // an empty string.
                    val currentRate = when (view?.currentRate) {
                        0.5f -> StringUtils.getString(R.string.speed_0_5)
                        1.0f -> StringUtils.getString(R.string.speed_1_0_default)
                        1.25f -> StringUtils.getString(R.string.speed_1_2_5)
                        1.5f -> StringUtils.getString(R.string.speed_1_5)
                        2.0f -> StringUtils.getString(R.string.speed_2_0)
                        else -> ""
                    }
                    val fullscreen =
                        view?.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN
                    val context = requireContext()
                    // Falls back to "480p" when no quality has been stored yet; the resolution
                    // dialog's handler stores the chosen one.
                    val quality = DeviceSettings.getVideoQuality() ?: "480p"
                    // The three trailing lambdas open the speed dialog, open the resolution
                    // dialog, or do nothing.
                    XPopUtils.showVideoSettingDialog(context,
                        fullscreen,
                        false,
                        currentRate,
                        quality,
                        "",
                        {
                            XPopUtils.showVideoSpeedDialog(
                                requireContext(),
                                fullscreen,
                                view?.currentRate ?: 1.0f
                            ) {
                                // The chosen rate goes to the controller callback; nothing happens
                                // if the view or its callback is null.
                                view?.controllerCallback?.onSpeedChange(it)
                            }
                        },
                        {
                            val url = viewModel.video?.url ?: ""
                            val resolutions = viewModel.video?.resolutions ?: arrayListOf()
                            XPopUtils.showVideoResolutionDialog(requireContext(), url, resolutions) { _, index ->
                                val q = viewModel.video?.resolutions?.get(index) ?: "720p"
                                // Fills the template. A resolution_url of "a/{resolution}.m3u8"
                                // with q "1080p" gives "a/1080p.m3u8". mUrl is null when the video
                                // or template is null.
                                val mUrl =
                                    viewModel.video?.resolution_url?.replace("{resolution}", q, false)
                                val model = SuperPlayerModel()
                                model.appId = 0 // player app id placeholder
                                model.url = mUrl
                                model.width = viewModel.video?.width ?: 0
                                model.height = viewModel.video?.height ?: 0
                                // Restarts playback on the same view with the new URL and the
                                // video's size, using 0 for missing dimensions.
                                view?.playWithModelNeedLicence(model)
                                // Persisted so the next settings dialog shows this quality instead
                                // of the "480p" default.
                                DeviceSettings.setVideoQuality(q)
                            }
                        },
                        {

                        }
                    )
                }
            })
        // The non-null assertion holds here because playerBinder was assigned just above.
        adapter.register(
            VideoItem::class.java,
            playerBinder!!
        )
        // Observes viewLifecycleOwner, so each binder stops receiving events once its view is
        // torn down.
        viewLifecycleOwner.lifecycle.addObserver(playerBinder!!)
        adapter.register(
            CommentSummaryItem::class.java,
            VideoInfoBinder()
        )
        adapter.register(
            ValueHolder::class.java,
            CommentActionBinder {
                showAddCommentUI()
            }
        )
        // CommentBinder takes three handlers: the long-press menu, the like toggle, and an empty
        // one.
        adapter.register(
            CommentItem::class.java,
            CommentBinder({ _, item ->
                val list = arrayListOf<String>()
                list.add(getString(R.string.copy))
                if (viewModel.getSelectedIndex() == item.userId)
                    list.add(getString(R.string.delete))
                if (viewModel.isClubMember())
                    list.add(getString(R.string.reply))
                // Other members' comments can be reported unless they carry role 1 or 2
                if (viewModel.getSelectedIndex() != item.userId && item.role != 2 && item.role != 1)
                    list.add(getString(R.string.report))
                // The four lambdas are passed in the order copy, reply, report, delete; the label
                // list decides which entries appear.
                XPopUtils.showCommentActionMenu(
                    requireContext(),
                    list.toTypedArray(),
                    {
                        ShareUtils.copyToClipboard(item.text)
                        ToastUtils.showShort(R.string.copy_succeed)
                    },
                    {
                        // For a top-level comment, replyCount holds the comment id and replyId is
                        // 0. createReplyComment later sends that id, and the input popup prefills
                        // from replyTarget and replyInput.
                        viewModel.replyCountLiveData.value = item.id
                        viewModel.replyIdLiveData.value = 0
                        viewModel.commentTargetLiveData.value = item.id

                        viewModel.replyTargetLiveData.value = item.userName
                        viewModel.replyInputLiveData.value = item.text
                        showAddCommentUI()
                    },
                    {
                        val itemJson = GsonUtils.toJson(item)
                        // The trailing 0 marks a top-level comment; the reply menu passes 1.
                        ActivityNavigator.startReport(requireContext(), itemJson, 0)
                    },
                    {
                        viewModel.deleteComment(item.id)
                    })
            },
                { _, item ->
                    if (item.likedByMe)
                        viewModel.unlikeComment(item.id)
                    else
                        viewModel.likeComment(item.id)
                },
                { _, _ ->
                })
        )
        // Mirrors the comment menu, with these differences: replyCount gets the parent commentId,
        // replyId gets the reply author's id, the report type is 1, and delete and like use the
        // reply-specific view model calls.
        adapter.register(
            ReplyItem::class.java,
            ChildCommentBinder({ _, item ->
                val list = arrayListOf<String>()
                list.add(getString(R.string.copy))
                if (viewModel.getSelectedIndex() == item.userId)
                    list.add(getString(R.string.delete))
                if (viewModel.isClubMember())
                    list.add(getString(R.string.reply))
                if (viewModel.getSelectedIndex() != item.userId && item.role != 2 && item.role != 1)
                    list.add(getString(R.string.report))
                XPopUtils.showCommentActionMenu(
                    requireContext(),
                    list.toTypedArray(),
                    {
                        ShareUtils.copyToClipboard(item.text)
                        ToastUtils.showShort(R.string.copy_succeed)
                    },
                    {
                        viewModel.replyCountLiveData.value = item.commentId
                        viewModel.replyIdLiveData.value = item.userId
                        viewModel.commentTargetLiveData.value = item.id

                        viewModel.replyTargetLiveData.value = item.userName
                        viewModel.replyInputLiveData.value = item.text
                        showAddCommentUI()
                    },
                    {
                        val itemJson = GsonUtils.toJson(item)
                        ActivityNavigator.startReport(requireContext(), itemJson, 1)
                    },
                    {
                        viewModel.deleteReplyComment(item.id)
                    })
            },
                { _, item ->
                    if (item.likedByMe)
                        viewModel.unlikeReplyComment(item.id)
                    else
                        viewModel.likeReplyComment(item.id)
                },
                { _, _ ->
                })
        )
        binding.videoDetailRcy.adapter = adapter
        // With no animator, each full list replacement redraws rows without change animations.
        binding.videoDetailRcy.itemAnimator = null
        // The same popup opens from the bottom bar and from the comment-action row.
        binding.itemCommentLayout.setOnClickListener {
            showAddCommentUI()
        }
        binding.itemLikeLayout.setOnClickListener {
            // Likes need allowLikeLiveData to be exactly true; null counts as disallowed and shows
            // the toast.
            if (viewModel.allowLikeLiveData.value == true) {
                AnimationUtils.pulse(it)
                // The current like state picks onShareChanged or onFollowChanged. With videoId 0
                // or below, the pulse still plays but no call is made.
                if (viewModel.likeVideoLiveData.value == true) {
                    if (viewModel.videoId > 0)
                        viewModel.onShareChanged(viewModel.videoId)
                } else {
                    if (viewModel.videoId > 0)
                        viewModel.onFollowChanged(viewModel.videoId)
                }
            } else {
                ToastUtils.showShort(R.string.disable_new_like)
            }
        }
        // Unlike the like button there is no permission check. collectedByMeLiveData alone picks
        // onCollectChanged or onCommentChanged.
        binding.itemCollectLayout.setOnClickListener {
            AnimationUtils.pulse(it)
            if (viewModel.collectedByMeLiveData.value == true) {
                if (viewModel.videoId > 0)
                    viewModel.onCollectChanged(viewModel.videoId)
            } else {
                if (viewModel.videoId > 0)
                    viewModel.onCommentChanged(viewModel.videoId)
            }

        }
        binding.itemDownload.setOnClickListener {
            // Nothing happens until the view model has playInfo.
            viewModel.playInfo?.let { taskInfo ->
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_error)
                    return@setOnClickListener
                }
                // Off Wi-Fi, the user must confirm first. Confirming runs downloadWithChecks,
                // which repeats the storage and task steps of the branch below.
                if (!NetworkUtils.isWifiConnected()) {
                    XPopUtils.showTitledConfirmDialog(
                        requireContext(),
                        R.string.download_wifi_disable_hint,
                        onCancel = {},
                        confirmText = R.string.yes,
                        cancelText = R.string.no,
                        onConfirm = {
                            downloadWithChecks(taskInfo)
                        })
                } else {
                    // Keep a reserve of a tenth of the storage, at most 2 GiB
                    var availableBytes = SDCardUtils.getInternalTotalSize().div(10)
                    val availableStorage = SDCardUtils.getInternalAvailableSize()
                    val meta = viewModel.metaDataLiveData.value
                    val contentLength = meta?.contentLength ?: 0L
                    if (availableBytes > 2147483648L)
                        availableBytes = 2147483648L
                    if (availableStorage < availableBytes || contentLength > availableStorage) {
                        XPopUtils.showTitledConfirmDialog(
                            requireContext(),
                            R.string.disk_not_enough,
                            onCancel = null,
                            onConfirm = {},
                            confirmText = R.string.ok,
                            escCanCancel = true)
                        return@setOnClickListener
                    }
                    // The scope is looked up or created by url and userId. A non-null taskEntity
                    // means a task already exists, so the dialog only offers to open the download
                    // list.
                    val scope =
                        AppDownload.getOrCreateScope(
                            taskInfo.url,
                            taskInfo.userId,
                            cover = taskInfo.cover,
                            title = taskInfo.title,
                            size = taskInfo.size,
                            clubName = taskInfo.clubName
                        )
                    if (scope?.taskEntity != null) {
                        XPopUtils.showDownloadTaskDialog(requireContext(), contentLength, true,
                            startDownload = {

                            }, gotoDownload = {
                                ActivityNavigator.startKmmDownload(requireContext())
                            }, callback = {

                            })
                        return@setOnClickListener
                    }
                    // For a new task, starting logs DownloadClick and starts the download. A false
                    // result from the callback fetches the same scope again and deletes it, so no
                    // scope from the lookup above is left behind.
                    XPopUtils.showDownloadTaskDialog(requireContext(), contentLength,
                        startDownload = {
                            AppHelper.trackEvent("DownloadClick", mapOf("content_category" to (taskInfo.contentCategory ?: ""), "url" to taskInfo.url, "content_id" to (taskInfo.contentId ?: ""), "author_id" to (taskInfo.authorId ?: "")))
                            AppDownload.startDownload(taskInfo)
                        }, gotoDownload = {
                            ActivityNavigator.startKmmDownload(requireContext())
                        }, callback = {
                            if (!it) {
                                val s =
                                    AppDownload.getOrCreateScope(
                                        taskInfo.url,
                                        taskInfo.userId,
                                        cover = taskInfo.cover,
                                        title = taskInfo.title,
                                        size = taskInfo.size,
                                        clubName = taskInfo.clubName
                                    )
                                if (s != null) {
                                    AppDownload.deleteScope(s)
                                }
                            }
                        })
                }
            }

        }

        // Retrying reruns the whole fetch, which on success loads the comments again.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                fetchVideoData()
            }

        })

        // Each emission replaces the whole list with a mutable copy, so the adapter never holds
        // the LiveData's own list.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            adapter.updateItems(it.toMutableList())
        }
        viewModel.likeVideoLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.itemLikeImg.setImageResource(R.mipmap.ic_moment_like_old_selected)
            } else {
                binding.itemLikeImg.setImageResource(R.mipmap.ic_moment_like_old)
            }
        }
        // Zero or negative like counts show "0", while the collect and comment counters below show
        // empty text.
        viewModel.likeCountLiveData.observe(viewLifecycleOwner) {
            if (it > 0)
                binding.itemLikeCount.text = it.toString()
            else
                binding.itemLikeCount.text = "0"
        }
        viewModel.collectCountLiveData.observe(viewLifecycleOwner) {
            if (it > 0)
                binding.itemCollectCount.text = it.toString()
            else
                binding.itemCollectCount.text = ""
        }
        viewModel.collectedByMeLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.itemCollectImg.setImageResource(R.mipmap.ic_moment_collect_selected)
            } else {
                binding.itemCollectImg.setImageResource(R.mipmap.ic_moment_collect)
            }
        }

        viewModel.commentCountLiveData.observe(viewLifecycleOwner) {
            if (it > 0)
                binding.itemCommentCount.text = it.toString()
            else
                binding.itemCommentCount.text = ""
        }
        // A failed verification shows the membership dialog only while nothing is loading;
        // onResume can show it again.
        viewModel.verifyLiveData.observe(viewLifecycleOwner) {
            if (!it && viewModel.loadingLiveData.value != true)
                showSubscriptDialog()
        }
        // Each new ident triggers fetchMetaData. The contentLength of that metadata feeds the
        // download storage check.
        viewModel.identLiveData.observe(viewLifecycleOwner) {
            viewModel.fetchMetaData(it)
        }
        // When commenting is disabled, the bottom-bar comment entry is hidden; the comment-action
        // row is unaffected.
        viewModel.commentableLiveData.observe(viewLifecycleOwner) {
            BindingAdapters.setVisible(binding.itemCommentLayout, it)
        }
        // refreshLayout.finishLoadMore() is called only from the fetch callback, after the comment data request
        // finishes.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.fetchRecommendCommentData(true) {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Left empty; all setup happens in bindView.
     */
    override fun initData() {

    }

    /**
     * Sends one ContentDetailView event on every pause, with fields read from the view model at
     * that moment. A null source becomes "", and a null publish time or club id becomes 0.
     */
    override fun onPause() {
        super.onPause()
        val source = viewModel.ident
        AppHelper.trackEvent("ContentDetailView", mapOf("source" to (source ?: ""), "content_id" to viewModel.videoId, "content_category" to "视频", "publish_time" to (viewModel.createTime ?: 0L), "content_read_duration" to getElapsedTime(), "finish_rate" to viewModel.replyTargetId, "club_id" to (viewModel.clubId ?: 0), "club_name" to viewModel.clubName))
    }

    /**
     * Each resume reloads comments once a video item exists, may show the membership dialog again,
     * and may refetch the video.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.hasVideoItem())
            viewModel.fetchRecommendCommentData(false) {

            }
        // Shown again only if a popup was created earlier, its isShow() is false, and the same
        // condition as the verifyLive observer holds.
        if (subscriptPopup?.isShow() == false &&
            (viewModel.verifyLiveData.value != true && viewModel.loadingLiveData.value != true)
        )
            showSubscriptDialog()
        // Both flags must be exactly false, so a null value from either LiveData skips the
        // refetch.
        if (viewModel.loadingLiveData.value == false && viewModel.verifyLiveData.value == false) {
            fetchVideoData()
        }
    }

    override fun onDestroyView() {
        // The keep-screen-on flag is cleared before the view goes away, matching the flag added in
        // bindView.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    /**
     * This is the same path used by the toolbar, the membership dialog's second button and deleted
     * content.
     */
    override fun onBack() {
        playerBinder?.playerView?.let {
            // In fullscreen, back only returns the player to window mode and leaves the screen
            // open.
            if (it.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                it.controllerCallback?.onBackPressed(SuperPlayerDef.PlayerMode.FULLSCREEN)
                it.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
                return
            }
        }
        // navigateUp returns false when there is no destination to go back to; then the hosting
        // activity is finished.
        if (findNavController().navigateUp())
            return
        requireActivity().finish()
    }


    /**
     * Positive argument ids mean the caller passed them directly; otherwise they come from
     * args.json.
     */
    private fun hasPreloadedData() = args.videoId > 0

    private fun setContentMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the toolbar's margins change. Assigning the params back makes the new margins take
        // effect.
        val params = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        binding.toolbar.layoutParams = params
    }

    /**
     * The popup opens prefilled with draft text, reply target and quoted text from the view model,
     * and is capped at commentCharLimit. The first callback stores the draft, the second sends,
     * and the last calls resetCommentInput.
     */
    private fun showAddCommentUI() {
        XPopUtils.showCommentInputPopup(
            requireActivity(),
            "",
            viewModel.commentTextLiveData.value ?: "",
            viewModel.replyTargetLiveData.value ?: "",
            viewModel.replyInputLiveData.value ?: "",
            true,
            getString(R.string.add_comment_hint),
            viewModel.commentCharLimit,
            {
                viewModel.commentTextLiveData.value = it
            },
            { text, isClick ->
                if (viewModel.allowCommentLiveData.value != true) {
                    ToastUtils.showShort(R.string.disable_new_comment)
                } else {
                    // The text is stored before the empty check, so an empty send clears the
                    // stored draft and returns.
                    viewModel.commentTextLiveData.value = text
                    if (viewModel.commentTextLiveData.value.isNullOrEmpty())
                        return@showCommentInputPopup
                    // When isInputEmpty() holds and the send did not come from a click, the text
                    // goes out as a reply to the chosen comment, with 0 when unset. Otherwise it is
                    // posted as a new comment.
                    if (viewModel.isInputEmpty() && !isClick) {
                        // replyCountLiveData holds the target comment id set by either menu. For a
                        // reply row, that is the parent comment, not the reply itself.
                        val replyId = viewModel.replyCountLiveData.value ?: 0
                        viewModel.createReplyComment({
                            ToastUtils.showShort(R.string.comment_succeed)
                            // The draft is cleared on both success and failure, so a failed send
                            // does not keep its text.
                            viewModel.commentTextLiveData.value = ""
                        }, {
                            ToastUtils.showShort(R.string.comment_failed)
                            viewModel.commentTextLiveData.value = ""
                        }, replyId)
                    } else {
                        // The third handler offers verification: confirming opens the web view at
                        // the user repository's identify URL, and cancelling does nothing.
                        viewModel.createComment({
                            ToastUtils.showShort(R.string.comment_succeed)
                            viewModel.commentTextLiveData.value = ""
                        }, {
                            ToastUtils.showShort(R.string.comment_failed)
                            viewModel.commentTextLiveData.value = ""
                        }, {
                            XPopUtils.showTitledConfirmDialog(
                                requireActivity(),
                                R.string.comment_verify_hint,
                                confirmText = R.string.to_verify,
                                cancelText = R.string.verify_try_later,
                                onConfirm = {
                                    ActivityNavigator.startWebView(requireActivity(), viewModel.userRepo.getIdentifyUrl())
                                }, onCancel = {

                                })
                        })
                    }
                }
            },
            {
                viewModel.resetCommentInput()
            })
    }

    /**
     * Keeps the returned popup so onResume can check it. The join action opens membership only
     * when clubId is non-null, and the other action leaves the screen through onBack.
     */
    private fun showSubscriptDialog() {
        subscriptPopup = XPopUtils.showSubscriptDialog(requireContext(), viewModel.clubName,
            {
                viewModel.clubId?.let { clubId ->
                    ActivityNavigator.startMembership(
                        requireContext(),
                        clubId,
                        "视频详情",
                        viewModel.videoId,
                        "视频"
                    )
                }
            }, {
                onBack()
            })
    }

    private fun fetchVideoData() {
        // Comments load only after the video request succeeds. Deleted content shows a toast and
        // backs out.
        viewModel.fetchVideoData(viewModel.videoId, onRequestSucceed = {
            viewModel.fetchRecommendCommentData(false) {

            }
        }, onContentDeleted = {
            ToastUtils.showShort(R.string.content_deleted)
            onBack()
        })
    }

    /**
     * Runs the same steps as the download branch of the download click. Keep both in step when
     * changing the reserve rule or the dialogs.
     */
    private fun downloadWithChecks(taskInfo: DownloadTaskBean) {
        // Keep a reserve of a tenth of the storage, at most 2 GiB
        var availableBytes = SDCardUtils.getInternalTotalSize().div(10)
        val availableStorage = SDCardUtils.getInternalAvailableSize()
        val meta = viewModel.metaDataLiveData.value
        val contentLength = meta?.contentLength ?: 0L
        if (availableBytes > 2147483648L)
            availableBytes = 2147483648L
        // Same rule as the click handler. A 2 GiB cap means a device with 1 GiB free fails here
        // even for a 100 MiB file.
        if (availableStorage < availableBytes || contentLength > availableStorage) {
            XPopUtils.showTitledConfirmDialog(
                requireContext(),
                R.string.disk_not_enough,
                onCancel = null,
                onConfirm = {},
                confirmText = R.string.ok,
                escCanCancel = true)
            return
        }
        val scope =
            AppDownload.getOrCreateScope(
                taskInfo.url,
                taskInfo.userId,
                cover = taskInfo.cover,
                title = taskInfo.title,
                size = taskInfo.size,
                clubName = taskInfo.clubName
            )
        // An existing task shows the dialog with the flag true and an empty start action, so
        // nothing is started again.
        if (scope?.taskEntity != null) {
            XPopUtils.showDownloadTaskDialog(requireContext(), contentLength, true,
                startDownload = {

                }, gotoDownload = {
                    ActivityNavigator.startKmmDownload(requireContext())
                }, callback = {

                })
            return
        }
        XPopUtils.showDownloadTaskDialog(requireContext(), contentLength,
            startDownload = {
                AppHelper.trackEvent("DownloadClick", mapOf("content_category" to (taskInfo.contentCategory ?: ""), "url" to taskInfo.url, "content_id" to (taskInfo.contentId ?: ""), "author_id" to (taskInfo.authorId ?: "")))
                AppDownload.startDownload(taskInfo)
            }, gotoDownload = {
                ActivityNavigator.startKmmDownload(requireContext())
            }, callback = {
                if (!it) {
                    val s =
                        AppDownload.getOrCreateScope(
                            taskInfo.url,
                            taskInfo.userId,
                            cover = taskInfo.cover,
                            title = taskInfo.title,
                            size = taskInfo.size,
                            clubName = taskInfo.clubName
                        )
                    if (s != null) {
                        AppDownload.deleteScope(s)
                    }
                }
            })
    }
}
