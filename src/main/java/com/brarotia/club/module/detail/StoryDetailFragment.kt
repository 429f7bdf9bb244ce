/*
 * Shows one story's detail page: it works out the story and club ids from the navigation
 * arguments, loads the story through an activity-scoped view model, and lists the content and its
 * comments in one multi-type list. View model LiveData flows one way into the list adapter and
 * bottom-bar views through observers, and every click, menu choice or popup callback calls back
 * into the view model. Reply state (target comment id, parent id, target id, author name, quoted
 * text) is written into the view model before showAddCommentUI runs, because the popup and the
 * submit path read it from there. Lifecycle hooks refetch data on resume and send an analytics
 * event on pause.
 */
package com.brarotia.club.module.detail

import club.rallazo.LiveListAdapter
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.CommentActionBinder
import com.brarotia.club.module.detail.binder.CommentBinder
import com.brarotia.club.module.detail.binder.ChildCommentBinder
import com.brarotia.club.module.detail.binder.MomentDetailTextViewBinder
import com.brarotia.club.module.detail.binder.MomentImageViewBinder
import com.brarotia.club.module.detail.binder.StoryDetailInfoBinder
import com.brarotia.club.module.detail.viewmodel.StoryDetailViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import comment.model.CommentItem
import comment.model.MediaPayload
import comment.model.ReplyItem
import comment.model.StringPair
import comment.model.TextItem
import comment.model.ValueHolder
import app.databinding.StoryDetailBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout

class StoryDetailFragment : DataBindingFragment<StoryDetailBinding>() {

    private val navArgs: StoryDetailFragmentArgs by navArgs()
    /**
     * The owner lambda returns the activity, so one instance is shared by every fragment in that
     * activity and outlives this fragment's view; ids, drafts and reply state written here stay
     * there after the page closes.
     */
    val viewModel: StoryDetailViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    /**
     * Starts empty; bindView registers one binder per item class, and each contentItemsLiveData
     * emission replaces the whole list through updateAdapterList.
     */
    private val commentAdapter = LiveListAdapter(ArrayList())

    /**
     * Stays null until showSubscribeDialog runs the first time; onResume uses a non-null,
     * no-longer-showing value to decide whether to show the dialog again.
     */
    private var popupView: BasePopupView? = null

    override fun getLayoutId(): Int = R.layout.fragment_story_detail

    override fun initData() {}

    override fun bindView(binding: StoryDetailBinding) {
        this.binding.setViewModel(viewModel)
        this.binding.setLifecycleOwner(this)

        // Kept on the view model so onPause can report it as the analytics source.
        viewModel.pendingText = navArgs.source
        applyStatusBarMargin(resources.configuration)

        // A positive storyId argument is used directly; a storyId of 0 or below falls back to
        // reading both ids out of the json argument.
        if (hasStartPosition()) {
            viewModel.storyId = navArgs.storyId
            viewModel.clubId = navArgs.clubId
            fetchStoryData()
        } else {
            // Both ids come from the same json string, each read by its own view model helper.
            val storyId = viewModel.readIntDefault(navArgs.json)
            val clubId = viewModel.readIntSetting(navArgs.json)

            viewModel.storyId = storyId
            viewModel.clubId = clubId
            fetchStoryData()
        }

        binding.toolbar.setNavigationOnClickListener(this::onBackClick)
        // The adapter picks a binder by the runtime class of each item, so every class the view
        // model emits must be registered here before the first list update arrives.
        commentAdapter.register(StringPair::class.java, StoryDetailInfoBinder())
        commentAdapter.register(TextItem::class.java, MomentDetailTextViewBinder(null))
        // Opens the image viewer at the tapped position; null url or tag lists become empty lists,
        // a null submitting flag becomes false and a null clubId becomes 0.
        commentAdapter.register(MediaPayload::class.java, MomentImageViewBinder({ position: Int, value: MediaPayload ->
            ActivityNavigator.startImage(
                requireContext(),
                position,
                value.urls ?: ArrayList(),
                value.tags ?: ArrayList(),
                (viewModel.submittingLiveData.value ?: false),
                (viewModel.clubId ?: 0),
                viewModel.storyTitle,
                viewModel.storyId,
                "\u56fe\u6587"
            )
        }))
        // The action row opens the same comment input popup with whatever reply state is already
        // stored.
        commentAdapter.register(ValueHolder::class.java, CommentActionBinder { showAddCommentUI() })
        commentAdapter.register(
            CommentItem::class.java,
            CommentBinder({ view, comment ->
                val items: MutableList<String> = ArrayList()
                // Labels are added in the order copy, delete, reply, report. For example, a club
                // member tapping another user's comment with role 0 gets copy, reply, report, and
                // tapping their own gets copy, delete, reply.
                items.add(getString(R.string.copy))

                // Delete is offered only on comments whose userId matches viewModel.getSelectedIndex().
                if (viewModel.getSelectedIndex() == comment.userId) {
                    items.add(getString(R.string.delete))
                }

                // The reply entry depends only on isClubMember, not on who wrote the comment.
                if (viewModel.isClubMember()) {
                    items.add(getString(R.string.reply))
                }

                // Report is hidden on matching comments and on comments whose role is 1 or 2.
                if (viewModel.getSelectedIndex() != comment.userId && comment.role != 2 && comment.role != 1) {
                    items.add(getString(R.string.report))
                }
                // The four lambdas below handle copy, reply, report and delete, in that order.
                XPopUtils.showCommentActionMenu(
                    requireContext(),
                    items.toTypedArray(),
                    {
                        ShareUtils.copyToClipboard(comment.text)
                        ToastUtils.showShort(R.string.copy_succeed)
                    },
                    {
                        // A top-level reply uses comment.id as both target ids and 0 as the
                        // parent id.
                        viewModel.targetCommentIdLiveData.value = comment.id
                        viewModel.replyParentIdLiveData.value = 0
                        viewModel.replyTargetIdLiveData.value = comment.id
                        // The author name is shown as the popup hint and the comment text as its
                        // quoted draft; showAddCommentUI reads both back from these fields.
                        viewModel.commentInputLiveData.value = comment.userName
                        viewModel.replyInputLiveData.value = comment.text
                        showAddCommentUI()
                    },
                    {
                        val json = GsonUtils.toJson(comment)
                        // The comment is sent to the report screen as JSON; 0 marks a top-level
                        // comment, while the reply menu passes 1.
                        ActivityNavigator.startReport(requireContext(), json, 0)
                    },
                    {
                        viewModel.deleteComment(comment.id)
                    })
            }, { view, comment ->
                if (comment.likedByMe) {
                    viewModel.unlikeComment(comment.id)
                } else {
                    viewModel.likeComment(comment.id)
                }
            }, { startIndex, value ->
            })
        )

        // Replies use the same menu rules as top-level comments, but the reply, report, delete and
        // like callbacks go to the reply-specific view model methods.
        commentAdapter.register(
            ReplyItem::class.java,
            ChildCommentBinder({ view, comment ->
                val items: MutableList<String> = ArrayList()
                items.add(getString(R.string.copy))

                if (viewModel.getSelectedIndex() == comment.userId) {
                    items.add(getString(R.string.delete))
                }

                if (viewModel.isClubMember()) {
                    items.add(getString(R.string.reply))
                }

                if (viewModel.getSelectedIndex() != comment.userId && comment.role != 2 && comment.role != 1) {
                    items.add(getString(R.string.report))
                }

                XPopUtils.showCommentActionMenu(
                    requireContext(),
                    items.toTypedArray(),
                    {
                        ShareUtils.copyToClipboard(comment.text)
                        ToastUtils.showShort(R.string.copy_succeed)
                    },
                    {
                        // Unlike a top-level reply, the thread id comes from the reply's own
                        // commentId, the parent id is the replied user's userId, and the target is
                        // this reply's id.
                        viewModel.targetCommentIdLiveData.value = comment.commentId
                        viewModel.replyParentIdLiveData.value = comment.userId
                        viewModel.replyTargetIdLiveData.value = comment.id
                        viewModel.commentInputLiveData.value = comment.userName
                        viewModel.replyInputLiveData.value = comment.text
                        showAddCommentUI()
                    },
                    {
                        val json = GsonUtils.toJson(comment)
                        ActivityNavigator.startReport(requireContext(), json, 1)
                    },
                    {
                        viewModel.deleteReplyComment(comment.id)
                    })
            }, { view, comment ->
                if (comment.likedByMe) {
                    viewModel.unlikeReplyComment(comment.id)
                } else {
                    viewModel.likeReplyComment(comment.id)
                }
            }, { startIndex, value ->
            })
        )
        binding.commentList.setAdapter(commentAdapter)
        // With no item animator, full list replacements redraw without the default change
        // animations.
        binding.commentList.setItemAnimator(null)
        // The like layout opens the comment input popup; the share layout toggles the like and the
        // comment layout toggles the collect state.
        binding.likeLayout.setOnClickListener(this::onFavoriteClick)

        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // Retry runs the full story fetch again, which also reloads comments when it
                // succeeds.
                fetchStoryData()
            }
        })

        binding.shareLayout.setOnClickListener(this::onLikeClick)

        binding.commentLayout.setOnClickListener(this::onCollectClick)

        viewModel.contentItemsLiveData.observe(viewLifecycleOwner, this::updateAdapterList)

        viewModel.likedByMeLiveData.observe(viewLifecycleOwner) { liked -> updateLikeIcon(binding, liked) }

        viewModel.likeCountLiveData.observe(viewLifecycleOwner) { count -> updateLikeCount(binding, count) }
        viewModel.collectCountLiveData.observe(viewLifecycleOwner) { count -> updateCollectCount(binding, count) }

        viewModel.collectedByMeLiveData.observe(viewLifecycleOwner) { collected -> updateCollectIcon(binding, collected) }

        viewModel.commentCountLiveData.observe(viewLifecycleOwner) { count -> updateCommentCount(binding, count) }
        // A false replying value can bring up the subscription dialog; see
        // onSubscribeStateChanged.
        viewModel.replyingLiveData.observe(viewLifecycleOwner) { submitting ->
            onSubscribeStateChanged(
                submitting
            )
        }
        // Only the like layout is hidden or shown by this flag.
        viewModel.commentableLiveData.observe(viewLifecycleOwner) { visible -> updateBottomBarVisibility(binding, visible) }

        // Pull-to-refresh reloads only the comments, passing true, and stops the spinner in the
        // completion callback.
        binding.refreshLayout.setOnRefreshListener { refreshEvent ->
            onRefreshRequested(
                binding,
                refreshEvent
            )
        }
    }

    /**
     * 适配状态栏
     */
    private fun applyStatusBarMargin(config: Configuration) {
        // Night mode keeps a zero top margin; day mode pushes the content below the status bar by
        // its height; an undefined night mode leaves the margins as they are. It runs once from
        // bindView with the configuration current at that time.
        when (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                val layoutParams = binding.contentLayout.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                binding.contentLayout.layoutParams = layoutParams
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                val layoutParams = binding.contentLayout.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, BarUtils.getStatusBarHeight(), 0, 0)
                binding.contentLayout.layoutParams = layoutParams
            }

            else -> {}
        }
    }

    private fun showAddCommentUI() {
        // The current draft, or an empty string, seeds the popup so unsent text survives closing
        // and reopening it.
        val sharedText: String = viewModel.commentTextLiveData.value
            ?: ""
        val hintText: String? = viewModel.commentInputLiveData.value
        val draftText: String? = viewModel.replyInputLiveData.value
        val charLimit = viewModel.commentCharLimit
        // Positional arguments: empty title, draft, hint, quoted text, a true flag, placeholder
        // hint, character limit, then callbacks for text changes, submit and a final one that
        // clears reply state.
        XPopUtils.showCommentInputPopup(requireActivity(),
            "",
            sharedText,
            hintText ?: "",
            draftText ?: "",
            true,
            getString(R.string.add_comment_hint),
            charLimit,
            object : Function1<String, Unit> {
                override fun invoke(value: String) {
                    // Every edit is stored right away, so the draft is kept if the popup closes
                    // without sending.
                    viewModel.commentTextLiveData.value = value
                }
            },
            object : Function2<String, Boolean, Unit> {
                override fun invoke(text: String, asNewComment: Boolean) {
                    val allowComment = viewModel.allowCommentLiveData.value
                    // Submission is refused when the flag is false or still null.
                    if (allowComment != true) {
                        ToastUtils.showShort(R.string.disable_new_comment)
                        return
                    }

                    // Stores the submitted text and reads it back; a null or empty value ends the
                    // submit with no network call.
                    viewModel.commentTextLiveData.setValue(text)

                    val comment = viewModel.commentTextLiveData.value
                    if (comment == null || comment.isEmpty()) {
                        return
                    }

                    // A reply is sent only when canSubmitComment is true and the popup did not ask
                    // for a new comment; otherwise a top-level comment is created. A missing
                    // target id is sent as 0.
                    if (viewModel.canSubmitComment() && !asNewComment) {
                        viewModel.createReplyComment({
                            ToastUtils.showShort(R.string.comment_succeed)
                            // Success and failure both clear the stored draft.
                            viewModel.commentTextLiveData.setValue("")
                        }, {
                            ToastUtils.showShort(R.string.comment_failed)
                            viewModel.commentTextLiveData.setValue("")
                        }, viewModel.targetCommentIdLiveData.value ?: 0)
                    } else {
                        viewModel.createComment({
                            ToastUtils.showShort(R.string.comment_succeed)
                            viewModel.commentTextLiveData.setValue("")
                        }, {
                            ToastUtils.showShort(R.string.comment_failed)
                            viewModel.commentTextLiveData.setValue("")
                        }, {
                            // The third callback of createComment asks the user to verify their
                            // identity and, on confirm, opens the identify URL in a web view.
                            XPopUtils.showTitledConfirmDialog(
                                requireActivity(),
                                R.string.comment_verify_hint,
                                onCancel = {},
                                onConfirm = {
                                    ActivityNavigator.startWebView(requireActivity(), viewModel.userRepo.getIdentifyUrl())
                                },
                                confirmText = R.string.to_verify,
                                cancelText = R.string.verify_try_later
                            )
                        }
                        )
                    }
                }
            },
            object : Function1<String, Unit> {
                override fun invoke(text: String) {
                    viewModel.resetReplyState()
                }

            })
    }

    private fun showSubscribeDialog() {
        // The reference is kept so onResume can tell the dialog was shown and later dismissed.
        popupView = XPopUtils.showSubscriptDialog(
            requireContext(),
            viewModel.storyTitle,
            {
                val clubId = viewModel.clubId
                // The membership page opens only when a clubId is known; with a null clubId the
                // tap does nothing.
                if (clubId != null) {
                    val intValue = clubId
                    ActivityNavigator.startMembership(
                        requireContext(),
                        intValue,
                        "\u56fe\u6587\u8be6\u60c5",
                        viewModel.storyId, "\u56fe\u6587"
                    )
                }
            },
            {
                // Dismissing through the second callback leaves the page.
                onBack()
            })
    }

    private fun fetchStoryData() {
        // Comments load only after the story loads, with refresh false; if the story fetch fails,
        // a deleted-content toast is shown and the page closes.
        viewModel.fetchStoryData(viewModel.storyId, {
            viewModel.fetchRecommendCommentData(false, {
            })
        }, {
            ToastUtils.showShort(R.string.content_deleted)
            onBack()
        })
    }

    private fun hasStartPosition(): Boolean {
        return navArgs.storyId > 0
    }

    override fun onBack() {
        // navigateUp returns false when there is no back-stack entry to go up to; the activity is
        // then finished instead.
        val navigated: Boolean = findNavController().navigateUp()
        if (!navigated) {
            requireActivity().finish()
        }
    }

    override fun onPause() {
        super.onPause()

        // Sent on every pause; null source, publish time and clubId become an empty string, 0L and
        // 0. The read duration comes from getElapsedTime and the finish rate from getPageSize.
        val source = viewModel.pendingText
        val createTime = viewModel.createTime
        val clubId = viewModel.clubId
        AppHelper.trackEvent(
            "ContentDetailView", hashMapOf<String, Any>(
                "source" to (source ?: ""),
                "content_id" to viewModel.storyId,
                "content_category" to "\u56fe\u6587",
                "publish_time" to (createTime ?: 0L),
                "content_read_duration" to getElapsedTime(),
                "finish_rate" to viewModel.getPageSize(),
                "club_id" to (clubId ?: 0),
                "club_name" to viewModel.storyTitle
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // Comments reload only once a header item exists, so the first resume before the story
        // loads skips it.
        val hasContent = viewModel.hasHeaderItem()
        if (hasContent) {
            viewModel.fetchRecommendCommentData(false, { })
        }
        // The dialog returns only if it was shown before, is now hidden, and neither flag is true;
        // null flags count as not true here.
        if (popupView != null && !popupView!!.isShow()) {
            if (viewModel.replyingLiveData.value != true && viewModel.submittingLiveData.value != true) {
                showSubscribeDialog()
            }
        }
        // Here both flags must be exactly false, so a null value skips the refetch. For example,
        // with both flags still null on the first resume, nothing is fetched from this line.
        if (viewModel.submittingLiveData.value == false &&
            viewModel.replyingLiveData.value == false
        ) {
            fetchStoryData()
        }
    }

    private fun onFavoriteClick(view: View?) {
        showAddCommentUI()
    }

    private fun onLikeClick(view: View) {
        // Likes need the flag to be exactly true; false or null shows a toast and skips the
        // animation.
        val allowLike = viewModel.allowLikeLiveData.value
        if (allowLike == true) {
            AnimationUtils.pulse(view)
            // 点赞
            if (viewModel.likedByMeLiveData.value == true) {
                // 点赞之后取消点赞
                if (viewModel.storyId > 0) {
                    // With the story already liked, onShareChanged is called; otherwise
                    // onFollowChanged. Both are skipped when storyId is 0 or below.
                    viewModel.onShareChanged(viewModel.storyId)
                }
            } else {
                if (viewModel.storyId > 0) {
                    viewModel.onFollowChanged(viewModel.storyId)
                }
            }
        } else {
            ToastUtils.showShort(R.string.disable_new_like)
        }

    }

    private fun onCollectClick(view: View) {
        AnimationUtils.pulse(view)
        // There is no permission check here: a collected story calls onCollectChanged, anything
        // else calls onCommentChanged, and both need a positive storyId.
        if (viewModel.collectedByMeLiveData.value == true) {
            if (viewModel.storyId > 0) {
                viewModel.onCollectChanged(viewModel.storyId)
            }
        } else {
            if (viewModel.storyId > 0) {
                viewModel.onCommentChanged(viewModel.storyId)
            }
        }
    }

    private fun onBackClick(view: View?) {
        onBack()
    }

    private fun onSubscribeStateChanged(subscribed: Boolean) {
        // Only a false value can show the dialog, and only when submitting is not true.
        if (!subscribed) {
            if (viewModel.submittingLiveData.value != true) {
                showSubscribeDialog()
            }
        }
    }

    private fun onRefreshRequested(
        binding: StoryDetailBinding,
        refreshEvent: RefreshLayout
    ) {
        viewModel.fetchRecommendCommentData(true, {
            binding.refreshLayout.finishRefresh()
        })
    }

    private fun updateAdapterList(contentItems: List<Any>) {
        // The adapter gets a fresh mutable copy rather than the list the LiveData holds.
        commentAdapter.updateItems(contentItems.toMutableList())
    }

    private fun updateBottomBarVisibility(binding: StoryDetailBinding, visible: Boolean) {
        BindingAdapters.bindVisible(binding.likeLayout, visible)
    }

    private fun updateLikeIcon(binding: StoryDetailBinding, liked: Boolean) {
        // The shareIcon view shows the like state.
        if (liked) binding.shareIcon.setImageResource(R.mipmap.ic_moment_like_old_selected)
        else binding.shareIcon.setImageResource(R.mipmap.ic_moment_like_old)
    }

    private fun updateLikeCount(binding: StoryDetailBinding, likeCount: Int) {
        // Counts of zero or less show "0" for likes, while the collect and comment counts below
        // show blank text; for example, -1 gives "0" here and "" there.
        if (likeCount > 0) {
            binding.likeCount.text = likeCount.toString()
        } else {
            binding.likeCount.text = "0"
        }
    }

    private fun updateCollectCount(binding: StoryDetailBinding, collectCount: Int) {
        if (collectCount > 0) {
            // The collect count is written into the titleText view.
            binding.titleText.text = collectCount.toString()
        } else {
            binding.titleText.text = ""
        }
    }

    private fun updateCollectIcon(binding: StoryDetailBinding, collected: Boolean) {
        if (collected) {
            // The coverImage view shows the collect state.
            binding.coverImage.setImageResource(R.mipmap.ic_moment_collect_selected)
        } else {
            binding.coverImage.setImageResource(R.mipmap.ic_moment_collect)
        }
    }

    private fun updateCommentCount(binding: StoryDetailBinding, commentCount: Int) {
        if (commentCount > 0) {
            binding.commentCount.text = commentCount.toString()
        } else {
            binding.commentCount.text = ""
        }
    }
}
