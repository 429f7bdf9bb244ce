package com.brarotia.club.module.detail

import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.rallazo.LiveListAdapter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BasePopupView
import com.tencent.liteav.demo.superplayer.PlayerActionCallback
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.ChildCommentBinder
import com.brarotia.club.module.detail.binder.CommentActionBinder
import com.brarotia.club.module.detail.binder.CommentBinder
import com.brarotia.club.module.detail.binder.VideoInfoBinder as CommentSummaryBinder
import com.brarotia.club.module.detail.binder.VideoDetailPlayerViewBinder
import com.brarotia.club.module.detail.viewmodel.PlaybackDetailViewModel
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.module.download.core.DownloadScope
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.PlaybackDetailBinding
import club.zendezo.DownloadTaskBean
import comment.model.CommentItem
import comment.model.CommentSummaryItem
import comment.model.ReplyItem
import comment.model.ValueHolder
import comment.model.VideoItem

class PlaybackDetailFragment : DataBindingFragment<PlaybackDetailBinding>() {

    private val args: PlaybackDetailFragmentArgs by navArgs()

    /**
     * Scoped to the activity, not this fragment. State such as subscriptState and nowComment
     * outlives this fragment's view and is shared with other fragments of the same activity.
     */
    val viewModel: PlaybackDetailViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    private val adapter: LiveListAdapter = LiveListAdapter(ArrayList<Any>())

    private var playerBinder: VideoDetailPlayerViewBinder? = null
    private var subscriptDialog: BasePopupView? = null

    fun getAdapter(): LiveListAdapter = adapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_playback_detail
    }

    override fun initData() {
    }

    override fun bindView(binding: PlaybackDetailBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Must run before fetchVideoData, which reads viewModel.contentId.
        viewModel.updateContentId(args.contentId)
        // Keeps the screen on during playback. The flag belongs to the activity window, not this
        // fragment.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val statusBarHeight = BarUtils.getStatusBarHeight()
        setToolbarMargins(0, statusBarHeight, 0, 0)

        // A resumePositionMs of 0 or less takes the else branch, where both club values are
        // derived from contentKey. Either way the data is fetched once.
        if (hasResumePosition()) {
            viewModel.updateClubName(args.resumePositionMs)
            viewModel.updateClubId(args.clubId)
            fetchVideoData()
        } else {
            val contentIdValue = viewModel.bindContentId(args.contentKey)
            val clubIdValue = viewModel.bindClubId(args.contentKey)
            viewModel.updateClubName(contentIdValue)
            viewModel.updateClubId(clubIdValue)
            fetchVideoData()
        }
        viewModel.fireAppear()
        binding.toolbar.setNavigationOnClickListener { onBack() }
        playerBinder = VideoDetailPlayerViewBinder(
            {
                // Makes every container child visible again.
                binding.containerLayout.children.forEach {
                    BindingAdapters.setGone(it, false)
                }
            },
            {
                // This state drops the status-bar top margin set in bindVinding and hides
                // every container child. A LoadingView gets the countdown, or 0 when it is unset.
                setToolbarMargins(0, 0, 0, 0)
                binding.containerLayout.children.forEach {
                    BindingAdapters.setGone(it, true)
                    if (it is LoadingView) {
                        BindingAdapters.bindLoadingState(it, viewModel.countdownTime.value ?: 0)
                    }
                }
            },
            object : PlayerActionCallback {
                override fun showMenuDialog() {
                    val superPlayerView = playerBinder?.getPlayer()
                    // Rates are matched as exact Float values; any other rate yields an empty
                    // label.
                    val currentRate = when (superPlayerView?.currentRate) {
                        0.5f -> StringUtils.getString(R.string.speed_0_5)
                        1f -> StringUtils.getString(R.string.speed_1_0_default)
                        1.25f -> StringUtils.getString(R.string.speed_1_2_5)
                        1.5f -> StringUtils.getString(R.string.speed_1_5)
                        2f -> StringUtils.getString(R.string.speed_2_0)
                        else -> ""
                    }
                    val isFullscreen = superPlayerView?.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN
                    // A null quality setting shows as 480p.
                    val videoQuality = DeviceSettings.getVideoQuality()
                    XPopUtils.showPlayerMenuDialog(
                        requireContext(),
                        isFullscreen,
                        false,
                        currentRate,
                        videoQuality ?: "480p",
                        "",
                        { if (!isFullscreen) superPlayerView?.switchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN) },
                        { if (superPlayerView?.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) superPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW) },
                        {}
                    )
                }
            }
        )
        // Non-null here because it is assigned just above. As a lifecycle observer it follows this
        // fragment's lifecycle, not the view's.
        adapter.registerBinder(VideoItem::class.java, playerBinder!!)
        lifecycle.addObserver(playerBinder!!)

        adapter.registerBinder(CommentSummaryItem::class.java, CommentSummaryBinder())
        adapter.registerBinder(ValueHolder::class.java, CommentActionBinder { showAddCommentUI() })

        adapter.registerBinder(
            CommentItem::class.java,
            CommentBinder(
                { position, item ->
                    val listValue = arrayListOf<String>()
                    listValue.add(getString(R.string.copy))
                    // The null check keeps a null viewer id from matching a null author id. With
                    // both ids null, neither delete nor report is offered.
                    if (viewModel.userId != null && viewModel.userId == item.userId) {
                        listValue.add(getString(R.string.delete))
                    }
                    if (viewModel.canPostComment()) {
                        listValue.add(getString(R.string.reply))
                    }
                    // Report is offered only on other users' items, and never when replyStatus is
                    // 1 or 2.
                    if (viewModel.userId != item.userId && item.replyStatus != 2 && item.replyStatus != 1) {
                        listValue.add(getString(R.string.report))
                    }
                    XPopUtils.showCommentActionDialog(
                        requireContext(),
                        listValue.toTypedArray(),
                        {},
                        {},
                        {},
                        {}
                    )
                },
                { position, item ->
                    if (item.isEnd()) {
                        // An item at its end resyncs the whole collection; otherwise paging is
                        // toggled for that comment id.
                        viewModel.syncCommentCollection(item.commentId)
                    } else {
                        viewModel.toggleCommentPagination(item.commentId)
                    }
                },
                {}
            )
        )

        adapter.registerBinder(
            ReplyItem::class.java,
            ChildCommentBinder(
                { position, item ->
                    val listValue = arrayListOf<String>()
                    listValue.add(getString(R.string.copy))
                    if (viewModel.userId != null && viewModel.userId == item.userId) {
                        listValue.add(getString(R.string.delete))
                    }
                    if (viewModel.canPostComment()) {
                        listValue.add(getString(R.string.reply))
                    }
                    if (viewModel.userId != item.userId && item.replyStatus != 2 && item.replyStatus != 1) {
                        listValue.add(getString(R.string.report))
                    }
                    XPopUtils.showCommentActionDialog(
                        requireContext(),
                        listValue.toTypedArray(),
                        {},
                        {},
                        {},
                        {}
                    )
                },
                { position, item ->
                    if (item.isEnd()) {
                        viewModel.syncReplyCollection(item.replyId)
                    } else {
                        viewModel.toggleReplyPagination(item.replyId)
                    }
                },
                {}
            )
        )

        binding.recyclerView.adapter = adapter
        // Without an animator, list replacements from setItems show no change animations.
        binding.recyclerView.itemAnimator = null

        binding.titleLayout.setOnClickListener { showAddCommentUI() }
        binding.likeLayout.setOnClickListener { view -> onLikeTapped(view) }
        binding.collectLayout.setOnClickListener { view -> onCollectTapped(view) }
        binding.downloadLayout.setOnClickListener { onDownloadTapped() }
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                fetchVideoData()
            }
        })

        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed while the
        // activity-scoped view model lives on. A re-created view receives the last values again.
        viewModel.contentComments.observe(viewLifecycleOwner, Observer { onCommentsChanged(it) })
        viewModel.hasVideoLiked.observe(viewLifecycleOwner, Observer { likeState -> bindLikeState(binding, likeState) })
        viewModel.likeCount.observe(viewLifecycleOwner, Observer { likeCount -> bindLikeCount(binding, likeCount) })
        viewModel.commentCountState.observe(viewLifecycleOwner, Observer { commentCount -> bindCommentCount(binding, commentCount) })
        viewModel.hasVideoCollect.observe(viewLifecycleOwner, Observer { collectState -> bindCollectState(binding, collectState) })
        viewModel.shareCountState.observe(viewLifecycleOwner, Observer { shareCount -> bindShareCount(binding, shareCount) })
        viewModel.subscriptState.observe(viewLifecycleOwner, Observer { subscriptState -> onSubscribeStateChanged(subscriptState) })
        viewModel.contentTitle.observe(viewLifecycleOwner, Observer { title -> onTitleChanged(title) })
        viewModel.download.observe(viewLifecycleOwner, Observer { follow -> bindFollowState(binding, follow) })
        binding.refreshLayout.H { onPullRefresh(binding) }
    }

    private fun bindFollowState(binding: PlaybackDetailBinding, follow: Boolean) {
        BindingAdapters.setGone(binding.titleLayout, follow)
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.checkVideoSubscribed()) {
            viewModel.getVideoPlayInfo(false) {}
        }
        // Only a dialog created earlier, with y() false, is shown again, and only while the club
        // is neither subscribed nor marked as shown.
        val dialog = subscriptDialog
        if (dialog != null && !dialog.y()) {
            if (viewModel.subscriptState.value != true && viewModel.isSubscriptDialogShowed.value != true) {
                showSubscriptDialog()
            }
        }
        // Strict comparisons: null values skip this reload. It runs only when the dialog is marked
        // not shown and subscriptState is false.
        if (viewModel.isSubscriptDialogShowed.value == false && viewModel.subscriptState.value == false) {
            fetchVideoData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Sent on every pause. A null source, createTime or clubId is sent as "", 0 and 0
        // respectively.
        AppHelper.trackEvent(
            "ContentDetailView", mapOf<String, Any?>(
                "source" to (viewModel.sourceFrom ?: ""),
                "content_id" to viewModel.contentId,
                "content_category" to "视频",
                "publish_time" to (viewModel.createTime ?: 0L),
                "content_read_duration" to elapsedTime,
                "finish_rate" to viewModel.finishRate,
                "club_id" to (viewModel.clubId ?: 0),
                "club_name" to viewModel.clubName
            )
        )
    }

    override fun onBack() {
        var handled = false
        val superPlayerView = playerBinder?.getPlayer()
        if (superPlayerView != null) {
            // In fullscreen, back only returns the player to window mode and stays on this screen.
            if (superPlayerView.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                superPlayerView.controllerCallback?.onBackPressed(SuperPlayerDef.PlayerMode.FULLSCREEN)
                superPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
                handled = true
            }
        }

        if (!handled) {
            // With nothing to navigate up to, the whole activity finishes.
            if (!findNavController().navigateUp()) {
                requireActivity().finish()
            }
        }
    }

    private fun bindLikeCount(binding: PlaybackDetailBinding, likeCount: Int) {
        // A count of 0 or less shows "0" here, whereas comment and share counts show empty text.
        if (likeCount > 0) {
            binding.likeText!!.text = likeCount.toString()
        } else {
            binding.likeText!!.text = "0"
        }
    }

    private fun bindCommentCount(binding: PlaybackDetailBinding, commentCount: Int) {
        if (commentCount > 0) {
            binding.titleText!!.text = commentCount.toString()
        } else {
            binding.titleText!!.text = ""
        }
    }

    private fun bindShareCount(binding: PlaybackDetailBinding, shareCount: Int) {
        if (shareCount > 0) {
            binding.timeText!!.text = shareCount.toString()
        } else {
            binding.timeText!!.text = ""
        }
    }

    private fun bindCollectState(binding: PlaybackDetailBinding, collectState: Boolean) {
        if (collectState) {
            binding.bottomImage!!.setImageResource(R.mipmap.ic_moment_collect_selected)
        } else {
            binding.bottomImage!!.setImageResource(R.mipmap.ic_moment_collect)
        }
    }

    private fun bindLikeState(binding: PlaybackDetailBinding, likeState: Boolean) {
        if (likeState) {
            binding.likeImage!!.setImageResource(R.mipmap.ic_moment_like_old_selected)
        } else {
            binding.likeImage!!.setImageResource(R.mipmap.ic_moment_like_old)
        }
    }

    private fun onSubscribeStateChanged(subscribed: Boolean) {
        // The shown flag stops repeated false values from opening the dialog again.
        if (!subscribed && viewModel.isSubscriptDialogShowed.value != true) {
            showSubscriptDialog()
        }
    }

    private fun onCommentsChanged(comments: List<Any>?) {
        adapter.setItems(comments)
    }

    /**
     * Zero or negative positions count as no resume position.
     */
    private fun hasResumePosition(): Boolean {
        return args.resumePositionMs > 0
    }

    private fun onTitleChanged(title: String?) {
        viewModel.updateContentTitle(title)
    }

    private fun onPullRefresh(binding: PlaybackDetailBinding) {
        viewModel.getVideoPlayInfo(true) { binding.refreshLayout.m() }
    }

    private fun onLikeTapped(view: View) {
        // A null likeEnabled counts as disabled and only shows the toast.
        val isActive = viewModel.likeEnabled.value
        if (isActive == true) {
            AnimationUtils.animatePulseAlpha(view)
            if (viewModel.hasVideoLiked.value == true) {
                // No request is sent while contentId is 0 or less.
                if (viewModel.contentId > 0) {
                    viewModel.RemoveLike(viewModel.contentId)
                }
            } else {
                if (viewModel.contentId > 0) {
                    viewModel.addLike(viewModel.contentId)
                }
            }
        } else {
            ToastUtils.showShort(R.string.disable_new_like)
        }
    }

    private fun onCollectTapped(view: View) {
        // Unlike likes, collecting has no enabled check, and the pulse plays even when contentId
        // blocks the request.
        AnimationUtils.animatePulseAlpha(view)
        if (viewModel.hasVideoCollect.value == true) {
            if (viewModel.contentId > 0) {
                viewModel.RemoveFav(viewModel.contentId)
            }
        } else {
            if (viewModel.contentId > 0) {
                viewModel.addFav(viewModel.contentId)
            }
        }
    }

    private fun onDownloadTapped() {
        // Without a download task the tap does nothing.
        val download = viewModel.downloadTask ?: return
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error)
            return
        }
        // When c() is false, the user must confirm download_wifi_disable_hint before the space
        // check runs.
        if (!NetworkUtils.isWifiConnected()) {
            XPopUtils.showTitledConfirmDialog(
                requireContext(),
                R.string.download_wifi_disable_hint,
                onCancel = { },
                onConfirm = { showValidateDialog(download) },
                confirmText = R.string.yes,
                cancelText = R.string.no
            )
            return
        }
        showValidateDialog(download)
    }

    private fun showValidateDialog(download: DownloadTaskBean) {
        val diskSpaceValue = SDCardUtils.getInternalTotalSize() / 10 // 手机总空间的1/10，上限 2G
        // Example: 64 GiB of total space gives 6.4 GiB, which is capped to 2 GiB (2147483648
        // bytes). With 1.5 GiB free, the reserve check fails even for a small video. With 2.5 GiB
        // free, a 3 GiB video still fails the length check.
        val diskFreeSpaceValue = SDCardUtils.getInternalAvailableSize()
        // A missing video meta counts as length 0, so then only the reserve check can block the
        // download.
        val contentLength = viewModel.videoMeta.value?.contentLength ?: 0L
        // 1.手机剩余空间 < App一次性占用空间   2.视频文件大小 > 手机剩余空间 以上两个条件 任意达成，提示空间不足
        if ((if (diskSpaceValue > 2147483648L) 2147483648L else diskSpaceValue) > diskFreeSpaceValue ||
            contentLength > diskFreeSpaceValue
        ) {
            XPopUtils.showTitledConfirmDialog(
                requireContext(),
                R.string.disk_not_enough,
                onCancel = null,
                onConfirm = {},
                confirmText = R.string.ok,
                singleButton = true
            )
            return
        }
        val scope: DownloadScope? = AppDownload.findScope(
            download.url,
            download.fileName,
            title = download.title,
            coverUrl = download.coverUrl,
            duration = download.duration,
            tag = download.tag
        )
        // A scope that already has downloadInfo gets the dialog in its existing-download mode, and
        // this path never calls startDownload.
        if (scope?.downloadInfo != null) {
            XPopUtils.showDownloadDialog(
                requireContext(),
                contentLength,
                true,
                {},
                { startDownloadScope() },
                {}
            )
            return
        }
        XPopUtils.showDownloadDialog(
            requireContext(),
            contentLength,
            onConfirm = {
                AppHelper.trackEvent(
                    "DownloadClick", mapOf<String, Any?>(
                        "content_category" to (download.contentCategory ?: ""),
                        "url" to download.url,
                        "content_id" to (download.contentId ?: ""),
                        "author_id" to (download.authorId ?: "")
                    )
                )
                AppDownload.startDownload(download)
            },
            onViewDownloads = { startDownloadScope() },
            onDismiss = { confirmed: Boolean ->
                if (!confirmed) {
                    // When the dialog closes without confirming, the scope is looked up again by
                    // the same fields and removed. A cancelled dialog therefore leaves no scope
                    // for the downloadInfo check above to find on the next tap.
                    val pendingScope = AppDownload.findScope(
                        download.url,
                        download.fileName,
                        title = download.title,
                        coverUrl = download.coverUrl,
                        duration = download.duration,
                        tag = download.tag
                    )
                    if (pendingScope != null) {
                        AppDownload.remove(pendingScope)
                    }
                }
            }
        )
    }

    private fun startDownloadScope() {
    }

    private fun setToolbarMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // The toolbar must sit in a ConstraintLayout, or this cast throws. Setting the params back
        // is what applies the new margins.
        val layoutParams = binding.toolbar!!.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams!!.setMargins(left, top, right, bottom)
        binding.toolbar!!.setLayoutParams(layoutParams)
    }

    fun showAddCommentUI() {
        XPopUtils.showCommentInputDialog(
            requireActivity(),
            "",
            viewModel.nowComment.value ?: "",
            viewModel.fileLocalPath.value,
            viewModel.jumpReplyParamCommentId.value,
            true,
            getString(R.string.add_comment_hint),
            viewModel.commentSelectedAtUserInfo,
            { content ->
                viewModel.nowComment.value = content
            },
            { comment, atUserGUIDS ->
                val mContentType = viewModel.commentEnabled.value ?: false

                // A null commentEnabled counts as disabled.
                if (!mContentType) {
                    ToastUtils.showShort(R.string.disable_new_comment)
                    return@showCommentInputDialog
                } else {
                    viewModel.nowComment.value = comment
                    // Empty text posts nothing, though it is still stored in nowComment.
                    if (!viewModel.nowComment.value.isNullOrEmpty()) {
                        // With an image and atUserGUIDS false, the file is uploaded first with the
                        // countdown value, or 0 when unset. Otherwise the text is posted directly.
                        if (viewModel.hasImage() && !atUserGUIDS) {
                            viewModel.uploadFile({}, {}, viewModel.getVideoCountDown().value ?: 0)
                        } else {
                            viewModel.postComment({}, {}, {})
                        }
                    }
                }
            },
            {
                viewModel.onCommentInputClosed()
            }
        )
    }

    private fun fetchVideoData() {
        viewModel.getVideoDetailMetaData(
            viewModel.contentId,
            {
                // Play info is loaded only after the metadata request succeeds.
                viewModel.getVideoPlayInfo(false) {}
            },
            {
                // On failure the toast is shown and onBack runs.
                ToastUtils.showShort(R.string.content_deleted)
                onBack()
            }
        )
    }

    private fun showSubscriptDialog() {
        subscriptDialog = XPopUtils.showSubscribeDialog(
            requireContext(),
            viewModel.clubName,
            {
                val clubId = viewModel.clubId
                // Without a club id the tap does nothing.
                if (clubId != null) {
                    ActivityNavigator.openClub(
                        requireContext(),
                        clubId.toInt(),
                        "视频详情",
                        viewModel.contentId,
                        "视频"
                    )
                }
            },
            { onBack() }
        )
    }
}
