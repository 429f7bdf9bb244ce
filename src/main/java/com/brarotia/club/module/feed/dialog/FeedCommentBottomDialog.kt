/*
 * Shows a post's comments and replies in a bottom sheet, backed by a shared FeedDetailViewModel
 * that holds the list, counts, reply target and draft text. onCreate binds the views, registers
 * one binder for top-level comments and one for replies, loads the first page and starts watching
 * the draft LiveData. Each binder's menu and like callbacks call the view model and then redraw
 * the list from commentsLiveData. showAddCommentUI opens the input popup and submits through
 * either createReplyComment or createComment. dismiss clears the view model's comment state and
 * removes the draft observer, so the next dialog opened on the same view model starts empty.
 */
package com.brarotia.club.module.feed.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.feed.event.CommentEvent
import app.image.loadCircleImage
import comment.model.CommentItem
import comment.model.ReplyItem
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.ChildCommentBinder
import com.brarotia.club.module.detail.binder.CommentBinder
import com.brarotia.club.module.feed.viewmodel.FeedDetailViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.bindItems
import com.brarotia.club.utils.bindLoadingState
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import com.blankj.utilcode.util.ScreenUtils
import org.greenrobot.eventbus.EventBus

/**
 * Built in code with a view model argument, so the framework's XML inflation constructor is
 * suppressed as a lint warning.
 */
@SuppressLint("ViewConstructor")
class FeedCommentBottomDialog(
    context: Context,
    private val viewModel: FeedDetailViewModel
) : BottomPopupView(context) {

    private var refreshLayout: SmartRefreshLayout? = null
    private var commentList: RecyclerView? = null
    private var loadingView: LoadingView? = null
    private var inputEditText: TextView? = null
    private var inputAvatar: ImageView? = null
    private var closeButton: ImageView? = null
    /**
     * Created in onCreate and added with observeForever, so it stays attached until dismiss
     * removes it.
     */
    private var inputObserver: androidx.lifecycle.Observer<String>? = null
    /**
     * Starts empty; item types are registered in onCreate before the adapter is attached to the
     * RecyclerView.
     */
    private val adapter = MultiTypeAdapter(arrayListOf())
    /**
     * Read once at construction; with no user info loaded it is 0, and that 0 is compared against
     * authors' ids in the menus.
     */
    private val userId: Int = viewModel.userInfoLiveData.value?.data
        ?.user_info?.id ?: 0
    /**
     * Captured once, so later changes to commentEnabled don't change the Reply option while this
     * dialog is open.
     */
    private val canReply = viewModel.commentEnabled

    override fun getImplLayoutId(): Int = R.layout.dialog_feed_comment

    /**
     * Caps the sheet at 90% of screen height, e.g. a 2400 px screen gives (2400 * 0.9).toInt() =
     * 2160 px.
     */
    override fun getMaxHeight(): Int =
        (ScreenUtils.getScreenHeight() * 0.9f).toInt()

    private fun setInputText(text: String) {
        // Empty values are skipped, so setting the draft to "" does not clear the field; the
        // submit callbacks clear inputEditText themselves for that reason.
        if (text.isNotEmpty()) {
            inputEditText?.setText(text)
        }
    }

    override fun onCreate() {
        super.onCreate()
        commentList = findViewById(R.id.rcy_comment)
        refreshLayout = findViewById(R.id.refresh_layout)
        loadingView = findViewById(R.id.loading_view)
        inputEditText = findViewById(R.id.input_edit_text)
        inputAvatar = findViewById(R.id.input_avatar)
        closeButton = findViewById(R.id.close)
        // Built here rather than at construction; it mirrors draft changes from the input popup
        // into the inline field.
        inputObserver = androidx.lifecycle.Observer { text -> setInputText(text) }

        closeButton?.setOnClickListener {
            dismiss()
        }

        inputEditText?.setOnClickListener {
            showAddCommentUI()
        }

        // The three lambdas are the action menu, the like toggle and an unused handler.
        adapter.register(
            CommentItem::class.java,
            CommentBinder(
            { _, comment ->
                val actions = ArrayList<String>().apply {
                    add(StringUtils.getString(R.string.copy))
                    // Delete is offered only on the user's own comments.
                    if (userId == comment.userId) {
                        add(StringUtils.getString(R.string.delete))
                    }
                    if (canReply) add(StringUtils.getString(R.string.reply))
                    // Report is offered only on other users' comments, and not when comment.id is
                    // 1 or 2.
                    if (userId != comment.userId && comment.id != 2 && comment.id != 1) {
                        add(StringUtils.getString(R.string.report))
                    }
                }
                XPopUtils.showCommentActionMenu(
                    context,
                    actions.toTypedArray(),
                    {
                        ShareUtils.copyToClipboard(comment.text)
                        ToastUtils.showShort(R.string.copy_succeed)
                    },
                    {
                        // Loads the view model's reply fields from this comment; showAddCommentUI
                        // then reads inputTextLiveData and draftTextLiveData into the popup.
                        viewModel.replyToIdLiveData.value = comment.role
                        viewModel.replyCountLiveData.value = 0
                        viewModel.commentTotalLiveData.value = comment.role
                        viewModel.inputTextLiveData.value = comment.userName
                        viewModel.draftTextLiveData.value = comment.text
                        showAddCommentUI()
                    },
                    {
                        // The report screen gets the comment as JSON; 0 here and 1 for replies
                        // tell it which kind of item it is.
                        ActivityNavigator.startReport(context, GsonUtils.toJson(comment), 0)
                    },
                    {
                        // After deletion both the list and the loading view are redrawn, the
                        // latter from likeCountLiveData with 0 if unset.
                        viewModel.deleteComment(comment.role) {
                            commentList?.bindItems(viewModel.commentsLiveData.value)
                            loadingView?.bindLoadingState(viewModel.likeCountLiveData.value ?: 0)
                        }
                    }
                )
            },
            { _, comment ->
                if (comment.likedByMe) {
                    // likedByMe picks the direction; either call redraws the whole list from
                    // commentsLiveData when it finishes.
                    viewModel.unlikeComment(comment.role) {
                        commentList?.bindItems(viewModel.commentsLiveData.value)
                    }
                } else {
                    viewModel.likeComment(comment.role) {
                        commentList?.bindItems(viewModel.commentsLiveData.value)
                    }
                }
            },
            { _, _ ->
            }
        ))

        adapter.register(
            ReplyItem::class.java, ChildCommentBinder(
            { _, reply ->
                val actions = ArrayList<String>().apply {
                    add(StringUtils.getString(R.string.copy))
                    if (userId == reply.userId) {
                        add(StringUtils.getString(R.string.delete))
                    }
                    if (canReply) add(StringUtils.getString(R.string.reply))
                    // Unlike the comment rule, this check uses reply.role for the 1 and 2
                    // exclusions.
                    if (userId != reply.userId && reply.role != 2 && reply.role != 1) {
                        add(StringUtils.getString(R.string.report))
                    }
                }
                XPopUtils.showCommentActionMenu(
                    context,
                    actions.toTypedArray(),
                    {
                        ShareUtils.copyToClipboard(reply.text)
                        ToastUtils.showShort(R.string.copy_succeed)
                    },
                    {
                        // The reply's commentId, userId and id fill the view model's reply fields,
                        // and its name and text fill the popup.
                        viewModel.replyToIdLiveData.value = reply.commentId
                        viewModel.replyCountLiveData.value = reply.userId
                        viewModel.commentTotalLiveData.value = reply.id
                        viewModel.inputTextLiveData.value = reply.userName
                        viewModel.draftTextLiveData.value = reply.text
                        showAddCommentUI()
                    },
                    {

                        // Replies are reported with type 1.
                        ActivityNavigator.startReport(context, GsonUtils.toJson(reply), 1)
                    },
                    {
                        // Replies are deleted by their own id.
                        viewModel.deleteReply(reply.id) {
                            commentList?.bindItems(viewModel.commentsLiveData.value)
                            loadingView?.bindLoadingState(viewModel.likeCountLiveData.value ?: 0)
                        }
                    }
                )
            },
            { _, reply ->
                if (reply.likedByMe) {
                    viewModel.unlikeReply(reply.id) {
                        commentList?.bindItems(viewModel.commentsLiveData.value)
                    }
                } else {
                    viewModel.likeReply(reply.id) {
                        commentList?.bindItems(viewModel.commentsLiveData.value)
                    }
                }
            },
            { _, _ ->
            }
        ))

        commentList?.adapter = adapter
        // Load-more calls onRefresh, which fetches with true and then stops the load-more
        // indicator.
        refreshLayout?.setOnLoadMoreListener { onRefresh() }

        // The first fetch passes false; the list and loading view are redrawn when it finishes.
        viewModel.fetchCommentData(false) {
            commentList?.bindItems(viewModel.commentsLiveData.value)
            loadingView?.bindLoadingState(viewModel.likeCountLiveData.value ?: 0)
        }

        viewModel.fetchUserClubInfo {
            // The avatar is drawn from titleLiveData, falling back to the default avatar when the
            // value is null.
            inputAvatar?.loadCircleImage(viewModel.titleLiveData.value.orEmpty(), R.mipmap.ic_default_avatar)
        }
        inputObserver?.let { viewModel.commentDraftLiveData.observeForever(it) }
    }

    override fun dismiss() {
        // The view model outlives this dialog, so its count, list, inputs and draft are reset
        // before closing.
        viewModel.likeCountLiveData.value = 0
        viewModel.comments.clear()
        viewModel.commentsLiveData.value = arrayListOf()
        viewModel.resetInputs()
        viewModel.commentDraftLiveData.value = ""
        // Needed because observeForever is not tied to a lifecycle; without this the observer
        // would keep a reference to the closed dialog.
        inputObserver?.let { viewModel.commentDraftLiveData.removeObserver(it) }
        super.dismiss()
    }

    override fun onBackPressed(): Boolean {
        // Runs the state reset before the base class handles the back press.
        dismiss()
        return super.onBackPressed()
    }

    private fun showAddCommentUI() {
        // Arguments are the avatar URL, current draft, reply target name, quoted text, a flag, the
        // hint and the length limit, followed by callbacks for text change, submit and close.
        XPopUtils.showCommentInputPopup(
            context,
            viewModel.titleLiveData.value.orEmpty(),
            viewModel.commentDraftLiveData.value.orEmpty(),
            viewModel.inputTextLiveData.value.orEmpty(),
            viewModel.draftTextLiveData.value.orEmpty(),
            true,
            StringUtils.getString(R.string.add_comment_hint),
            viewModel.maxInputLength,
            { text ->
                viewModel.commentDraftLiveData.value = text
            },
            { text, shouldVerify ->
                viewModel.commentDraftLiveData.value = text
                // Blank submissions stop here, before any network call.
                if (viewModel.commentDraftLiveData.value.isNullOrEmpty()) {
                    return@showCommentInputPopup
                }

                // When verification is required and shouldVerify is false, the text goes through
                // createReplyComment, with the reply target defaulting to 0 if none was set. Every other
                // case goes through createComment, which may ask the user to verify first.
                if (viewModel.canSubmitComment() && !shouldVerify) {
                    // If no reply target was set, 0 is passed as the parent id.
                    val replyId = viewModel.replyToIdLiveData.value ?: 0
                    viewModel.createReplyComment(
                        onCreateSucceed = {
                            commentList?.bindItems(viewModel.commentsLiveData.value)
                            ToastUtils.showShort(R.string.comment_succeed)
                            viewModel.commentDraftLiveData.value = ""
                            inputEditText?.text = ""
                            loadingView?.bindLoadingState(viewModel.likeCountLiveData.value ?: 0)
                            EventBus.getDefault().post(CommentEvent(1))
                        },
                        onCreateError = {
                            ToastUtils.showShort(R.string.comment_failed)
                            viewModel.commentDraftLiveData.value = ""
                        },
                        parentCommentId = replyId
                    )
                } else {
                    // On success this path also scrolls to the top, and onNeedVerify shows the
                    // verification prompt instead of posting.
                    viewModel.createComment(
                        onCreateSucceed = {
                            commentList?.bindItems(viewModel.commentsLiveData.value)
                            commentList?.smoothScrollToPosition(0)
                            ToastUtils.showShort(R.string.comment_succeed)
                            viewModel.commentDraftLiveData.value = ""
                            inputEditText?.text = ""
                            loadingView?.bindLoadingState(viewModel.likeCountLiveData.value ?: 0)
                            EventBus.getDefault().post(CommentEvent(1))
                        },
                        onCreateError = {
                            ToastUtils.showShort(R.string.comment_failed)
                            viewModel.commentDraftLiveData.value = ""
                        },
                        onNeedVerify = {
                            XPopUtils.showTitledConfirmDialog(
                                context,
                                R.string.comment_verify_hint,
                                null,
                                {},
                                {
                                    // The verify button opens a web view with the view model's
                                    // userName.
                                    ActivityNavigator.startWebView(context, viewModel.userName)
                                },
                                R.string.to_verify,
                                R.string.verify_try_later
                            )
                        }
                    )
                }
            },
            {
                // Closing the popup clears the reply target and quoted text, so the next plain
                // comment isn't sent as a reply.
                viewModel.resetInputs()
            }
        )
    }

    private fun onRefresh() {
        viewModel.fetchCommentData(true) {
            commentList?.bindItems(viewModel.commentsLiveData.value)
            // finishLoadMore stops the refresh layout's footer spinner once the next page is
            // bound.
            refreshLayout?.finishLoadMore()
            loadingView?.bindLoadingState(viewModel.likeCountLiveData.value ?: 0)
        }
    }
}
