/*
 * Holds the comment screen's state for one target, chosen by targetId and targetType, and runs its
 * network actions on IO coroutines through launchOnIO. fetchDetailData fills in the club's comment
 * length limit and club id. The create, delete and like methods call a repository or API first.
 * The create and delete methods then rebuild commentItems from the list currently published in
 * commentsLiveData, change it, and post a copy back. The reply and topic methods read the ids and
 * text held in the LiveData fields below, so the UI must set those before calling them. The
 * instance registers with EventBus when it is built and unregisters in onCleared.
 */
package com.brarotia.club.module.comment

import androidx.lifecycle.MutableLiveData
import app.data2.CommentRepository
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import artists.TopicApi
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import app.data.HomeRepository
import app.data.MomentRepository
import app.value.CommentReportedEvent
import app.image.buildResizedUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import network.ResponseUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.DensityUtils

class CommentViewModel(
    val userRepo: UserRepo,
    val commentRepo: CommentRepository,
    val momentRepo: MomentRepository,
    val topicActionRepo: TopicActionRepository,
    private val detailRepo: DetailRepository,
    val homeRepo: HomeRepository,
    private val topicApi: TopicApi,
) : BaseViewModel(), ClubActionListener {
    var nullValue: Void? = null
    val firstPage = 1
    var targetId = 0
    /**
     * Codes handled in this class: 0, 1 and 2 pick the moment, short video and story detail calls
     * in fetchDetailData, and 7 marks a topic, which changes the delete, reply and club-info
     * calls.
     */
    var targetType = 0
    var lastCursor: String? = ""
    var pageNumber = 1
    var hasMore = true
    var hasNextPage = true
    val openKeyboardLive = MutableLiveData<Boolean>(false)
    /**
     * Overwritten by fetchDetailData with the club's limit once a detail request succeeds; stays
     * 240 until then.
     */
    var commentCharLimit = 240 // 默认 240 字符
    var contentId: Int? = null // 当前显示的内容 ID
    var contentType: String? = null // 当前显示的内容的基础类型
    var contentCategory: String? = null // 当前显示的内容的扩展类型
    var artistId: Int = 0 // artist id
    var clubId: Int = 0 // 当前俱乐部 ID
    /**
     * Id of the comment being replied to, sent by createReplyComment and logged in its analytics;
     * resetInput does not clear it.
     */
    val targetCommentId: MutableLiveData<Int?> = MutableLiveData(0)
    /**
     * Checked by canSubmitComment; used as the reply target for topic replies when isFromChild is
     * true.
     */
    val childCommentId: MutableLiveData<Int?> = MutableLiveData(0)
    /**
     * Sent as the parent id of a non-topic reply only when it is greater than 0; 0 or null sends
     * an empty string.
     */
    val parentCommentId: MutableLiveData<Int?> = MutableLiveData(0)
    val commentText: MutableLiveData<String?> = MutableLiveData("")
    val replyText: MutableLiveData<String?> = MutableLiveData("")
    var avatarUrl: MutableLiveData<String?> = MutableLiveData("")
    val commentCount: MutableLiveData<Int?> = MutableLiveData(0)
    /**
     * Text sent by all three create methods; null is sent and logged as an empty string.
     */
    var commentInput = MutableLiveData<String?>()
    var isSubmitting = MutableLiveData<Boolean>()
    /**
     * Published flat list of CommentItem and ReplyItem entries; createReplyComment places each
     * reply after its parent comment and that parent's earlier replies.
     */
    val commentsLiveData = MutableLiveData<List<Any>?>()
    /**
     * Work buffer only: each edit clears it, refills it from commentsLiveData, then posts toList()
     * so observers get a new list instance.
     */
    val commentItems = mutableListOf<Any>()

    /**
     * Null when no user info is stored.
     */
    val userToken get() = userRepo.getUserInfo()?.access_token

    /**
     * Registration lets onMessageEvent receive CommentReportedEvent; it must stay paired with the
     * unregister in onCleared, or the bus keeps a reference to this instance.
     */
    init {
        // 注册 EventBus
        EventBus.getDefault().register(this)
    }


    override fun onCleared() {
        // 注销 EventBus
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }


    // 获取详情数据
    suspend fun fetchDetailData() {
        // Only target types 0, 1 and 2 have a branch; for any other type, and for an unsuccessful
        // response, commentCharLimit and clubId keep their previous values.
        if (targetType == 0) {
            val response = detailRepo.getMomentDetail(targetId)
            if (ResponseUtils.isSuccess(response)) {
                var characterLimit = 240 // 设置默认限制
                // let assigns the club's limit and returns Unit, so the chain is null only when
                // content, club or club_status is missing. Example: a comment_char_nums_limit of
                // 500 gives 500, and a missing club_status gives 240.
                if (response.content?.club?.club_status?.let { characterLimit = it.comment_char_nums_limit } == null) {
                    characterLimit = 240
                }
                var club_id = 0
                // Stays 0 when the response has no club_info.
                response.content?.club?.club_info?.let { club_id = it.id }

                commentCharLimit = characterLimit
                clubId = club_id
            }
        } else if (targetType == 1) {
            val response = detailRepo.getShortVideoDetail(targetId)
            if (ResponseUtils.isSuccess(response)) {
                var characterLimit = 240 // 设置默认限制
                // Same limit rule as the moment branch: the club_status value when present,
                // otherwise 240.
                if (response.content?.club?.club_status?.let { characterLimit = it.comment_char_nums_limit } == null) {
                    characterLimit = 240
                }
                var club_id = 0
                response.content?.club?.club_info?.let { club_id = it.id }

                commentCharLimit = characterLimit
                clubId = club_id
            }
        } else if (targetType == 2) {
            val response = detailRepo.getStoryDetail(targetId)
            if (ResponseUtils.isSuccess(response)) {
                var characterLimit = 240 // 设置默认限制
                // Same limit rule as the moment branch: the club_status value when present,
                // otherwise 240.
                if (response.content?.club?.club_status?.let { characterLimit = it.comment_char_nums_limit } == null) {
                    characterLimit = 240
                }
                var club_id = 0
                response.content?.club?.club_info?.let { club_id = it.id }

                commentCharLimit = characterLimit
                clubId = club_id
            }
        }
    }

    // 判断是否可以发表评论
    fun canSubmitComment(): Boolean {
        // 安全判断，childCommentId != 0 并且评论内容不为 null 或 空即可
        return childCommentId.value != 0 && !commentText.value.isNullOrEmpty()
    }

    // 删除评论
    fun deleteComment(commentID: Int) {
        // Topic targets (7) hide the comment through hideComment; every other type deletes it
        // through deleteComment.
        launchOnIO({
            // 根据评论类型，调用不同的删除接口
            if (targetType == 7) { // 话题评论
                commentRepo.hideComment(commentID.toString())
            } else {
                commentRepo.deleteComment(commentID.toString())
            }

            // 删除评论
            commentItems.clear()
            commentsLiveData.value?.let { commentItems.addAll(it) }

            // Removes the comment and every reply whose commentId points to it. Example: deleting
            // 5 drops CommentItem 5 and each ReplyItem with commentId 5.
            val filteredComments = commentItems
                .filterNot { it is CommentItem && it.id == commentID}
                .filterNot { it is ReplyItem && it.commentId == commentID}
                .toList()

            commentsLiveData.postValue(filteredComments)
        }) {
            DeleteCommentError()(this, it)
        }
    }


    /**
     * Like deleteComment, but non-topic targets go through commentRepo.updateComment, and only the
     * one reply is removed from the list.
     */
    fun deleteReplyComment(replyCommentID: Int) {
        launchOnIO({
            // 根据评论类型，调用不同的删除接口
            if (targetType == 7) { // 话题评论
                commentRepo.hideComment(replyCommentID.toString())
            } else {
                commentRepo.updateComment(replyCommentID.toString())
            }

            // 删除评论
            commentItems.clear()
            commentsLiveData.value?.let { commentItems.addAll(it) }

            // The parent CommentItem and the other replies stay in place.
            val filteredComments = commentItems
                .filterNot { it is ReplyItem && it.id == replyCommentID}
                .toList()

            commentsLiveData.postValue(filteredComments)
        }) {
            DeleteReplyCommentError()(this, it)
        }
    }

    // 用户是否可以删除评论，是否为管理员
    fun canModerate(): Boolean {
        // Reads the cached user info LiveData without a request; a missing user gives false.
        val userInfo =
            userRepo.getUserInfoLiveData().value?.data?.user_info
        // Roles 1 and 2 count as moderators; any other value, or null, does not.
        return userInfo?.role == 1 || userInfo?.role == 2
    }

    // 获取评论数据
    fun fetchCommentData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO({
            // The work is delegated to fetchCommentDataRequest, which receives this view model and
            // the callback.
            fetchCommentDataRequest(this@CommentViewModel, isLoadMore, onFetchFinished)
        }, {
            // On an exception the callback still runs, on the main thread, so the caller's loading
            // state can finish.
            withContext(Dispatchers.Main) {
                onFetchFinished()
            }
        })
    }

    // 重置输入框
    fun resetInput() {
        // Uses setValue, so this must be called on the main thread; targetCommentId is left as it
        // is.
        childCommentId.value = 0
        parentCommentId.value = 0
        commentText.value = ""
        replyText.value = ""
    }

    fun fetchUserClubInfo() {
        launchOnIO({
            // The topic flag is sent as 1 for topic targets and 0 otherwise.
            val isHide = targetType == 7
            // The repository sends these as target_id, target_type and is_topic.
            val response = commentRepo.loadClubInfo(targetId, targetType, if (isHide) 1 else 0)
            if (ResponseUtils.isSuccess(response)) {
                // A missing avatar gives an empty pattern, which is still passed to
                // buildResizedUrl.
                val urlPattern = response.content?.avatar?.url_pattern ?: ""
                // The avatar URL is resized to a 40 dp square converted to pixels, and posted
                // because this runs off the main thread.
                avatarUrl.postValue(
                    buildResizedUrl(
                        urlPattern,
                        DensityUtils.dpToPx(40),
                        DensityUtils.dpToPx(40)
                    )
                )
            }
        }, {
            // Failures are handed to onFetchUserClubInfoError; avatarUrl keeps its old value.
            onFetchUserClubInfoError(it)
        }
        )
    }

    override fun onFollowChanged(id: Int) {
    }

    override fun onLikeChanged(id: Int) {
        launchOnIO({
            DeleteMomentAction(id, this@CommentViewModel)(this)
        }, {
            DeleteError()(this, it)
        })
    }

    override fun getSelectedIndex(): Int? {
        // Returns the current user's id from cached user info, or null when none is loaded.
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    }

    fun likeComment(id: Int) {
        launchOnIO({
            // Calls the package-level likeComment function and passes this view model.
            com.brarotia.club.module.comment.likeComment(this@CommentViewModel, id)
        }, {
            onLikeCommentError(it)
        })
    }

    override fun onShareChanged(id: Int) {
    }

    fun likeReplyComment(id: Int) {
        launchOnIO({
            // Calls the package-level likeReplyComment function and passes this view model.
            com.brarotia.club.module.comment.likeReplyComment(this@CommentViewModel, id)
        }, {
            onLikeReplyCommentError(it)
        })
    }

    override fun onCommentChanged(id: Int) {
    }

    override fun onCollectChanged(id: Int) {
    }

    fun unlikeComment(id: Int) {
        launchOnIO({
            performUnlikeComment(id)
        }, {
            onUnlikeCommentError(it)
        })
    }

    fun unlikeReplyComment(id: Int) {
        launchOnIO({
            performUnlikeReplyComment(id)
        }, {
            onUnlikeReplyCommentError(it)
        })
    }

    /**
     * Every CommentReportedEvent posted while this ViewModel is registered is treated as a comment id
     * to delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommentReportedEvent) {
        // Runs on the main thread; deleteComment then moves the network call to IO.
        deleteComment(event.value)
    }

    fun createComment(
        onCreateSucceed: () -> Unit,
        onCreateError: () -> Unit,
        onNeedVerify: () -> Unit
    ) {
        launchOnIO({
            // Ids are sent as strings.
            val response = commentRepo.postComment(
                targetId.toString(),
                targetType.toString(),
                commentInput.value ?: ""
            )
            if (ResponseUtils.isSuccess(response)) {
                // Analytics payload: a null contentId is logged as 0, a null contentCategory as an
                // empty string, and a missing response id as 0.
                val values = mutableMapOf<String, Any>(
                    "club_id" to clubId,
                    "artist_id" to artistId,
                    "content_id" to (contentId ?: 0),
                    "content_category" to (contentCategory ?: ""),
                    "comment_id" to (response.content?.id ?: 0),
                    "comment_text" to (commentInput.value ?: "")
                )

                // 添加 content_type（如果存在）
                contentType?.takeIf { it.isNotEmpty() }?.let {
                    values["content_type"] = it
                }
                AppHelper.trackEvent(
                    "Comment",
                    values
                )
                commentItems.clear()
                commentsLiveData.value?.let { commentItems.addAll(it) }

                // 添加新的评论到列表
                response.content?.let {
                    // The new comment goes to index 0, so it appears at the top of the list.
                    val newComments = CommentMapper.mapComments(listOf(it))
                    commentItems.addAll(0, newComments)
                }
                commentsLiveData.postValue(commentItems.toList())

                // Callbacks run on the main thread, because the surrounding block runs on IO.
                withContext(Dispatchers.Main) {
                    CreateCommentSucceedAction(this@CommentViewModel, onCreateSucceed).invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // A non-success response goes to the handler together with both callbacks.
                    CreateCommentResponseHandler(response, onNeedVerify, onCreateError).invoke()
                }
            }
        }, {
            CreateCommentExceptionHandler(onCreateError).invoke(this, it)
        })
    }

    fun createReplyComment(
        onCreateSucceed: () -> Unit, onCreateError: () -> Unit, parentCommentID: Int,
        isFromChild: Boolean
    ) {
        launchOnIO(
            {
                // 直接调用 API 获取响应并处理结果
                val response =
                    if (targetType != 7) { //7= 话题
                        commentRepo.replyToComment(
                            targetCommentId.value.toString(),
                            if ((parentCommentId.value ?: 0) > 0) {
                                parentCommentId.value.toString()
                            } else {
                                ""
                            }, // 父评论ID，若没有则为空
                            commentInput.value ?: ""
                        )
                    } else {
                        topicApi.createReply(
                            targetId,
                            if (isFromChild) {
                                childCommentId.value
                            } else {
                                targetCommentId.value
                            },
                            commentInput.value ?: ""
                        )
                    }

                if (ResponseUtils.isSuccess(response)) {

                    val values = mutableMapOf<String, Any>(
                        "content_id" to (contentId ?: 0),
                        "content_category" to (contentCategory ?: ""),
                        "reply_id" to (response.content?.id ?: 0),
                        "reply_text" to (commentInput.value ?: ""),
                        "target_comment_id" to (targetCommentId.value.toString())
                    )

                    // 添加 content_type（如果存在）
                    contentType?.takeIf { it.isNotEmpty() }?.let {
                        values["content_type"] = it
                    }
                    AppHelper.trackEvent(
                        "CommentReply", values
                    )

                    // 更新view
                    commentItems.clear()
                    commentsLiveData.value?.let { commentItems.addAll(it) }

                    // 添加新的评论到列表
                    response.content?.let {
                        // The new reply goes after the parent and the replies already under it.
                        // Example: with [C1, R1a, R1b, C2] and parent 1, the index is 0 and there
                        // are 2 replies, so it is inserted at 3, just before C2.
                        val list = CommentMapper.mapReplies(listOf(it))
                        //插入的位置要放置在最后一个回复之后，所以我们先找到parent comment的位置
                        val parentCommentIndex = commentItems.indexOfLast {
                            it is CommentItem && it.id == parentCommentID
                        }
                        //我们在找到它下面所有的回复，然后插入element
                        val replies = commentItems.filter {
                            it is ReplyItem && it.commentId == parentCommentID
                        }
                        commentItems.addAll(parentCommentIndex + replies.size + 1, list)
                    }
                    commentsLiveData.postValue(commentItems.toList())

                    withContext(Dispatchers.Main) {
                        CreateReplyCommentSucceedAction(onCreateSucceed).invoke()
                    }
                } else {

                    withContext(Dispatchers.Main) {
                        CreateReplyCommentResponseHandler(response, onCreateError).invoke()
                    }

                }
            },
            {
                CreateReplyCommentExceptionHandler(onCreateError).invoke(this, it)
            }
        )
    }

    /**
     * Posts a topic comment for targetId; parent is passed through unchanged and may be null.
     */
    fun createTopicComment(
        parent: Int?,
        onCreateSucceed: () -> Unit,
        onCreateError: () -> Unit,
        onNeedVerify: () -> Unit
    ) {
        launchOnIO(
            {
                // 直接调用 API 获取响应并处理结果
                val response = commentRepo.createTopic(
                    targetId.toString(),
                    parent,
                    commentInput.value ?: ""
                )
                if (ResponseUtils.isSuccess(response)) {
                    // The comment_id logged here comes from the response's topic_content field,
                    // not from an id field.
                    val values = mutableMapOf<String, Any>(
                        "club_id" to clubId,
                        "artist_id" to artistId,
                        "content_id" to (contentId ?: 0),
                        "content_category" to (contentCategory ?: ""),
                        "comment_id" to (response.content?.topic_content ?: 0),
                        "comment_text" to (commentInput.value ?: "")
                    )

                    // 添加 content_type（如果存在）
                    contentType?.takeIf { it.isNotEmpty() }?.let {
                        values["content_type"] = it
                    }
                    // Logged under the same "Comment" event name as createComment.
                    AppHelper.trackEvent(
                        "Comment",
                        values
                    )

                    // 更新view
                    commentItems.clear()
                    commentsLiveData.value?.let { commentItems.addAll(it) }

                    // 添加新的评论到列表
                    response.content?.let {
                        val newComments = CommentMapper.mapComments(listOf(it))
                        // Like createComment, the new comment is put at the top of the list.
                        commentItems.addAll(0, newComments)
                    }
                    commentsLiveData.postValue(commentItems.toList())

                    withContext(Dispatchers.Main) {
                        CreateTopicCommentSucceedAction(this@CommentViewModel, onCreateSucceed).invoke()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        CreateTopicCommentResponseHandler(response, onNeedVerify, onCreateError).invoke()
                    }
                }
            },
            {
                CreateTopicCommentExceptionHandler(onCreateError).invoke(this, it)
            }
        )
    }
}
