package com.brarotia.club.module.detail.viewmodel

import artists.TopicApi
import androidx.lifecycle.MutableLiveData
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import club.ClubRepository
import app.data.HomeRepository
import app.data.MomentRepository
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import comment.model.ValueHolder
import uc.ResponseUtils
import app.data2.DetailRepository
import app.data2.TopicActionRepository

class MomentDetailViewModel : BaseViewModel(),

    ClubActionListener {
    private val clubApi = repo(ClubRepository::class.java)
    private val contentRepo = repo(MomentRepository::class.java)
    private val reportRepo = repo(TopicApi::class.java)
    private val likeRepo = repo(TopicActionRepository::class.java)
    private val clubRepo = repo(DetailRepository::class.java)
    private val homeRepo = repo(HomeRepository::class.java)
    private val userRepo = repo(UserRepo::class.java)

    private val cachedItems = mutableListOf<Any>()
    private val followLive = MutableLiveData<Int?>()
    private val collectCountLive = MutableLiveData<Int?>()
    private val shareCountLive = MutableLiveData<Int?>()
    private val commentEnabledLive = MutableLiveData<Boolean?>()

    private var replyToId: Int = 0
    private var pendingCommentId: Int? = null
    private var pendingReplyId: Int? = null
    private var replyPosition: Int = 0
    private var replyCommentId: Int? = null
    private var replyToName: String? = null
    private var replyToContent: String? = null
    private var commentTotal: Int = 0

    fun createComment(
        onCreateSucceed: ()->Unit,
        onCreateError: ()->Unit,
        onNeedVerify: ()->Unit
    ) {
        launchOnIO({

            val comment =
                momentRepo.postComment(
                    commentPosition.toString(),
                    childCommentIdLiveData.toString(),
                    replyHintLive.value.orEmpty()
                )

            if (ResponseUtils.isSuccess(comment)) {

                val params: MutableMap<String, Any> = mutableMapOf(
                    "club_id" to (clubId ?: 0),
                    "artist_id" to artistId,
                    "content_id" to (contentId ?: 0),
                    "content_category" to (contentCategory ?: ""),
                    "comment_id" to (comment.content?.id ?: 0),
                    "comment_text" to (replyHintLive.value ?: ""),
                )

                // content_type is added to the event only when it is non-empty.
                if (contentType.isNullOrEmpty().not()) {
                    params["content_type"] = contentType.orEmpty()
                }

                AppHelper.trackEvent("Comment", params)

                // The buffer is rebuilt from the current list each time, so edits start from what
                // the UI last received.
                items2.clear()
                items.value?.let { items2 += it }

                comment.content?.let {
                    val commentItem = CommentMapper.mapComments(listOf(it))
                    // New comments go right after the comment section header.
                    val commentHolderIndex = items2.indexOfFirst { it is ValueHolder }
                    // Without a ValueHolder the new comment is not inserted, but the list is still
                    // posted and success is still reported.
                    if (commentHolderIndex >= 0) {
                        items2.addAll(commentHolderIndex + 1, commentItem)
                    }
                }

                // postValue is used because this runs on the IO dispatcher. A fresh copy is posted
                // so later edits to items2 don't change the published list.
                items.postValue(items2.toList()) // 通知界面刷新
                withContext(Dispatchers.Main) {
                    onCreateSucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // A response that needs verification calls onNeedVerify, not onCreateError.
                    if (ResponseUtils.needVerify(comment)) onNeedVerify() else onCreateError()
                }
            }
        }, { onCreateError() })
    }

    fun createReplyComment(
        onCreateSucceed: () -> Unit,
        onCreateError: () -> Unit,
        parentCommentID: Int,
        isFromChild: Boolean
    ) {
        launchOnIO({
            // The value of pageSize picks the endpoint and the ids sent. When it is not 7, the
            // reply goes through momentRepo; when it is 7, it goes through reportRepo.
            val reply = if (pageSize != 7) {
                val cId = commentCountLive.value.toString()
                // The reply id is sent only when replyCountLive is above zero. Otherwise,
                // including when it is null, an empty string is sent.
                val rId = if ((replyCountLive.value ?: 0) > 0) replyCountLive.value?.toString()
                    .orEmpty() else ""
                momentRepo.replyToComment(
                    cId,
                    rId,
                    replyHintLive.value.orEmpty()
                )
            } else {
                // A reply from a child row targets likeCountLive; any other reply targets
                // commentCountLive.
                val cId = if (isFromChild) likeCountLive.value else commentCountLive.value
                reportRepo.createReply(
                    commentPosition,
                    cId,
                    replyHintLive.value.orEmpty()
                )
            }

            if (ResponseUtils.isSuccess(reply)) {
                val params: MutableMap<String, Any> = mutableMapOf(
                    "content_id" to commentPosition,
                    "content_category" to "时光",
                    "reply_id" to (reply.content?.id ?: 0),
                    "reply_text" to (replyHintLive.value ?: ""),
                    "target_comment_id" to commentCountLive.value.toString()

                )

                if (topicNameLive.value.isNullOrEmpty().not()) {
                    params["content_type"] = topicNameLive.value.orEmpty()
                }

                AppHelper.trackEvent("CommentReply", params)

                items2.clear()
                items.value?.let { items2 += it }
                reply.content?.let {
                    val replyItem = CommentMapper.mapReplies(listOf(it))
                    // Insert index is the parent's last position plus the number of its replies
                    // plus one. With the parent at 4 and two replies, the new reply goes in at 7.
                    // This assumes the replies sit right after the parent. With no matching parent
                    // (-1) and no replies, it goes in at 0.
                    val commentItemIndex = items2.indexOfLast { item ->
                        item is CommentItem && item.role == parentCommentID
                    }

                    // Insert after the parent comment and its existing replies.
                    items2.addAll(commentItemIndex + items2.filter { item ->
                        item is ReplyItem && item.commentId == parentCommentID
                    }.size + 1, replyItem)
                }

                items.postValue(items2.toList()) // 通知界面刷新
                withContext(Dispatchers.Main) {
                    onCreateSucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onCreateError()
                }
            }
        }, { onCreateError() }
        )
    }
}
