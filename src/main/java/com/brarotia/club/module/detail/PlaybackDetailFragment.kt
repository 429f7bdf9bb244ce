/*
 * Shows one video with its player, a comment list and a bottom bar for like, collect, comment and
 * download, all driven by a PlaybackDetailViewModel shared at activity scope. bindView works out
 * contentId and clubId from the navigation args, starts fetchVideoData and registers one binder
 * per item type on a single LiveListAdapter. It also subscribes the views to the view model's
 * LiveData, so later results reach the screen through observers rather than return values.
 * fetchVideoData loads comments on success and leaves the screen through onBack on failure.
 * onResume and onPause set and clear the keep-screen-on flag; onResume may also re-show the
 * subscribe prompt or refetch.
 */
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

    /**
     * Carries videoId, clubId and json. hasResumePosition and the branch in bindView choose which
     * of these become the view model's ids.
     */
    private val args: PlaybackDetailFragmentArgs by navArgs()

    /**
     * The view model belongs to the activity, not this fragment, so its LiveData values outlive a
     * destroyed view and are delivered again to the observers that bindView registers next time.
     */
    val viewModel: PlaybackDetailViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Created once with the fragment rather than with its view. It keeps its item list across view
     * recreation; bindView registers the binders and attaches it to commentList.
     */
    private val adapter: LiveListAdapter = LiveListAdapter(ArrayList<Any>())

    /**
     * Set in bindView. onBack and the speed menu reach the player view through it, and both do
     * nothing player-related while it is null.
     */
    private var playerBinder: VideoDetailPlayerViewBinder? = null
    /**
     * Holds the most recent subscribe popup so onResume can tell whether one was created and is no
     * longer showing.
     */
    private var subscriptDialog: BasePopupView? = null

    /**
     * Returns the same adapter instance that bindView attaches to commentList.
     */
    fun getAdapter(): LiveListAdapter = adapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_playback_detail
    }

    override fun initData() {
    }

    /**
     * Binding, observers and click listeners are all wired here. Every observer uses
     * viewLifecycleOwner, so each is dropped with the view and a new view registers a fresh set.
     */
    override fun bindView(binding: PlaybackDetailBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Written first from the raw argument, then overwritten below by whichever branch runs.
        viewModel.contentId = args.videoId
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // Pushes the toolbar below the status bar; the hide callback of the player binder later
        // resets this margin to zero.
        setToolbarMargins(0, statusBarHeight, 0, 0)

        // A videoId of 0 or less takes the else branch, where both values are derived from the
        // json argument. Either way the data is fetched once.
        if (hasResumePosition()) {
            viewModel.contentId = args.videoId
            viewModel.clubId = args.clubId
            fetchVideoData()
        } else {
            val contentIdValue = viewModel.getPlayCountOf(args.json)
            val clubIdValue = viewModel.getCollectCountOf(args.json)
            viewModel.contentId = contentIdValue
            viewModel.clubId = clubIdValue
            fetchVideoData()
        }
        // Called right after the fetch request is issued, without waiting for its result.
        viewModel.postPlaybackPlay()
        binding.toolbar.setNavigationOnClickListener { onBack() }
        // The first callback makes every child of contentLayout visible; the second hides them.
        // The third callback builds the speed and quality menu.
        playerBinder = VideoDetailPlayerViewBinder(
            {
                binding.contentLayout.children.forEach {
                    BindingAdapters.setGone(it, false)
                }
            },
            {
                // This state drops the status-bar top margin set in bindVinding and hides
                // every container child. A LoadingView gets the countdown, or 0 when it is unset.
                setToolbarMargins(0, 0, 0, 0)
                binding.contentLayout.children.forEach {
                    BindingAdapters.setGone(it, true)
                    if (it is LoadingView) {
                        BindingAdapters.bindLoadingState(it, viewModel.commentCountLiveData.value ?: 0)
                    }
                }
            },
            object : PlayerActionCallback {
                override fun showMenuDialog() {
                    val superPlayerView = playerBinder?.playerView
                    // Only these five exact rates map to a label; any other rate, or a null player
                    // view, gives an empty string.
                    val currentRate = when (superPlayerView?.currentRate) {
                        0.5f -> StringUtils.getString(R.string.speed_0_5)
                        1f -> StringUtils.getString(R.string.speed_1_0_default)
                        1.25f -> StringUtils.getString(R.string.speed_1_2_5)
                        1.5f -> StringUtils.getString(R.string.speed_1_5)
                        2f -> StringUtils.getString(R.string.speed_2_0)
                        else -> ""
                    }
                    val isFullscreen = superPlayerView?.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN
                    val videoQuality = DeviceSettings.getVideoQuality()
                    // A null stored quality falls back to "480p". The first action switches to
                    // fullscreen only when the dialog opened outside fullscreen; the second
                    // returns to window mode only while still fullscreen.
                    XPopUtils.showVideoSettingDialog(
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
        // fragment's view lifecycle.
        adapter.register(VideoItem::class.java, playerBinder!!)
        viewLifecycleOwner.lifecycle.addObserver(playerBinder!!)

        // One binder per model class: VideoItem, CommentSummaryItem, ValueHolder, CommentItem and
        // ReplyItem. The comments list handed to updateItems may hold any of them.
        adapter.register(CommentSummaryItem::class.java, CommentSummaryBinder())
        // The action row opens the same comment input as tapping infoLayout.
        adapter.register(ValueHolder::class.java, CommentActionBinder { showAddCommentUI() })

        adapter.register(
            CommentItem::class.java,
            CommentBinder(
                { position, item ->
                    val listValue = arrayListOf<String>()
                    listValue.add(getString(R.string.copy))
                    // Delete is offered only when getSelectedIndex() is non-null and equals the
                    // comment's userId.
                    if (viewModel.getSelectedIndex() != null && viewModel.getSelectedIndex() == item.userId) {
                        listValue.add(getString(R.string.delete))
                    }
                    if (viewModel.isCreatorRole()) {
                        listValue.add(getString(R.string.reply))
                    }
                    // Report needs a different userId and a role other than 1 or 2. For example,
                    // role 0 from another user gives Copy and Report, plus Reply when
                    // isCreatorRole() is true.
                    if (viewModel.getSelectedIndex() != item.userId && item.role != 2 && item.role != 1) {
                        listValue.add(getString(R.string.report))
                    }
                    XPopUtils.showCommentActionMenu(
                        requireContext(),
                        listValue.toTypedArray(),
                        CopyBeanAction(item),
                        {},
                        {},
                        BeanRoleSelectAction(item, this)
                    )
                },
                { position, item ->
                    // The item's like state picks unlike or like.
                    if (item.likedByMe) {
                        viewModel.unlikeComment(item.id)
                    } else {
                        viewModel.likeComment(item.id)
                    }
                },
                { _, _ -> }
            )
        )

        // Reply items build their menu by the same rules as top-level comments. Their delete
        // action calls deleteReplyComment with the reply's id.
        adapter.register(
            ReplyItem::class.java,
            ChildCommentBinder(
                { position, item ->
                    val listValue = arrayListOf<String>()
                    listValue.add(getString(R.string.copy))
                    if (viewModel.getSelectedIndex() != null && viewModel.getSelectedIndex() == item.userId) {
                        listValue.add(getString(R.string.delete))
                    }
                    if (viewModel.isCreatorRole()) {
                        listValue.add(getString(R.string.reply))
                    }
                    if (viewModel.getSelectedIndex() != item.userId && item.role != 2 && item.role != 1) {
                        listValue.add(getString(R.string.report))
                    }
                    XPopUtils.showCommentActionMenu(
                        requireContext(),
                        listValue.toTypedArray(),
                        CopyCommentAction(item),
                        ApplyCommentDataAction(this, item),
                        {},
                        { viewModel.deleteReplyComment(item.id) }
                    )
                },
                { position, item ->
                    if (item.likedByMe) {
                        viewModel.unlikeReplyComment(item.id)
                    } else {
                        viewModel.likeReplyComment(item.id)
                    }
                },
                { _, _ -> }
            )
        )

        binding.commentList.adapter = adapter
        // With no item animator, list replacements from updateItems are drawn without change
        // animations.
        binding.commentList.itemAnimator = null

        binding.infoLayout.setOnClickListener { showAddCommentUI() }
        binding.actionLayout.setOnClickListener { view -> onLikeTapped(view) }
        binding.shareLayout.setOnClickListener { view -> onCollectTapped(view) }
        binding.bottomLayout.setOnClickListener { onDownloadTapped() }
        // Retry runs the same fetch as the first load, using the contentId already stored in the
        // view model.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                fetchVideoData()
            }
        })

        viewModel.commentsLiveData.observe(viewLifecycleOwner, Observer { onCommentsChanged(it) })
        viewModel.likedByMeLiveData.observe(viewLifecycleOwner, Observer { likeState -> bindLikeState(binding, likeState) })
        viewModel.likeCountLiveData.observe(viewLifecycleOwner, Observer { likeCount -> bindLikeCount(binding, likeCount) })
        viewModel.commentsCountLiveData.observe(viewLifecycleOwner, Observer { commentCount -> bindCommentCount(binding, commentCount) })
        viewModel.collectedByMeLiveData.observe(viewLifecycleOwner, Observer { collectState -> bindCollectState(binding, collectState) })
        viewModel.collectCountLiveData.observe(viewLifecycleOwner, Observer { collectCount -> bindCollectCount(binding, collectCount) })
        viewModel.subscribeLiveData.observe(viewLifecycleOwner, Observer { subscriptState -> onSubscribeStateChanged(subscriptState) })
        viewModel.titleLiveData.observe(viewLifecycleOwner, Observer { title -> onTitleChanged(title) })
        viewModel.commentableLiveData.observe(viewLifecycleOwner, Observer { commentable -> bindCommentable(binding, commentable) })
        // A new url value triggers fetchMetaData. showValidateDialog later reads contentLength
        // from metaDataLiveData, and treats it as 0 until that result arrives.
        viewModel.urlLiveData.observe(viewLifecycleOwner, Observer { ident -> viewModel.fetchMetaData(ident) })
        // Load-more asks for the next page with true and ends the footer's loading state in the
        // completion callback.
        binding.refreshLayout.setOnLoadMoreListener { onPullRefresh(binding) }
    }

    /**
     * Hides the comment entry bar when comments are not allowed.
     */
    private fun bindCommentable(binding: PlaybackDetailBinding, commentable: Boolean) {
        BindingAdapters.setGone(binding.infoLayout, !commentable)
    }

    /**
     * Restores the keep-screen-on flag that onPause clears.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (viewModel.hasVideoCard()) {
            viewModel.fetchRecommendCommentData(false) {}
        }
        // Only a dialog created earlier, with isShow() false, is shown again, and only while the club
        // is neither subscribed nor marked as shown.
        val dialog = subscriptDialog
        if (dialog != null && !dialog.isShow()) {
            if (viewModel.subscribeLiveData.value != true && viewModel.followLiveData.value != true) {
                showSubscriptDialog()
            }
        }
        // A refetch needs both values to be exactly false, so a null follow or subscribe value
        // skips it. The dialog check above, by contrast, accepts null.
        if (viewModel.followLiveData.value == false && viewModel.subscribeLiveData.value == false) {
            fetchVideoData()
        }
    }

    /**
     * Logs one ContentDetailView event per pause. Null session id, create time and clubId are sent
     * as "", 0L and 0.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppHelper.trackEvent(
            "ContentDetailView", mapOf<String, Any?>(
                "source" to (viewModel.playbackSessionId ?: ""),
                "content_id" to viewModel.contentId,
                "content_category" to "视频",
                "publish_time" to (viewModel.createTime ?: 0L),
                "content_read_duration" to getElapsedTime(),
                "finish_rate" to viewModel.getStartPosition(),
                "club_id" to (viewModel.clubId ?: 0),
                "club_name" to viewModel.clubName
            )
        )
    }

    /**
     * In fullscreen, a back press only notifies the controller callback and returns to window
     * mode. Otherwise it navigates up, and the activity finishes when there is nothing to pop.
     * Failed loads and the subscribe dialog also end here.
     */
    override fun onBack() {
        var handled = false
        val superPlayerView = playerBinder?.playerView
        if (superPlayerView != null) {
            if (superPlayerView.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                superPlayerView.controllerCallback?.onBackPressed(SuperPlayerDef.PlayerMode.FULLSCREEN)
                superPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
                handled = true
            }
        }

        if (!handled) {
            if (!findNavController().navigateUp()) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Non-positive counts show "0". Comment and collect counts instead show an empty string, so -1
     * likes reads "0" while -1 comments reads "".
     */
    private fun bindLikeCount(binding: PlaybackDetailBinding, likeCount: Int) {
        if (likeCount > 0) {
            binding.likeCountView.text = likeCount.toString()
        } else {
            binding.likeCountView.text = "0"
        }
    }

    private fun bindCommentCount(binding: PlaybackDetailBinding, commentCount: Int) {
        if (commentCount > 0) {
            binding.timeView.text = commentCount.toString()
        } else {
            binding.timeView.text = ""
        }
    }

    private fun bindCollectCount(binding: PlaybackDetailBinding, collectCount: Int) {
        if (collectCount > 0) {
            binding.descriptionView.text = collectCount.toString()
        } else {
            binding.descriptionView.text = ""
        }
    }

    private fun bindCollectState(binding: PlaybackDetailBinding, collectState: Boolean) {
        if (collectState) {
            binding.shareIconView.setImageResource(R.mipmap.ic_moment_collect_selected)
        } else {
            binding.shareIconView.setImageResource(R.mipmap.ic_moment_collect)
        }
    }

    private fun bindLikeState(binding: PlaybackDetailBinding, likeState: Boolean) {
        if (likeState) {
            binding.likeIconView.setImageResource(R.mipmap.ic_moment_like_old_selected)
        } else {
            binding.likeIconView.setImageResource(R.mipmap.ic_moment_like_old)
        }
    }

    /**
     * Each call with subscribed false, and follow not true, creates a new popup and replaces the
     * one held in subscriptDialog.
     */
    private fun onSubscribeStateChanged(subscribed: Boolean) {
        if (!subscribed && viewModel.followLiveData.value != true) {
            showSubscriptDialog()
        }
    }

    private fun onCommentsChanged(comments: List<Any>?) {
        // A null list becomes empty, and a mutable copy is what the adapter receives.
        adapter.updateItems(comments.orEmpty().toMutableList())
    }

    /**
     * True for any positive videoId. Zero or negative sends bindView to the json-derived ids.
     */
    private fun hasResumePosition(): Boolean {
        return args.videoId > 0
    }

    private fun onTitleChanged(title: String?) {
        // Uses the fragment's current binding, not a captured one.
        binding.titleView.text = title
    }

    private fun onPullRefresh(binding: PlaybackDetailBinding) {
        viewModel.fetchRecommendCommentData(true) { binding.refreshLayout.finishLoadMore() }
    }

    /**
     * Liking needs allowLikeLiveData to be exactly true; null or false only shows the toast. Both
     * actions also require a positive contentId, so a missing id animates the view and sends
     * nothing.
     */
    private fun onLikeTapped(view: View) {
        val isActive = viewModel.allowLikeLiveData.value
        if (isActive == true) {
            AnimationUtils.pulse(view)
            if (viewModel.likedByMeLiveData.value == true) {
                if (viewModel.contentId > 0) {
                    viewModel.onShareChanged(viewModel.contentId)
                }
            } else {
                if (viewModel.contentId > 0) {
                    viewModel.onFollowChanged(viewModel.contentId)
                }
            }
        } else {
            ToastUtils.showShort(R.string.disable_new_like)
        }
    }

    /**
     * Unlike liking, collecting has no allow check. Only the positive-contentId guard applies.
     */
    private fun onCollectTapped(view: View) {
        AnimationUtils.pulse(view)
        if (viewModel.collectedByMeLiveData.value == true) {
            if (viewModel.contentId > 0) {
                viewModel.onCollectChanged(viewModel.contentId)
            }
        } else {
            if (viewModel.contentId > 0) {
                viewModel.onCommentChanged(viewModel.contentId)
            }
        }
    }

    /**
     * Does nothing without playbackInfo. With no connection it toasts; on a non-Wi-Fi connection
     * it asks first and runs the validation only on confirm; on Wi-Fi it validates directly.
     */
    private fun onDownloadTapped() {
        val download = viewModel.playbackInfo ?: return
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error)
            return
        }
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
        // The reserve is a tenth of total internal storage, capped at 2147483648 bytes by the
        // check below. For example, 64,000,000,000 total gives 6,400,000,000, which is capped;
        // 1,500,000,000 free is then below the cap, so the not-enough-space dialog opens.
        val diskSpaceValue = SDCardUtils.getInternalTotalSize() / 10 // 手机总空间的1/10，上限 2G
        val diskFreeSpaceValue = SDCardUtils.getInternalAvailableSize()
        val contentLength = viewModel.metaDataLiveData.value?.contentLength ?: 0L
        // 1.手机剩余空间 < App一次性占用空间   2.视频文件大小 > 手机剩余空间 以上两个条件 任意达成，提示空间不足
        if ((if (diskSpaceValue > 2147483648L) 2147483648L else diskSpaceValue) > diskFreeSpaceValue ||
            contentLength > diskFreeSpaceValue
        ) {
            XPopUtils.showTitledConfirmDialog(
                requireContext(),
                R.string.disk_not_enough,
                onCancel = null,
                onConfirm = {},
                confirmText = R.string.ok
            )
            return
        }
        // Looked up by the download's url and userId together with the display fields. The result
        // may be null, in which case the new-download dialog below is shown.
        val scope: DownloadScope? = AppDownload.getOrCreateScope(
            download.url,
            download.userId,
            cover = download.cover,
            title = download.title,
            size = download.size,
            clubName = download.clubName
        )
        // A scope that already has a stored task gets the dialog in its existing-download mode, and
        // this path never calls startDownload.
        if (scope?.taskEntity != null) {
            XPopUtils.showDownloadTaskDialog(
                requireContext(),
                contentLength,
                true,
                {},
                { startDownloadScope() },
                {}
            )
            return
        }
        // For a new download, confirming logs a DownloadClick event and then hands the bean to
        // AppDownload.startDownload. The goto action opens the download screen.
        XPopUtils.showDownloadTaskDialog(
            requireContext(),
            contentLength,
            startDownload = {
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
            gotoDownload = { startDownloadScope() },
            callback = { confirmed: Boolean ->
                if (!confirmed) {
                    // When the dialog closes without confirming, the scope is looked up again by
                    // the same fields and removed. A cancelled dialog therefore leaves no scope
                    // for the stored-task check above to find on the next tap.
                    val pendingScope = AppDownload.getOrCreateScope(
                        download.url,
                        download.userId,
                        cover = download.cover,
                        title = download.title,
                        size = download.size,
                        clubName = download.clubName
                    )
                    if (pendingScope != null) {
                        AppDownload.deleteScope(pendingScope)
                    }
                }
            }
        )
    }

    /**
     * Opens the download list screen. Both download dialogs use it for their go-to action.
     */
    private fun startDownloadScope() {
        ActivityNavigator.startKmmDownload(requireContext())
    }

    /**
     * Replaces all four margins at once. The toolbar must sit in a ConstraintLayout, or the cast
     * throws ClassCastException.
     */
    private fun setToolbarMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = binding.toolbar!!.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams!!.setMargins(left, top, right, bottom)
        binding.toolbar!!.setLayoutParams(layoutParams)
    }

    /**
     * The popup is prefilled from inputText, replyText and commentText, with null read as an empty
     * string. The first callback saves each edit back to inputTextLiveData, so a closed popup
     * keeps its draft. The last callback calls resetReplyState.
     */
    fun showAddCommentUI() {
        XPopUtils.showCommentInputPopup(
            requireActivity(),
            "",
            viewModel.inputTextLiveData.value ?: "",
            viewModel.replyTextLiveData.value ?: "",
            viewModel.commentTextLiveData.value ?: "",
            true,
            getString(R.string.add_comment_hint),
            viewModel.commentCharLimit,
            { content ->
                viewModel.inputTextLiveData.value = content
            },
            { comment, atUserGUIDS ->
                val mContentType = viewModel.allowCommentLiveData.value ?: false

                // A null allowCommentLiveData counts as false, so the comment is rejected and the
                // draft is left unchanged.
                if (!mContentType) {
                    ToastUtils.showShort(R.string.disable_new_comment)
                    return@showCommentInputPopup
                } else {
                    viewModel.inputTextLiveData.value = comment
                    // Empty text is stored but never sent.
                    if (!viewModel.inputTextLiveData.value.isNullOrEmpty()) {
                        // With a reply target and atUserGUIDS false, the text goes out as a reply to
                        // the chosen comment. Otherwise it is posted as a new comment.
                        if (viewModel.canSubmitReply() && !atUserGUIDS) {
                            // A null selected comment id is sent as 0.
                            viewModel.createReplyComment(CommentPostedFallbackAction(this), CommentFailedFallbackAction(this), viewModel.selectedCommentLiveData.value ?: 0)
                        } else {
                            viewModel.createComment(CommentPostedAction(this), CommentFailedAction(this), ShowVerifyHintAction(this))
                        }
                    }
                }
            },
            {
                viewModel.resetReplyState()
            }
        )
    }

    /**
     * Always fetches the contentId held in the view model, so callers must set it first, as
     * bindView does. Success chains into the first comment page; failure toasts and leaves through
     * onBack.
     */
    private fun fetchVideoData() {
        viewModel.fetchPlaybackData(
            viewModel.contentId,
            {
                viewModel.fetchRecommendCommentData(false) {}
            },
            {
                ToastUtils.showShort(R.string.content_deleted)
                onBack()
            }
        )
    }

    /**
     * The popup is kept in subscriptDialog for the check in onResume. Its first action opens
     * membership only when clubId is non-null; its second leaves the screen through onBack.
     */
    private fun showSubscriptDialog() {
        subscriptDialog = XPopUtils.showSubscriptDialog(
            requireContext(),
            viewModel.clubName,
            {
                val clubId = viewModel.clubId
                if (clubId != null) {
                    ActivityNavigator.startMembership(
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
