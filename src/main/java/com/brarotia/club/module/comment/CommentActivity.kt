/*
 * Shows the comment thread for one target in a refreshable list, and lets the user like, copy,
 * reply to, report or delete top-level comments and replies, or post new ones. The target id and
 * type come from a comment deep link or from intent extras and are stored on CommentViewModel,
 * which loads the pages, holds the draft text and does the posting. The Activity watches the
 * ViewModel's LiveData to update the adapter, the send button and the avatar. The input popups
 * write the draft back into the ViewModel. Comments on topic details (target type 7) use a second
 * popup that needs club data from TopicViewModel and can also publish the selected topic labels.
 */
package com.brarotia.club.module.comment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.CommentBindingBase
import app.image.loadCircleImage
import club.rallazo.LiveListAdapter
import comment.model.CommentItem
import comment.model.ReplyItem
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.ChildCommentBinder
import com.brarotia.club.module.detail.binder.CommentBinder
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.PublishTopicViewModel
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.BaseBindingActivity
import logging.Logger

/**
 * 评论界面
 */
class CommentActivity : BaseBindingActivity<CommentBindingBase>() {
    /**
     * Callback for a screen that this Activity launches through dataLauncher or resultLauncher; it
     * is called only when that screen finishes with RESULT_OK and a listener has been set.
     */
    interface ResultListener {
        fun onResultOk()
        fun onResultData(data: Intent?)
    }

    /**
     * Intent extra keys for the target id, the target type and whether the input popup should open
     * after the first refresh; bindView also reads other extras by literal key.
     */
    companion object {
        const val BUNDLE_COMMENT_ID = "bundle_comment_id"
        const val BUNDLE_COMMENT_TYPE = "bundle_comment_type"
        const val BUNDLE_OPEN_KEYBOARD = "bundle_open_keyboard"
    }

    /**
     * Stays null until setResultListener is called; while it is null, both launchers drop their
     * results.
     */
    private var resultListener: ResultListener? = null

    /**
     * Shared through vmProvider, so the comment list and draft text live in the ViewModel rather
     * than in the Activity; initData checks that list to decide whether to refresh.
     */
    private val commentViewModel: CommentViewModel by lazy {
        vmProvider.get(CommentViewModel::class.java)
    }
    /**
     * Holds the source club id and name that the topic popup needs; bindView fills both from the
     * intent.
     */
    val topicViewModel: TopicViewModel by lazy { vmProvider.get(TopicViewModel::class.java) }
    private val publishTopicViewModel: PublishTopicViewModel by lazy { vmProvider.get(PublishTopicViewModel::class.java) }
    /**
     * One adapter serves both row kinds; bindView registers a binder for CommentItem and one for
     * ReplyItem, and each item's class picks its binder.
     */
    private val adapter = LiveListAdapter(ArrayList())

    fun setResultListener(listener: ResultListener) {
        this.resultListener = listener
    }

    /**
     * Forwards the returned Intent, which may be null, to onResultData; resultLauncher below only
     * signals success through onResultOk.
     */
    val dataLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result != null && result.resultCode == RESULT_OK && resultListener != null) {
            resultListener!!.onResultData(result.data)
        }
    }
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result != null && result.resultCode == RESULT_OK && resultListener != null) {
            resultListener!!.onResultOk()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment
    }

    /**
     * Returning false tells the base class not to restore saved state, so the screen rebuilds its
     * state from the intent and the ViewModel.
     */
    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    /**
     * Refreshes only when the ViewModel holds no comments yet, so a list already loaded is not
     * fetched again; autoRefresh fires the refresh listener set in bindView.
     */
    override fun initData() {
        if (commentViewModel.commentsLiveData.value.isNullOrEmpty()){
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * The order matters here: the target fields are set first, then the binders and listeners are
     * wired, and the LiveData observers come last.
     */
    override fun bindView(binding: CommentBindingBase) {
        this.binding.setViewModel(commentViewModel)
        this.binding.lifecycleOwner = this
        // A valid comment deep link sets the target and skips every extra in this block, so
        // content_id, the artist id and allow_comment keep their ViewModel values in that case.
        if (!handleViewIntent()) {
            commentViewModel.targetId = intent.getIntExtra(BUNDLE_COMMENT_ID, 0)
            commentViewModel.targetType = intent.getIntExtra(BUNDLE_COMMENT_TYPE, 0)
            commentViewModel.openKeyboardLive.value = intent.getBooleanExtra(BUNDLE_OPEN_KEYBOARD, false)
            commentViewModel.contentId = intent.getIntExtra("content_id", 0)
            commentViewModel.contentType = intent.getStringExtra("content_type")
            commentViewModel.contentCategory = intent.getStringExtra("content_category")
            commentViewModel.artistId = intent.getIntExtra("artist_id", 0)
            // "allow_comment" defaults to true when the extra is missing; the popups check hasMore
            // before posting and show disable_new_comment when it is false.
            commentViewModel.hasMore = intent.getBooleanExtra("allow_comment", true)
        }
        // When "from_club_id" is missing the id is -1; showTopicAddCommentUI treats -1 as invalid
        // and shows no popup.
        topicViewModel.clubIdLive.setValue(intent.getIntExtra("from_club_id", -1))
        topicViewModel.keywordLive.setValue(intent.getStringExtra("from_club_name"))

        Logger.log("from_club_id=${topicViewModel.clubIdLive.value}, from_club_name=${topicViewModel.keywordLive.value}")

        // finish() is called directly, so the navigation button does not run any other back
        // handling.
        binding.toolbar.setNavigationOnClickListener { v: View -> onBackClick(v) }
        binding.pageTitle.setText(getString(R.string.all_comment))

        // 注册适配器绑定
        adapter.register(CommentItem::class.java, CommentBinder({ position: Int, comment: CommentItem? ->
                val options: MutableList<String> = ArrayList()
                // Copy is always offered; the other options are added according to the viewer and
                // the comment's author.
                options.add(getString(R.string.copy))
                // Delete is offered only when getSelectedIndex() equals the comment's userId.
                if (commentViewModel.getSelectedIndex() == comment!!.userId) {
                    options.add(getString(R.string.delete))
                }
            // Reply is offered when canModerate() is true or the target is a topic detail (type
            // 7).
            if (commentViewModel.canModerate() || commentViewModel.targetType == 7) {
                options.add(getString(R.string.reply))
            }
            // Report needs a different userId and an author role other than 1 or 2; for example, a
            // role 0 comment from another user gets copy and report.
            if (commentViewModel.getSelectedIndex() != comment.userId && comment.role != 2 && comment.role != 1) {
                options.add(getString(R.string.report))
            }
            // The four lambdas follow the option order used above: copy, reply, report and delete.
            XPopUtils.showCommentActionMenu(this@CommentActivity, options.toTypedArray(),{
                    //复制
                    ShareUtils.copyToClipboard(comment.text)
                    ToastUtils.showShort(R.string.copy_succeed)
            },
            {
                //回复主评论
                commentViewModel.targetCommentId.value = comment.id
                commentViewModel.parentCommentId.value = 0
                commentViewModel.childCommentId.value = comment.id
                commentViewModel.commentText.value = comment.userName
                commentViewModel.replyText.value = comment.text
                // false marks the reply as not coming from a reply row; createReplyComment
                // receives this flag.
                showAddCommentUIFrom(false)
            },
            {
                // 举报
                val other = GsonUtils.toJson(comment)
                // Report type ids: 0 for a top-level comment, or 2 on a topic detail; replies
                // below use 1 and 3.
                val typeId = if(commentViewModel.targetType == 7) 2 else 0
                ActivityNavigator.startReport(this, other, typeId)
            },
            {
                //删除
                commentViewModel.deleteComment(comment.id)
            })
        }, { position: Int, comment: CommentItem? ->
            // 点赞 or 取消点赞
            if (comment!!.likedByMe) {
                // Uses likedByMe from the row's own item to choose between unlike and like.
                commentViewModel.unlikeComment(comment.id)
            } else {
                commentViewModel.likeComment(comment.id)
            }
        }, { position: Int, comment: CommentItem? ->
                            if (comment!!.role == 1) {
                                // Role 1 authors open an artist profile when isGroup is set and a
                                // club page when it is not; any other role opens the user profile.
                                if (comment.isGroup) {
                                    ActivityNavigator.startArtistProfile(this, comment.userId, "广场")
                                } else {
                                    // A null clubId falls back to 0 before the club page is
                                    // opened.
                                    ActivityNavigator.startClub(this, comment.clubId ?: 0, "广场")
                                }
                            } else {
                                ActivityNavigator.startSocialUserInfo(this, comment.userId)
                            }
        }))

        // 子评论注册
        adapter.register(ReplyItem::class.java, ChildCommentBinder({ position: Int, comment: ReplyItem? ->
            val options: MutableList<String> = ArrayList()
            // Reply rows build the same menu with the same rules; only the ids and the report type
            // differ.
            options.add(getString(R.string.copy))
            if (commentViewModel.getSelectedIndex() == comment!!.userId) {
                options.add(getString(R.string.delete))
            }
            if (commentViewModel.canModerate() || commentViewModel.targetType == 7) {
                options.add(getString(R.string.reply))
            }
            if (commentViewModel.getSelectedIndex() != comment.userId && comment.role != 2 && comment.role != 1) {
                options.add(getString(R.string.report))
            }

            XPopUtils.showCommentActionMenu(this@CommentActivity, options.toTypedArray(), {
                    ShareUtils.copyToClipboard(comment.text)
                    ToastUtils.showShort(R.string.copy_succeed)
            },
            {
                // A reply to a reply targets the top-level comment (commentId); the replied-to
                // author's userId goes in parentCommentId and this reply's id in childCommentId.
                commentViewModel.targetCommentId.value = comment.commentId
                commentViewModel.parentCommentId.value = comment.userId
                commentViewModel.childCommentId.value = comment.id

                commentViewModel.commentText.value = comment.userName
                commentViewModel.replyText.value = comment.text
                showAddCommentUIFrom(true)
            },
            {
                // 举报
                val other = GsonUtils.toJson(comment)
                // 1 for a reply, or 3 on a topic detail.
                val typeId = if(commentViewModel.targetType == 7) 3 else 1
                ActivityNavigator.startReport(this, other, typeId)
            },
            {
                //删除
                commentViewModel.deleteReplyComment(comment.id)
            })
        }, { position: Int, comment: ReplyItem? ->
            // 点赞 or 取消点赞
            if (comment!!.likedByMe) {
                // Uses the reply-specific like and unlike calls, keyed by the reply's own id.
                commentViewModel.unlikeReplyComment(comment.id)
            } else {
                commentViewModel.likeReplyComment(comment.id)
            }
        }, { position: Int, comment: ReplyItem? ->
                            if (comment!!.role == 1) {
                                // Same profile routing as for top-level comments, based on the
                                // reply's author fields.
                                if (comment.isGroup) {
                                    ActivityNavigator.startArtistProfile(this, comment.userId, "广场")
                                } else {
                                    ActivityNavigator.startClub(this, comment.clubId ?: 0, "广场")
                                }
                            } else {
                                ActivityNavigator.startSocialUserInfo(this, comment.userId)
                            }
        }))

        // With itemAnimator set to null below, list updates redraw rows without change animations.
        binding.commentRcy.setAdapter(adapter)
        // 禁用动画
        binding.commentRcy.itemAnimator = null

        // 回到顶部按钮点击逻辑
        binding.commentTop.setOnClickListener { view:View ->
            binding.commentRcy.smoothScrollToPosition(0) // 平滑滚动到顶部
        }
        // 设置重试点击事件
        binding.loadingView.setRetryListener( object :LoadingView.RetryListener {
            // Retry always reloads the first page, with an empty completion callback.
            override fun onRetry() {
                commentViewModel.fetchCommentData(false,{})
            }
        })

        // 顶部下拉刷新监听
        binding.refreshLayout.setOnRefreshListener {refreshLayout->
            commentViewModel.fetchUserClubInfo()
            // A pull to refresh, including the one from initData, reloads the user's club info and
            // the first page. Only after the page arrives does it stop the spinner and check the
            // keyboard flag.
            commentViewModel.fetchCommentData(false,{
                binding.refreshLayout.finishRefresh()
                // The flag is cleared once it has been used, so later refreshes do not reopen the
                // popup.
                if (commentViewModel.openKeyboardLive.value == true){
                    showAddCommentUIFrom(false)
                    commentViewModel.openKeyboardLive.value = false
                }
            })
        }
        // Load more asks for the next page (true) and stops the footer spinner when the callback
        // runs.
        binding.refreshLayout.setOnLoadMoreListener {refreshLayout->
            commentViewModel.fetchCommentData(true,{
                binding.refreshLayout.finishLoadMore()
            })
        }

        // + 号打开发送界面
        binding.inputBar.setOnClickListener {view: View ->
            showAddCommentUIFrom(false)
        }

        // 发送按钮点击监听
        binding.inputPost.setOnClickListener { view: View? ->
            if (commentViewModel.commentInput.value != null && !commentViewModel.commentInput.value.isNullOrEmpty())
            {
                // Runs only when the draft is non-empty, whatever the button's clickable state is.
                // The callbacks handle success, failure and the identity check in that order.
                commentViewModel.createComment(
                    {
                        ToastUtils.showShort(R.string.comment_succeed)
                        binding.commentRcy.smoothScrollToPosition(0)
                        // The draft is cleared only on success; on failure it stays so the user
                        // can send it again.
                        commentViewModel.commentInput.value = ""
                    },
                    {
                        ToastUtils.showShort(R.string.comment_failed)
                    },

                    {
                        // The third callback shows a dialog whose confirm button opens a web view
                        // with the identity verification page; cancelling does nothing.
                        XPopUtils.showTitledConfirmDialog(this, R.string.comment_verify_hint, null,
                            {}, {
                                ActivityNavigator.startWebView(this, commentViewModel.userRepo.getIdentifyUrl())
                            },
                            R.string.to_verify,
                            R.string.verify_try_later)
                    }
                )
            }
        }

        // 监听评论列表数据
        commentViewModel.commentsLiveData.observe(this) { comments: List<Any?>? ->
                adapter.updateItems(comments.orEmpty().filterNotNull().toMutableList())
            // 控制回到评论头部按钮显示或隐藏
            if (comments!!.isEmpty()) {
                // The back-to-top button is hidden while the list is empty and shown once it has
                // any items.
                binding.commentTop.visibility = View.GONE
            } else {
                binding.commentTop.visibility = View.VISIBLE
            }
        }

        // 监听输入内容变化
        commentViewModel.commentInput.observe(this) { inputText: String? ->
            if (inputText == null || inputText.isEmpty()) {
                // The send button shows its disabled style and turns non-clickable while the draft
                // is null or empty; any text switches it to the active style.
                binding.inputPost.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding.inputPost.setBackgroundResource(R.drawable.bg_btn_white4_circle)
                binding.inputPost.isClickable = false
            } else {
                binding.inputPost.setTextColor(ColorUtils.getColor(R.color.white))
                binding.inputPost.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                binding.inputPost.isClickable = true
            }
        }

        // 监听用户头像
        commentViewModel.avatarUrl.observe(this) { avatarUrl: String? ->
            if (!avatarUrl.isNullOrEmpty()) {
                // An empty or null URL leaves whatever image is already shown.
                binding.inputAvatar.loadCircleImage(
                    avatarUrl, R.mipmap.ic_default_avatar
                )
            }
        }
    }

    /**
     * 显示评论输入弹窗，话题详情类型改用带话题的弹窗
     */
    private fun showAddCommentUIFrom(isFromChild: Boolean) {
        // Topic details use the topic popup; its Boolean result is not used, so when it returns
        // false nothing opens.
        if(commentViewModel.targetType == 7) {
            showTopicAddCommentUI( isFromChild)
            return
        }

        // Passes the current draft to the popup so text typed earlier is restored.
        val inputText = commentViewModel.commentInput.value ?: ""
        // changeDraft writes each edit back to commentInput, and dismissCallback resets the input
        // state when the popup closes.
        XPopUtils.showCommentInputPopup(
            context = this, // 传入当前 Activity 或 Fragment 的上下文
            hint = commentViewModel.avatarUrl.value ?: "",
            userClub = inputText,
            replyTip = commentViewModel.commentText.value ?: "",
            replyUser = commentViewModel.replyText.value ?: "",
            existDraft = true,
            draft =  getString(R.string.add_comment_hint),
            limitNum =  commentViewModel.commentCharLimit,
            changeDraft = { text ->
                commentViewModel.commentInput.value = text
            },
            postComment = { text: String?, forceComment: Boolean ->
                if (!commentViewModel.hasMore) {
                    // 不允许发表新评论
                    ToastUtils.showShort(R.string.disable_new_comment)
                    // hasMore is checked first, so when posting is disabled the toast is shown and
                    // the draft is not overwritten with the popup text.
                    return@showCommentInputPopup
                }

                commentViewModel.commentInput.value = text
                if (commentViewModel.commentInput.value == null || commentViewModel.commentInput.value!!.isEmpty()) {
                    // The popup text is stored before this check, so an empty text also clears the
                    // saved draft.
                    return@showCommentInputPopup
                }

                if (commentViewModel.canSubmitComment() && !forceComment) {
                    // When canSubmitComment() is true and the user did not force a new comment,
                    // the text is posted as a reply to targetCommentId (0 if unset). Otherwise it
                    // becomes a new top-level comment. Unlike the send button, failure here also
                    // clears the draft.
                    commentViewModel.createReplyComment({ //主回复列表
                        ToastUtils.showShort(R.string.comment_succeed)
                        commentViewModel.commentInput.value = ""
                    },
                                {
                                    //失败
                                    ToastUtils.showShort(R.string.comment_failed)
                                    commentViewModel.commentInput.value = ""
                                }, commentViewModel.targetCommentId.value?:0, isFromChild)
                } else {
                    // New top-level comments scroll the list back to the top on success.
                    commentViewModel.createComment({ // 主评论列表
                                    binding.commentRcy.
                                        smoothScrollToPosition(0)
                        ToastUtils.showShort(R.string.comment_succeed)
                        commentViewModel.commentInput.value = ""
                    },
                    {
                        ToastUtils.showShort(R.string.comment_failed)
                        commentViewModel.commentInput.value = ""
                    },
                    {
                        XPopUtils.showTitledConfirmDialog(this, R.string.comment_verify_hint, null,
                            {}, {
                                ActivityNavigator.startWebView(this, commentViewModel.userRepo.getIdentifyUrl())
                            },
                            R.string.to_verify,
                            R.string.verify_try_later)
                    }
                    )
                }
            },
            dismissCallback = {
                commentViewModel.resetInput()
            }
        )
    }


    /**
     * 显示带 Topic 功能的评论输入弹窗
     *
     * @param isFromChild 是否从子评论发起
     * @return Boolean 来源圈子信息有效并开始加载话题时返回 true
     */
    private fun showTopicAddCommentUI(isFromChild: Boolean): Boolean {
        // 校验数据
        val isTopicInvalid = topicViewModel.clubIdLive.value == -1
        // A club id of -1 is the default set in bindView when "from_club_id" is absent, so
        // any intent without it takes this early return.
        if (isTopicInvalid || topicViewModel.keywordLive.value == null) {
            // A missing club name also stops here, before any network request.
            return false
        }

        // The popup opens only after the labels arrive. If the response or its results are null,
        // nothing is shown.
        topicViewModel.fetchTopicLabelsData { response ->
            val result = response?.results ?: return@fetchTopicLabelsData

            // Each label gets the source club id so that a label selected later carries its club.
            result.forEach {
                it.clubId = topicViewModel.clubIdLive.value
            }
            // The userInfo argument is evaluated before the call, so a null user info returns from
            // the fetch callback and no popup appears.
            XPopUtils.showCommentInputPopupWithTopics(
                context = this,
                hint = commentViewModel.avatarUrl.value ?: "",
                userClub = commentViewModel.commentInput.value ?: "",
                replyTip = commentViewModel.commentText.value ?: "",
                replyUser = commentViewModel.replyText.value ?: "",
                existDraft = true,
                draft = getString(R.string.add_comment_hint),
                limitNum = commentViewModel.commentCharLimit,
                changeDraft = { text -> commentViewModel.commentInput.value = text },
                postComment = { text: String?, forceComment: Boolean ->
                    if (!commentViewModel.hasMore) {
                        ToastUtils.showShort(R.string.disable_new_comment)
                        // postComment follows the same hasMore, empty-text and
                        // reply-or-new-comment rules as the plain popup.
                        return@showCommentInputPopupWithTopics
                    }
                    commentViewModel.commentInput.value = text

                    if (commentViewModel.commentInput.value.isNullOrEmpty()) {
                        return@showCommentInputPopupWithTopics
                    }

                    if (commentViewModel.canSubmitComment() && !forceComment) {
                        commentViewModel.createReplyComment({ //主回复列表
                            ToastUtils.showShort(R.string.comment_succeed)
                            commentViewModel.commentInput.value = ""
                        },
                        {
                            //失败
                            ToastUtils.showShort(R.string.comment_failed)
                            commentViewModel.commentInput.value = ""
                        }, commentViewModel.targetCommentId.value?:0, isFromChild)
                    } else {
                        commentViewModel.createComment(
                        {
                            binding.commentRcy.smoothScrollToPosition(0)
                            ToastUtils.showShort(R.string.comment_succeed)
                            commentViewModel.commentInput.value = ""
                        },
                        { // 失败
                            ToastUtils.showShort(R.string.comment_failed)
                            commentViewModel.commentInput.value = ""
                        }
                        ) {
                            XPopUtils.showTitledConfirmDialog(this, R.string.comment_verify_hint, null,
                                {
                                }, {
                                    ActivityNavigator.startWebView(this, commentViewModel.userRepo.getIdentifyUrl())
                                },
                                R.string.to_verify,
                                R.string.verify_try_later)
                        }
                    }
                },
                dismissCallback = { commentViewModel.resetInput()},
                isCancelReplyUser = true,
                replyUserName = topicViewModel.keywordLive.value ?: "",
                tagList = result,
                userInfo = topicViewModel.getUserInfo().value?.data ?: return@fetchTopicLabelsData,
                postWithTagsCallback = { text, forceComment, syncTag, selectedTopics ->
                    if (!commentViewModel.hasMore) {
                        // postWithTagsCallback uses the same checks, but a new top-level comment
                        // goes through createTopicComment and may also publish labels.
                        ToastUtils.showShort(R.string.disable_new_comment)
                        return@showCommentInputPopupWithTopics
                    }
                    commentViewModel.commentInput.value = text

                    if (commentViewModel.commentInput.value.isNullOrEmpty()) {
                        return@showCommentInputPopupWithTopics
                    }

                    if (commentViewModel.canSubmitComment() && !forceComment) {
                        commentViewModel.createReplyComment({ //主回复列表
                            ToastUtils.showShort(R.string.comment_succeed)
                            commentViewModel.commentInput.value = ""
                        },
                        {
                            //失败
                            ToastUtils.showShort(R.string.comment_failed)
                            commentViewModel.commentInput.value = ""
                        }, commentViewModel.targetCommentId.value?:0, isFromChild)
                    } else {
                        // The first argument is null; success scrolls to the top and clears the
                        // draft, and failure clears it as well.
                        commentViewModel.createTopicComment(null, {
                            // 成功
                            binding.commentRcy.smoothScrollToPosition(0)
                            ToastUtils.showShort(R.string.comment_succeed)
                            // 清空
                            val realText = commentViewModel.commentInput.value
                            // The text was read into realText above before the draft is cleared,
                            // because the label publish below still needs it.
                            commentViewModel.commentInput.value = ""
                            // Labels are published only when syncTag is exactly true; a false or
                            // null syncTag posts the comment alone.
                            if (syncTag == true) {
                                publishTopicLabels(selectedTopics, realText)
                            }
                        },
                        { // 失败
                            ToastUtils.showShort(R.string.comment_failed)
                            commentViewModel.commentInput.value = ""
                        }
                        ) {
                            XPopUtils.showTitledConfirmDialog(this, R.string.comment_verify_hint, null,
                                {
                                },
                                {
                                    ActivityNavigator.startWebView(this, commentViewModel.userRepo.getIdentifyUrl())
                                },
                                R.string.to_verify,
                                R.string.verify_try_later)
                        }
                    }
                }
            )
        }

        // Returns true once the label request has started, even if the popup later fails to open.
        return true
    }

    /**
     * A null text is sent as an empty string; the other arguments are passed as null.
     */
    private fun publishTopicLabels(selectedTopics: List<TopicLabelBean>, text: String?) {
        publishTopicViewModel.createTopicContent(null, selectedTopics, text ?: "", null, null)
    }

    /**
     * Only finishes this Activity; no result is set for the caller.
     */
    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * 处理评论的URI跳转方式，路径结构为 /{moment|video|story}/{id}/comment
     */
    private fun handleViewIntent(): Boolean {
        // Accepts only ACTION_VIEW intents that carry data; any other intent returns false, so
        // bindView reads the extras instead.
        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            //处理Uri路径
            val segments = data.pathSegments
            // The size check comes before segments[0] is read, so an empty path cannot throw.
            val isSupportedType = segments.size > 0 &&
                (segments[0] == "moment" || segments[0] == "video" || segments[0] == "story")
            // The path must have exactly three segments and a numeric middle one. For example,
            // /video/42/comment matches, while /video/abc/comment or an id outside the Int range
            // fails toIntOrNull.
            if (segments.size == 3 && isSupportedType && segments[1].toIntOrNull() != null && segments[2] == "comment") {
                // moment 及其他类型为 0，video 为 1，story 为 2
                val targetType = when (segments[0]) {
                    "video" -> 1
                    "story" -> 2
                    else -> 0
                }
                // toInt cannot fail here because toIntOrNull already succeeded; /video/42/comment
                // gives targetId 42 and targetType 1.
                val contentId = segments[1].toInt()
                commentViewModel.targetId = contentId
                commentViewModel.targetType =  targetType
                // Deep links never open the input popup automatically.
                commentViewModel.openKeyboardLive.value = false
                return true
            }
        }
        // Returning false makes bindView read the target from the intent extras.
        return false
    }
}
