/*
 * Shows one moment or square topic post as a list of typed items, each drawn by a binder
 * registered for its class, above a bottom bar for comment, like, collect and download. bindView
 * picks the load path: a positive navArgs.momentId uses the nav-arg ids directly, and any other
 * value parses the ids out of navArgs.json. A successful load then fetches the recommended
 * comments. Activity-scoped view models hold all state, and their LiveData drives the list, icons
 * and counts. Clicks call back into those view models, and posting a comment reloads through
 * fetchMomentData.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SDCardUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import com.brarotia.club.module.detail.binder.ChildCommentBinder
import com.brarotia.club.module.detail.binder.CommentBinder
import com.brarotia.club.module.detail.binder.CommentActionBinder as CommentEntryViewBinder
import com.brarotia.club.module.detail.binder.DetailUserHeaderViewBinder
import com.brarotia.club.module.detail.binder.MomentDetailPlayerViewBinder
import com.brarotia.club.module.detail.binder.MomentDetailTextViewBinder
import com.brarotia.club.module.detail.binder.MomentDetailVoiceBinder
import com.brarotia.club.module.detail.binder.MomentImageViewBinder
import com.brarotia.club.module.detail.binder.MomentPageInfoViewBinder
import com.brarotia.club.module.detail.viewmodel.MomentDetailViewModel
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.club.module.topic.response.TopicLabelAllBean
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.PublishTopicViewModel
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ActivityMomentDetailBinding
import app.holder2.MomentDeletedEvent
import app.image.buildResizedUrl
import logging.Logger
import video.Initializer
import comment.model.CommentItem
import comment.model.MediaPayload
import comment.model.MenuOption
import comment.model.ReplyItem
import comment.model.StatusResult
import comment.model.TextItem
import comment.model.ValueHolder
import comment.model.VideoItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import club.rallazo.LiveListAdapter
import app.util.DensityUtils

/**
 * MomentDetailFragment
 *
 * 时光详情（含评论、回复、点赞、收藏、下载等交互）。
 */
class MomentDetailFragment : DataBindingFragment<ActivityMomentDetailBinding>() {

    /**
     * Generated nav arguments. isFromDeeplink, onResume and the topic fetch all read them again
     * after bindView.
     */
    private val navArgs: MomentDetailFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so other fragments in the same activity that ask for this type get
     * this same instance and its state.
     */
    val viewModel: MomentDetailViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    /**
     * Also activity-scoped. bindView fills its club id and keyword from the activity intent, and
     * showTopicAddCommentUI reads them back.
     */
    private val topicViewModel: TopicViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val publishTopicViewModel: PublishTopicViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    /**
     * Starts empty. Every emission of viewModel.items replaces its contents through
     * updateMomentList.
     */
    val adapter = LiveListAdapter(ArrayList())

    /**
     * Built in bindView before any binder uses it, and stays null until then.
     */
    private var viewBinderHelper: MomentViewBinderHelper? = null

    override fun initData() {
    }

    /**
     * Kept so that onBack can check whether the video player is in fullscreen.
     */
    private var playerBinder: MomentDetailPlayerViewBinder? = null

    override fun getLayoutId(): Int = R.layout.fragment_moment_detail

    /**
     * Also used when the moment is deleted, when content is missing, and when the join or
     * subscription dialogs are closed.
     */
    override fun onBack() {
        // playerBinder is null when bindView has not run yet, and then the fullscreen check is
        // skipped.
        val view = playerBinder?.playerView
        if (view != null) {
            val mode = SuperPlayerDef.PlayerMode.FULLSCREEN
            // 全屏播放时先退出全屏
            if (view.playerMode == mode) {
                view.controllerCallback?.onBackPressed(mode)
                view.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
                return
            }
        }
        // navigateUp returns false when the back stack has nothing to pop, for example when this
        // is the start destination, and then the whole activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: ActivityMomentDetailBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // The source name is stored only for the ContentDetailView event sent in onPause.
        viewModel.sourceName = navArgs.source
        // -1 marks a missing extra. showTopicAddCommentUI refuses to open the topic picker when
        // the id is -1.
        topicViewModel.clubIdLive.value = requireActivity().intent.getIntExtra("from_club_id", -1)
        topicViewModel.keywordLive.value = requireActivity().intent.getStringExtra("from_club_name")
        viewBinderHelper = MomentViewBinderHelper(
            requireContext(),
            viewModel,
            "时光详情"
        )
        // Deeplinks carry the ids in the nav args, so nothing is parsed from JSON on this branch.
        if (isFromDeeplink()) {
            val deepLinkUri = requireActivity().intent.data
            val isTopicContent = DeeplinkUtils.isTopicContentUri(deepLinkUri)
            Logger.error("deeplink_uri=$deepLinkUri, isTopicContent=$isTopicContent")
            viewModel.clubId = navArgs.clubId
            viewModel.currentMomentId = navArgs.momentId
            if (isTopicContent) {
                // 类型 7 为广场话题内容
                viewModel.commentType = 7
                fetchTopicContentData()
            } else {
                fetchMomentData()
            }
        } else {
            // Both parsers may return null, and that case decides which branch below runs.
            val momentId = viewModel.parseMomentId(navArgs.json, navArgs.momentType)
            val clubId = viewModel.parseClubId(navArgs.json, navArgs.momentType)
            viewModel.commentType = navArgs.commentType
            // Type 7 needs only the parsed momentId. Other types need both ids. If neither case
            // fits, nothing is fetched and only a warning is logged.
            if (momentId != null && navArgs.commentType == 7) {
                viewModel.currentMomentId = momentId
                fetchTopicData()
            } else if (momentId != null && clubId != null) {
                viewModel.currentMomentId = momentId
                viewModel.clubId = clubId
                fetchMomentData()
            } else {
                Logger.warn("Miss Handle")
            }
        }
        // The binders below must be registered after commentType is set in either branch above,
        // because two of them receive it as an Int copied at construction.
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        adapter.register(DetailUserHeaderBean::class.java, DetailUserHeaderViewBinder(viewBinderHelper, viewModel.commentType))
        adapter.register(TextItem::class.java, MomentDetailTextViewBinder(viewBinderHelper))
        // Tapping an image opens the viewer at the tapped position. Missing url or tag lists
        // become empty lists, and a null club id becomes 0.
        adapter.register(MediaPayload::class.java, MomentImageViewBinder({ position: Int, media: MediaPayload ->
            val urls = media.urls ?: ArrayList()
            val tags = media.tags ?: ArrayList()
            val refreshing = viewModel.refreshingLive.value ?: false
            val clubId = viewModel.clubId
            ActivityNavigator.startImage(
                requireContext(),
                position,
                urls,
                tags,
                refreshing,
                clubId ?: 0,
                viewModel.clubName,
                viewModel.currentMomentId,
                if (viewModel.commentType == 7) {
                    "广场"
                } else {
                    "时光"
                }
            )
        }))
        adapter.register(
            MenuOption::class.java,
            MomentDetailVoiceBinder(progressListener = { index: Int ->
                viewModel.replyCount = index
            })
        )
        // Fullscreen hides the toolbar, and window mode shows it again.
        val binder = MomentDetailPlayerViewBinder(
            { binding.toolbar.visibility = View.GONE },
            { binding.toolbar.visibility = View.VISIBLE }
        )
        playerBinder = binder
        adapter.register(VideoItem::class.java, binder)
        // Registered on the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(binder)

        // Like the header binder, this one gets a copy of commentType and does not see any later
        // change.
        adapter.register(StatusResult::class.java, MomentPageInfoViewBinder(viewBinderHelper, viewModel.commentType))
        // The comment entry row opens the same input as the bottom comment button, as a top-level
        // comment.
        adapter.register(ValueHolder::class.java, CommentEntryViewBinder { _ -> showAddCommentUI(false) })
        adapter.register(
            CommentItem::class.java,
            CommentBinder({ _, item ->
                val hintStr = ArrayList<String>()
                hintStr.add(getString(R.string.copy))
                // The comment counts as the viewer's own when its userId equals
                // viewModel.getSelectedIndex().
                if (viewModel.getSelectedIndex() == item.userId) {
                    hintStr.add(getString(R.string.delete))
                }
                if (viewModel.isAdminOrOwner() || viewModel.commentType == 7) {
                    hintStr.add(getString(R.string.reply))
                }
                // Report is offered only on comments by others whose role is neither 1 nor 2.
                if (viewModel.getSelectedIndex() != item.userId && item.role != 2 && item.role != 1) {
                    hintStr.add(getString(R.string.report))
                }
                XPopUtils.showCommentActionMenu(
                    requireContext(),
                    hintStr.toTypedArray(),
                    CopyCommentTextAction(item),
                    ApplyBeanToViewModelAction(this, item),
                    ReportCommentAction(item, this),
                    DeleteCommentAction(this, item)
                )
            }, { _, item ->
                // 点赞/取消点赞评论
                if (item.likedByMe) {
                    // The like state on the item decides the direction. The request is keyed by
                    // item.id.
                    viewModel.unlikeComment(item.id)
                } else {
                    viewModel.likeComment(item.id)
                }
            }, { _, item ->
                if (item.role == 1) {
                    if (item.isGroup) {
                        ActivityNavigator.startArtistProfile(requireContext(), item.userId, "广场")
                    } else {
                        ActivityNavigator.startImForUser(requireContext(), item.clubId ?: 0)
                    }
                } else {
                    ActivityNavigator.startSocialUserInfo(requireContext(), item.userId)
                }
            })
        )
        adapter.register(
            ReplyItem::class.java,
            ChildCommentBinder({ _, item ->
                val hintStr = ArrayList<String>()
                hintStr.add(getString(R.string.copy))
                if (viewModel.getSelectedIndex() == item.userId) {
                    hintStr.add(getString(R.string.delete))
                }
                if (viewModel.isAdminOrOwner() || viewModel.commentType == 7) {
                    hintStr.add(getString(R.string.reply))
                }
                if (viewModel.getSelectedIndex() != item.userId && item.role != 2 && item.role != 1) {
                    hintStr.add(getString(R.string.report))
                }
                XPopUtils.showCommentActionMenu(
                    requireContext(),
                    hintStr.toTypedArray(),
                    CopyReplyTextAction(item),
                    SetReplyTargetAction(this, item),
                    ReportReplyAction(item, this),
                    DeleteReplyAction(this, item)
                )
            }, { _, item ->
                if (item.likedByMe) {
                    // Replies are liked and unliked by their own id.
                    viewModel.unlikeReplyComment(item.id)
                } else {
                    viewModel.likeReplyComment(item.id)
                }
            }, { _, item ->
                if (item.role == 1) {
                    if (item.isGroup) {
                        ActivityNavigator.startArtistProfile(requireContext(), item.userId, "广场")
                    } else {
                        ActivityNavigator.startImForUser(requireContext(), item.clubId ?: 0)
                    }
                } else {
                    ActivityNavigator.startSocialUserInfo(requireContext(), item.userId)
                }
            })
        )
        binding.momentDetailRcy.adapter = adapter
        // With the item animator cleared, the full-list replacements from updateMomentList happen
        // without change animations.
        binding.momentDetailRcy.itemAnimator = null

        binding.itemCommentLayout.setOnClickListener {
            onCommentClick(it)
        }
        binding.itemLikeLayout.setOnClickListener {
            onLikeClick(it)
        }
        binding.itemCollectLayout.setOnClickListener {
            onCollectClick(it)
        }
        // Retry reloads through the same fetch that opened the page.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // The same test as isFromDeeplink decides between the two topic fetches, just as
                // bindView chose them.
                if (viewModel.commentType == 7) {
                    if (isFromDeeplink()) fetchTopicContentData() else fetchTopicData()
                } else {
                    fetchMomentData()
                }
            }
        })

        binding.itemDownload.setOnClickListener {
            onDownloadClick(it)
        }

        // All observers use the view lifecycle, so they stop when the view is destroyed even if
        // the fragment lives on.
        viewModel.items.observe(viewLifecycleOwner) {
            updateMomentList(it)
        }

        // The like icon follows viewModel.loading. onLikeClick reads the same value to choose
        // which call to send.
        viewModel.loading.observe(viewLifecycleOwner) {
            updateLikeIcon(binding, it)
        }

        // A null value counts as not collected.
        viewModel.loadingLive.observe(viewLifecycleOwner) {
            updateCollectIcon(binding, it == true)
        }

        // The comment count shown in the bar comes from deleteLive.
        viewModel.deleteLive.observe(viewLifecycleOwner) {
            updateCommentCount(binding, it)
        }

        // The like count comes from followLive.
        viewModel.followLive.observe(viewLifecycleOwner) {
            updateLikeCount(binding, it)
        }

        // collectLive fills the collect count text, although the method is named for forwards.
        viewModel.collectLive.observe(viewLifecycleOwner) {
            updateForwardCount(binding, it)
        }

        viewModel.emptyLive.observe(viewLifecycleOwner) {
            onEmptyStateChanged(it)
        }

        // A true value here opens the same subscription dialog as onEmptyStateChanged.
        viewModel.verifyLiveData.observe(viewLifecycleOwner) {
            onFollowStateChanged(it)
        }

        viewModel.mediaTypeLive.observe(viewLifecycleOwner) {
            updateDownloadVisibility(binding, it)
        }
        viewModel.topicNameLive.observe(viewLifecycleOwner) {
            updateCommentText(it)
        }
        viewModel.allowLikeLive.observe(viewLifecycleOwner) {
            updateFavoriteVisibility(binding, it)
        }

        binding.refreshLayout.setOnRefreshListener {
            // Passing true marks this as a pull-to-refresh load, and the callback stops the
            // refresh spinner once the load finishes.
            viewModel.fetchRecommendCommentData(true) {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    private fun updateMomentList(list: List<Any>) {
        // A copy of the list is handed to the adapter, so the adapter never holds the LiveData's
        // own list.
        adapter.updateItems(list.toMutableList())
    }

    private fun onEmptyStateChanged(isEmpty: Boolean) {
        // The dialog opens only when emptyLive is false and refreshingLive is exactly false. A
        // null refreshingLive does not open it.
        if (!isEmpty && viewModel.refreshingLive.value == false) {
            toShowSubscriptDialog()
        }
    }

    private fun onFollowStateChanged(b: Boolean) {
        if (b) {
            toShowSubscriptDialog()
        }
    }

    private fun updateDownloadVisibility(binding: ActivityMomentDetailBinding, mediaType: String) {
        // The download button is visible only for media type "3". Any other string, including an
        // empty one, hides it.
        BindingAdapters.bindVisible(binding.itemDownload, mediaType == "3")
    }

    private fun updateCommentText(s: String) {
        // The topic name is kept as commentText on the view model.
        viewModel.commentText = s
    }

    private fun updateFavoriteVisibility(binding: ActivityMomentDetailBinding, it: Boolean) {
        // allowLikeLive controls whether the like button is shown. onLikeClick checks the same
        // value again before sending anything.
        BindingAdapters.bindVisible(binding.itemLikeLayout, it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, from onCreate to onDestroy, so deletion events
        // arrive even while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after the base teardown each time the view is destroyed.
        Initializer.releaseAll()
    }

    /**
     * Runs on the main thread, so onBack can touch the navigation and the player directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentDeletedEvent) {
        // Only a deletion of the moment on screen closes the page. Events for other ids are
        // ignored.
        if (viewModel.currentMomentId == event.getValue()) {
            onBack()
        }
    }

    override fun onPause() {
        super.onPause()
        // 上报内容详情页浏览统计
        val contentName = viewModel.topicNameLive.value?.let { AppHelper.typeNameForKey(it) }
        if (!contentName.isNullOrEmpty() && viewModel.publishTime != null && viewModel.authorId != null) {
            AppHelper.trackEvent(
                "ContentDetailView", mapOf(
                    "source" to (viewModel.sourceName ?: ""),
                    "content_id" to viewModel.currentMomentId,
                    "content_type" to contentName,
                    "content_category" to "时光",
                    "publish_time" to (viewModel.publishTime ?: 0L),
                    "author_id" to (viewModel.authorId ?: 0),
                    "content_read_duration" to getElapsedTime(),
                    "finish_rate" to viewModel.getMaxSize(),
                    "club_id" to (viewModel.clubId ?: 0),
                    "club_name" to viewModel.clubName,
                    "artist_name" to (viewModel.authorName ?: "")
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Comments are fetched again only when the view model says so, with false meaning this is
        // not a pull-to-refresh.
        if (viewModel.shouldReloadComments()) {
            viewModel.fetchRecommendCommentData(false) {}
        }
        val extra = viewModel.refreshingLive.value
        // Only an exact false clears the list and repeats the id parsing and fetch from
        // bindView. A null value skips this.
        if (extra == false) {
            // The list is cleared before the refetch, so old items do not stay on screen during
            // the reload.
            viewModel.items.value = ArrayList()
            val momentId = viewModel.parseMomentId(navArgs.json, navArgs.momentType)
            val clubId = viewModel.parseClubId(navArgs.json, navArgs.momentType)
            if (momentId != null && navArgs.commentType == 7) {
                viewModel.currentMomentId = momentId
                fetchTopicData()
            } else if (momentId != null && clubId != null) {
                viewModel.currentMomentId = momentId
                viewModel.clubId = clubId
                fetchMomentData()
            }
        }
    }

    /**
     * Used for type-7 content that does not come from a deeplink, both in bindView and in
     * onResume.
     */
    private fun fetchTopicData() {
        // On success, comments load. The second callback switches the ids to the club passed in
        // the nav args before the topic items have their views counted.
        viewModel.fetchTopicData(viewModel.currentMomentId, navArgs, {
            viewModel.fetchRecommendCommentData(false) {}
        }, { list: List<TopicItem> ->
            viewModel.setUserId(navArgs.fromClubId)
            viewModel.setUserName(navArgs.fromClubName)
            viewBinderHelper?.setClubInfo(viewModel.clubId, viewModel.clubName)
            topicViewModel.notifyViewCount(list)
        })
    }

    /**
     * Public, and called again after each comment or reply is posted and after the user joins a
     * club, so the whole page reloads.
     */
    fun fetchMomentData() {
        viewModel.fetchMomentData(viewModel.currentMomentId, {
            viewModel.fetchRecommendCommentData(false) {}
        }, {
            // The second callback fetches the club details and shows the join dialog. Joining
            // calls this method again.
            viewModel.fetchClubDetail { club: Club ->
                joinClubAndFetchData(club)
            }
        }, {
            // 内容不存在或已删除，退出详情页
            ToastUtils.showShort(R.string.content_deleted)
            onBack()
        })
    }

    /**
     * Deeplink counterpart for square topic content. It shares the comment, join and
     * deleted-content handling of fetchMomentData.
     */
    private fun fetchTopicContentData() {
        viewModel.fetchTopicContentData(viewModel.currentMomentId, {
            viewModel.fetchRecommendCommentData(false) {}
        }, {
            viewModel.fetchClubDetail { club: Club ->
                joinClubAndFetchData(club)
            }
        }, {
            ToastUtils.showShort(R.string.content_deleted)
            onBack()
        })
    }

    private fun isFromDeeplink(): Boolean {
        // Any positive momentId counts as a deeplink. Zero or a negative value means the ids come
        // from navArgs.json.
        return navArgs.momentId > 0
    }

    @SensorsDataInstrumented
    private fun onNavigationClick(it: View) {
        onBack()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * A threshold of 0 means no cap. With a threshold of 999, a count of 1500 shows "999+" and a
     * count of 42 shows "42". Zero or a negative count shows an empty label.
     */
    private fun updateCommentCount(binding: ActivityMomentDetailBinding, count: Int) {
        if (count > 0) {
            val thresholdMax = InteractionThresholds.commentThreshold
            if (thresholdMax == 0) {
                binding.itemCommentCount.text = count.toString()
            } else if (count <= thresholdMax) {
                binding.itemCommentCount.text = count.toString()
            } else {
                binding.itemCommentCount.text = String.format("%d+", thresholdMax)
            }
        } else {
            binding.itemCommentCount.text = ""
        }
    }

    /**
     * Same capping as the comment count, except that zero or less shows "0" instead of an empty
     * label.
     */
    private fun updateLikeCount(binding: ActivityMomentDetailBinding, count: Int) {
        if (count > 0) {
            val thresholdMax = InteractionThresholds.likeThreshold
            if (thresholdMax == 0) {
                binding.itemLikeCount.text = count.toString()
            } else if (count <= thresholdMax) {
                binding.itemLikeCount.text = count.toString()
            } else {
                binding.itemLikeCount.text = String.format("%d+", thresholdMax)
            }
        } else {
            binding.itemLikeCount.text = "0"
        }
    }

    private fun updateForwardCount(binding: ActivityMomentDetailBinding, count: Int) {
        // Not capped. Zero or less leaves the label empty.
        val text = if (count > 0) count.toString() else ""
        binding.itemCollectCount.text = text
    }

    @SensorsDataInstrumented
    private fun onCommentClick(view: View) {
        showAddCommentUI(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onLikeClick(view: View) {
        val enable = viewModel.allowLikeLive.value ?: false
        if (enable) {
            AnimationUtils.pulse(view)
            // The current like state picks the call. true sends onShareChanged and false or null
            // sends onFollowChanged. Neither one updates the icon here, because the icon waits for
            // the LiveData.
            if (viewModel.loading.value ?: false) {
                // No request is sent while currentMomentId is 0 or below.
                if (viewModel.currentMomentId > 0) {
                    viewModel.onShareChanged(viewModel.currentMomentId)
                }
            } else {
                if (viewModel.currentMomentId > 0) {
                    viewModel.onFollowChanged(viewModel.currentMomentId)
                }
            }
        } else {
            ToastUtils.showShort(R.string.disable_new_like)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCollectClick(view: View) {
        AnimationUtils.pulse(view)
        // A true loadingLive sends onCollectChanged, and false or null sends onCommentChanged, in
        // both cases only for a positive moment id.
        if (viewModel.loadingLive.value ?: false) {
            if (viewModel.currentMomentId > 0) {
                viewModel.onCollectChanged(viewModel.currentMomentId)
            }
        } else {
            if (viewModel.currentMomentId > 0) {
                viewModel.onCommentChanged(viewModel.currentMomentId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onDownloadClick(view: View) {
        // Nothing happens without a selected item, apart from click tracking.
        val downloadTaskBean = viewModel.selectedItem
        if (downloadTaskBean != null) {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.network_error)
                // Each early return tracks the click itself, because the tracking call at the end
                // of the method is skipped.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            if (!NetworkUtils.isWifiConnected()) {
                // On a non-Wi-Fi connection, confirming starts the download directly, without the
                // disk space or duplicate-task checks of the Wi-Fi path.
                XPopUtils.showConfirmDialog(
                    requireContext(),
                    R.string.download_wifi_disable_hint,
                    onCancel = { },
                    onConfirm = {
                        AppDownload.startDownload(downloadTaskBean)
                    },
                    leftTip = R.string.yes,
                    rightTip = R.string.no
                )
            } else {
                // 可用空间低于总空间的十分之一（最多 2GB）或小于文件大小时提示空间不足
                val rootPath = SDCardUtils.getInternalTotalSize()
                // The reserve is a tenth of total internal storage, capped at 2147483648 bytes.
                // For example, 64 GB total gives 6.4 GB, which is capped to 2147483648, while 16
                // GB total gives 1.6 GB.
                val tmpFreeSpace = rootPath / 10
                val totalSize = SDCardUtils.getInternalAvailableSize()
                val currentMetaDataBean = viewModel.metaDataLive.value
                // When there is no metadata, the download size is 0, so only the reserve check can
                // fail.
                val downloadSize = currentMetaDataBean?.contentLength ?: 0L
                val reserveSize = if (tmpFreeSpace > 2147483648L) 2147483648L else tmpFreeSpace
                // totalSize holds the available space. With 1.5 GB free against a 1.6 GB reserve,
                // the disk-full dialog appears.
                if (totalSize < reserveSize || downloadSize > totalSize) {
                    XPopUtils.showConfirmDialog(
                        requireContext(),
                        R.string.disk_not_enough,
                        onCancel = null,
                        onConfirm = { },
                        leftTip = R.string.ok
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Looks up the scope for this url and user, creating it if needed. A null result
                // skips the exists dialog.
                val downloadEntry = AppDownload.getOrCreateScope(
                    downloadTaskBean.url,
                    downloadTaskBean.userId,
                    cover = downloadTaskBean.cover,
                    size = downloadTaskBean.size,
                    title = downloadTaskBean.title,
                    clubName = downloadTaskBean.clubName
                )
                // A scope that already holds a task gets the exists dialog, and no
                // second task is offered.
                if (downloadEntry?.taskEntity != null) {
                    // Here the dialog gets only the go-to-downloads action, and its other actions
                    // do nothing.
                    XPopUtils.showDownloadTaskDialog(
                        requireContext(),
                        downloadSize,
                        true,
                        { },
                        { ActivityNavigator.startKmmDownload(requireContext()) },
                        { }
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                XPopUtils.showDownloadTaskDialog(
                    requireContext(),
                    downloadSize,
                    startDownload = {
                        AppHelper.trackEvent(
                            "DownloadClick",
                            mapOf(
                                "content_category" to (downloadTaskBean.contentCategory ?: ""),
                                "url" to downloadTaskBean.url,
                                "content_id" to (downloadTaskBean.contentId ?: ""),
                                "author_id" to (downloadTaskBean.authorId ?: ""),
                            )
                        )
                        AppDownload.startDownload(downloadTaskBean)
                    },
                    gotoDownload = { ActivityNavigator.startKmmDownload(requireContext()) },
                    callback = { started: Boolean ->
                        if (!started) {
                            val downloadScope = AppDownload.getOrCreateScope(
                                downloadTaskBean.url,
                                downloadTaskBean.userId,
                                cover = downloadTaskBean.cover,
                                size = downloadTaskBean.size,
                                title = downloadTaskBean.title,
                                clubName = downloadTaskBean.clubName
                            )
                            if (downloadScope != null) {
                                AppDownload.deleteScope(downloadScope)
                            }
                        }
                    }
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun updateLikeIcon(binding: ActivityMomentDetailBinding, it: Boolean) {
        // Picks the selected or normal like image from the boolean alone.
        binding.itemLikeImg.setImageResource(
            if (it)
                R.mipmap.ic_moment_like_old_selected
            else
                R.mipmap.ic_moment_like_old
        )
    }

    private fun updateCollectIcon(binding: ActivityMomentDetailBinding, it: Boolean) {
        binding.itemCollectImg.setImageResource(
            if (it)
                R.mipmap.ic_moment_collect_selected
            else
                R.mipmap.ic_moment_collect
        )
    }

    /**
     * Public, so view model callbacks can show the join prompt. The club avatar is shown as an 88
     * dp square.
     */
    fun joinClubAndFetchData(club: Club) {
        val name = club.club_info.name
        val urlPattern = club.club_info.avatar.url_pattern
        XPopUtils.showIOClubDialogWithCancel(
            requireContext(),
            name,
            buildResizedUrl(urlPattern, DensityUtils.dpToPx(88), DensityUtils.dpToPx(88)),
            {
                // After the join succeeds, the moment is fetched again. Closing the dialog leaves
                // the page instead.
                viewModel.joinClub(club.club_info.id) {
                    fetchMomentData()
                }
            },
            onClickClose = {
                onBack()
            }
        )
    }

    /**
     * The isFromChild flag is passed on to createReplyComment, and the topic path receives it too.
     */
    fun showAddCommentUI(isFromChild: Boolean) {
        // Type 7 uses the topic picker instead, and that path never reaches the posting logic
        // below.
        if (viewModel.commentType == 7) {
            showTopicAddCommentUI(isFromChild)
            return
        }
        // The saved draft and the current reply target fill the popup in advance, so text typed
        // before a dismissal comes back next time.
        XPopUtils.showCommentInputPopup(
            requireActivity(),
            "",
            viewModel.commentDraftLive.value ?: "",
            viewModel.replyToUserNameLive.value ?: "",
            viewModel.replyToTextLive.value ?: "",
            true,
            getString(R.string.add_comment_hint),
            viewModel.commentCharLimit,
            changeDraft = { content: String ->
                viewModel.commentDraftLive.value = content
            },
            postComment = { content: String, child: Boolean ->
                val enabled = viewModel.commentEnabledLive.value ?: false
                if (!enabled) {
                    ToastUtils.showShort(R.string.disable_new_comment)
                    return@showCommentInputPopup
                }
                viewModel.commentDraftLive.value = content
                if (viewModel.commentDraftLive.value.isNullOrEmpty()) {
                    return@showCommentInputPopup
                }
                if (viewModel.hasReplyTarget() && !child) {
                    // Each result callback of createReplyComment and of createComment calls
                    // fetchMomentData, so the page reloads on every outcome they report.
                    viewModel.createReplyComment({
                        fetchMomentData()
                    }, {
                        fetchMomentData()
                    }, viewModel.replyToCommentIdLive.value ?: 0, isFromChild)
                } else {
                    viewModel.createComment({
                        fetchMomentData()
                    }, {
                        fetchMomentData()
                    }, {
                        fetchMomentData()
                    })
                }
            },
            dismissCallback = {
                viewModel.resetReplyTarget()
            }
        )
    }

    /**
     * Confirming opens the membership page only when clubId is known. Cancelling leaves the detail
     * page.
     */
    private fun toShowSubscriptDialog() {
        XPopUtils.showSubscriptDialog(
            requireContext(),
            viewModel.clubName,
            {
                viewModel.clubId?.let {
                    ActivityNavigator.startMembership(
                        requireContext(),
                        it,
                        "时光详情",
                        viewModel.currentMomentId,
                        "时光"
                    )
                }
            },
            {
                onBack()
            }
        )
    }

    private fun showTopicAddCommentUI(isFromChild: Boolean): Boolean {
        // 广场内容需要有社团信息才能选择话题
        val clubId = topicViewModel.clubIdLive.value
        // The picker opens unless the club id is -1 or the keyword is null. This method returns
        // true when the label fetch starts and false when it does not.
        if ((clubId == null || clubId != -1) && topicViewModel.keywordLive.value != null) {
            topicViewModel.fetchTopicLabelsData { bean: TopicLabelAllBean? ->
                bean?.results?.let { results ->
                    for (label in results) {
                        label.clubId = topicViewModel.clubIdLive.value
                    }
                    XPopUtils.showCommentInputPopupWithTopics(
                        requireActivity(),
                        "",
                        viewModel.commentDraftLive.value ?: "",
                        viewModel.replyToUserNameLive.value ?: "",
                        viewModel.replyToTextLive.value ?: "",
                        true,
                        getString(R.string.add_comment_hint),
                        viewModel.commentCharLimit,
                        { content: String ->
                            viewModel.commentDraftLive.value = content
                        },
                        { content: String, _: Boolean ->
                            viewModel.commentDraftLive.value = content
                        },
                        {
                            viewModel.resetReplyTarget()
                        },
                        true,
                        topicViewModel.keywordLive.value ?: "",
                        results,
                        topicViewModel.getUserInfo().value?.data ?: return@fetchTopicLabelsData,
                        { content: String, _: Boolean, _: Boolean?, labels: List<TopicLabelBean> ->
                            publishTopicComment(labels, content)
                        }
                    )
                }
            }
            return true
        }
        return false
    }

    fun publishTopicComment(list: List<TopicLabelBean>, content: String?) {
        // A null content becomes an empty string, and the other arguments are passed as null.
        publishTopicViewModel.createTopicContent(null, list, content ?: "", null, null)
    }
}
