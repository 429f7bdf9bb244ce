/*
 * Backs a video detail screen: it loads one video's detail, builds a display list of a video
 * header, a summary card and comment rows, and publishes it through commentsLiveData. It also
 * creates and deletes comments and replies, and runs like, unlike, collect and uncollect actions
 * through helper classes and extension functions that are given this instance. Every edit first
 * rebuilds the shared items list from the list currently published, changes it, then publishes a
 * copy. fetchPlaybackData should run first, because it sets contentId, contentType and
 * playbackInfo, which later calls such as createComment, postPlaybackPlay and fetchMetaData read.
 */
package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import club.ClubRepository
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.club.module.home.response.Video
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.CommentSummaryItem
import comment.model.ReplyItem
import comment.model.ValueHolder
import comment.model.VideoItem as VideoHeaderItem
import app.util.dpToPx
import com.brarotia.club.module.detail.viewmodel.unlikeComment as unlikeCommentBlock
import com.brarotia.club.module.detail.viewmodel.unlikeReplyComment as unlikeReplyCommentBlock
import com.brarotia.club.module.detail.viewmodel.fetchRecommendCommentData as fetchRecommendCommentDataBlock
import club.zendezo.DownloadTaskBean
import feed.mapper.VideoItem
import app.data.HomeRepository
import app.image.buildResizedUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.inject.CollectRepository
import app.data2.CommentRepository
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import network.ResponseUtils

/**
 * Implements ClubActionListener by running each callback in launchOnIO. The repositories are
 * public vals, so the helper classes and extension functions that receive this instance can reach
 * them.
 */
class PlaybackDetailViewModel(
    val userRepo: UserRepo,
    val commentRepo: CommentRepository,
    val collectRepo: CollectRepository,
    val topicActionRepo: TopicActionRepository,
    private val detailRepo: DetailRepository,
    val clubRepo: ClubRepository,
    val homeRepo: HomeRepository,
) : BaseViewModel(), ClubActionListener {
    var playbackSessionId: String? = null

    /**
     * Sent as artist_id in the Comment tracking event. It can only be set inside this class.
     */
    var artistId: Int = 0
        private set

    /**
     * Set to the requested video id by fetchPlaybackData before the request is made, so it holds
     * that id even when the request fails. postComment, postPlay and the CommentReply event all
     * read it.
     */
    var contentId: Int = 0

    /**
     * fetchPlaybackData sets this to 3. createComment sends it as a string with each new comment.
     */
    var contentType: Int = 0

    var video: Video? = null

    /**
     * Replaced by the club's comment_char_nums_limit on a successful detail load, and falls back
     * to 240 when that value is absent.
     */
    var commentCharLimit = 240

    /**
     * Sent as content_id in the Comment event, with 0 used when it is null.
     */
    var contentIdValue: Int? = null
        private set

    var contentCategory: String? = null
        private set

    // 记录内容创建时间
    var createTime: Long? = null

    /**
     * Filled from the detail response; the Comment event sends 0 while it is null.
     */
    var clubId: Int? = null

    var clubName: String = ""

    /**
     * Built by fetchPlaybackData with size 0L; fetchMetaData fills in the size later. While this
     * is null, the size update is skipped.
     */
    var playbackInfo: DownloadTaskBean? = null

    /**
     * Read only through getStartPosition. For example, null or -5 gives 0, while 30 gives 30.
     */
    private var startPositionValue: Int? = null

    // 仅返回正数，否则为 0
    fun getStartPosition(): Int =
        if (startPositionValue != null && startPositionValue!! > 0) startPositionValue!! else 0

    /**
     * A null or empty ident returns at once without a request. On success the content length (0L
     * when absent) is copied into playbackInfo and the metadata is posted. A failed response or
     * error is ignored.
     */
    fun fetchMetaData(ident: String?) {
        if (ident.isNullOrEmpty()) return
        launchOnIO({
            val baseResponse = detailRepo.getMetaData(ident)
            if (ResponseUtils.isSuccess(baseResponse)) {
                playbackInfo?.size = baseResponse.content?.contentLength ?: 0L
                metaDataLiveData.postValue(baseResponse.content)
            }
        }, {})

    }

    /**
     * Each method parses the JSON text into a VideoItem and returns one field: the first returns
     * id, the second returns clubId.
     */
    fun getPlayCountOf(content: String?) = GsonUtils.fromJson(content, VideoItem::class.java).id
    fun getCollectCountOf(content: String?) = GsonUtils.fromJson(content, VideoItem::class.java).clubId
    var autoPlay = true

    var page = 1
    val pageSize = 1

    /**
     * commentsLiveData is the list the screen shows, mixing VideoHeaderItem, CommentSummaryItem,
     * CommentItem, ReplyItem and ValueHolder entries. items is a working copy. It is published
     * only through toList(), so observers never hold the mutable list.
     */
    val commentsLiveData = MutableLiveData<List<Any>>()
    val items = mutableListOf<Any>()
    val titleLiveData = MutableLiveData<String>()

    val metaDataLiveData = MutableLiveData<MetaDataBean>()

    /** 视频 ident */
    val urlLiveData = MutableLiveData<String>()

    /** 点赞 数 */
    val likeCountLiveData = MutableLiveData(0)

    /** 收藏 数 */
    val collectCountLiveData = MutableLiveData(0)

    /** 评论 数 */
    val commentCountLiveData = MutableLiveData(0)

    /**
     * canSubmitReply needs this to be non-zero, and resetReplyState sets it back to 0.
     */
    val replyCountLiveData = MutableLiveData(0)

    /** 回复 内容*/
    val replyTextLiveData = MutableLiveData("")

    /** 评论 内容*/
    val commentTextLiveData = MutableLiveData("")

    /** 回复目标评论 id */
    val selectedCommentLiveData = MutableLiveData(0)

    /** 回复目标回复 id */
    val selectedReplyLiveData = MutableLiveData(0)

    /** 输入框中的评论/回复文本 */
    var inputTextLiveData = MutableLiveData<String>()
        private set

    var followLiveData = MutableLiveData<Boolean>()
        private set

    var subscribeLiveData = MutableLiveData<Boolean>()
        private set

    val commentableLiveData = MutableLiveData<Boolean>()

    /** 是否允许评论 */
    val allowCommentLiveData = MutableLiveData<Boolean>()

    /** 是否允许点赞 */
    val allowLikeLiveData = MutableLiveData<Boolean>()

    /** 是否已'点赞' */
    val likedByMeLiveData = MutableLiveData(false)

    /** 是否已'收藏' */
    val collectedByMeLiveData = MutableLiveData(false)

    val commentsCountLiveData = MutableLiveData(0)


    /**
     * This is false when the list is null or holds no video card.
     */
    fun hasVideoCard() = commentsLiveData.value?.any { it is VideoHeaderItem } ?: false
    /**
     * False when no user info is loaded. Otherwise it is true only for role 1 or 2.
     */
    fun isCreatorRole() = userRepo.getUserInfoLiveData().value?.data?.user_info?.let {
        val role = it.role
        role == 1 || role == 2
    } ?: false

    /**
     * A null count is not equal to 0, so a null count with text "a" gives true. A count of 0 or
     * empty text gives false.
     */
    fun canSubmitReply() = !(replyCountLiveData.value == 0 || replyTextLiveData.value.isNullOrEmpty())

    /**
     * Uses setValue, so it must run on the main thread. selectedCommentLiveData and
     * inputTextLiveData are left unchanged.
     */
    fun resetReplyState() {
        replyCountLiveData.value = 0
        selectedReplyLiveData.value = 0
        replyTextLiveData.value = ""
        commentTextLiveData.value = ""
    }

    fun getUid() = userRepo.getUserInfo()?.user_info?.id

    /**
     * On success it clears items and refills the screen fields, then appends the header and
     * summary. It switches to Main to set commentsLiveData before calling onRequestSucceed, so the
     * callback sees the new list. A non-success response calls onContentDeleted instead.
     */
    fun fetchPlaybackData(videoId: Int, onRequestSucceed: () -> Unit, onContentDeleted: () -> Unit) {
        launchOnIO({
            contentId = videoId
            val response = detailRepo.getVideoDetail(videoId)
            if (ResponseUtils.isSuccess(response)) {
                items.clear()
                contentType = 3
                createTime = response.content?.create_time
                clubId = response.content?.club?.club_info?.id
                clubName = response.content?.club?.club_info?.name ?: ""
                video = response.content?.video
                titleLiveData.postValue(response.content?.title)
                collectedByMeLiveData.postValue(response.content?.collected_by_me)
                likedByMeLiveData.postValue(response.content?.liked_by_me)
                likeCountLiveData.postValue(response.content?.video_info?.n_likes)
                collectCountLiveData.postValue(response.content?.video_info?.n_collects)
                commentCountLiveData.postValue(response.content?.video_info?.n_comments)
                urlLiveData.postValue(response.content?.video?.ident)
                commentCharLimit = response.content?.club?.club_status?.comment_char_nums_limit ?: 240
                commentableLiveData.postValue(response.content?.commentable ?: false)
                allowCommentLiveData.postValue(response.content?.allowComment ?: false)
                allowLikeLiveData.postValue(response.content?.allowLike ?: false)
                // The cover is resized to 120×68 dp converted to pixels. The user id falls back to
                // 0 when no one is logged in, and the size starts at 0L until fetchMetaData fills
                // it.
                playbackInfo = DownloadTaskBean(
                    response.content?.video?.url ?: "",
                    userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0,
                    buildResizedUrl(response.content?.cover?.url_pattern ?: "", dpToPx(120), dpToPx(68)),
                    response.content?.title ?: "",
                    0L,
                    response.content?.club?.club_info?.name ?: "",
                    "视频",
                    videoId.toString(),
                    null
                )
                // The header copies the video field by field into a new Video, or uses null when
                // there is none, and keeps the cover at its original size. Both rows are added
                // only when content is non-null.
                response.content?.let { content ->
                    items.add(
                        VideoHeaderItem(
                            false,
                            null,
                            if (content.video == null) null else Video(
                                content.video.duration,
                                content.video.height,
                                content.video.ident,
                                content.video.url,
                                content.video.width,
                                content.video.resolution_url,
                                content.video.resolutions
                            ),
                            buildResizedUrl(
                                content.cover.url_pattern,
                                content.cover.original_width,
                                content.cover.original_height
                            ),
                            content.title,
                            content.subtitles
                        )
                    )
                    items.add(
                        CommentSummaryItem(
                            content.club.club_info.id,
                            content.title,
                            content.video_info.n_plays,
                            content.club.club_info.name,
                            content.create_time,
                            content.text
                        )
                    )
                }
                withContext(Dispatchers.Main) {
                    commentsLiveData.value = items.toList()
                    onRequestSucceed.invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onContentDeleted.invoke()
                }
            }
        }, {
            // Republishes items as they stand, so the screen still receives a list.
            withContext(Dispatchers.Main) {
                commentsLiveData.value = items.toList()
            }
        })
    }

    /**
     * The loading is done by the imported extension function. On the fallback path,
     * onFetchFinished is handed to markRecommendCommentFailed on the main thread.
     */
    fun fetchRecommendCommentData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO({
            fetchRecommendCommentDataBlock(isLoadMore, onFetchFinished)
        }, {
            withContext(Dispatchers.Main) {
                markRecommendCommentFailed(onFetchFinished)
            }
        })
    }

    override fun onLikeChanged(id: Int) {
    }

    // 当前登录用户 id
    override fun getSelectedIndex(): Int? = userRepo.getUserInfoLiveData().value?.data?.user_info?.id


    /**
     * Each listener callback starts an IO job with an empty fallback. Follow runs like(id), share
     * runs PlaybackUnlike, comment runs CollectMomentLambda, and collect runs PlaybackUncollect.
     */
    override fun onFollowChanged(id: Int) {
        launchOnIO({
            like(id)
        }, {})
    }

    override fun onShareChanged(id: Int) {
        launchOnIO({
            PlaybackUnlike(this@PlaybackDetailViewModel, id).run()
        }, {})
    }

    override fun onCommentChanged(id: Int) {
        launchOnIO({
            CollectMomentLambda(id, this@PlaybackDetailViewModel)()
        }, {})
    }

    override fun onCollectChanged(id: Int) {
        launchOnIO({
            PlaybackUncollect(this@PlaybackDetailViewModel, id).run()
        }, {})
    }

    /**
     * Posts inputTextLiveData for contentId and contentType. A failure response is split on the
     * main thread: onNeedVerify when ResponseUtils reports verification is needed, otherwise
     * onCreateError.
     */
    fun createComment(
        onCreateSucceed: () -> Unit,
        onCreateError: () -> Unit,
        onNeedVerify: () -> Unit,
    ) {
        launchOnIO({
            val baseResponse = commentRepo.postComment(
                contentId.toString(),
                contentType.toString(),
                inputTextLiveData.value ?: ""
            )
            if (ResponseUtils.isSuccess(baseResponse)) {
                AppHelper.trackEvent(
                    "Comment", mapOf(
                        "club_id" to (clubId ?: 0),
                        "artist_id" to artistId,
                        "content_id" to (contentIdValue ?: 0),
                        "content_category" to (contentCategory ?: ""),
                        "comment_id" to (baseResponse.content?.id ?: 0),
                        "comment_text" to (inputTextLiveData.value ?: "")
                    )
                )

                // 提交成功之后 全量刷新
                items.apply {
                    // Deletions publish filtered copies without updating items, so items can lag
                    // behind the screen. Refilling it from the published list makes the edit start
                    // from what is shown.
                    clear()
                    commentsLiveData.value?.let {
                        addAll(it)
                    }
                }
                baseResponse.content?.also { item ->
                    val commentItems = CommentMapper.mapComments(mutableListOf(item))
                    // 新评论插入到第一个 ValueHolder 之后
                    val index = items.indexOfFirst { it is ValueHolder }
                    // The new comment goes right after the first ValueHolder. For example,
                    // [header, summary, holder, c1] gives index 2, so it is inserted at 3, before
                    // c1. With no ValueHolder, nothing is inserted and the unchanged list is
                    // republished.
                    if (index >= 0) {
                        items.addAll(index + 1, commentItems)
                    }
                }
                commentsLiveData.postValue(items.toList())
                withContext(Dispatchers.Main) {
                    onCreateSucceed.invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (ResponseUtils.isNeedVerify(baseResponse)) {
                        onNeedVerify.invoke()
                    } else {
                        onCreateError.invoke()
                    }
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                onCreateError.invoke()
            }
        })
    }

    fun createReplyComment(
        onCreateSucceed: () -> Unit,
        onCreateError: () -> Unit,

        parentCommentID: Int
    ) {
        // commentId comes from the selected comment. userId is the selected reply id only when it
        // is above 0, so 0 or null sends "".
        launchOnIO({
            val baseResponse = commentRepo.replyToComment(
                commentId = selectedCommentLiveData.value.toString(),
                userId = if ((selectedReplyLiveData.value ?: 0) > 0) selectedReplyLiveData.value.toString() else "",
                content = inputTextLiveData.value ?: ""
            )
            if (ResponseUtils.isSuccess(baseResponse)) {
                AppHelper.trackEvent(
                    "CommentReply", mapOf(
                        "content_id" to contentId,
                        "content_category" to "时光",
                        "reply_id" to (baseResponse.content?.id ?: 0),
                        "reply_text" to (inputTextLiveData.value ?: ""),
                        "target_comment_id" to selectedCommentLiveData.value.toString()
                    )
                )

                // 提交成功之后 全量刷新
                items.apply {
                    clear()
                    commentsLiveData.value?.let {
                        addAll(it)
                    }
                }
                baseResponse.content?.also { item ->
                    val replyItems = CommentMapper.mapReplies(mutableListOf(item))
                    // 新回复插入到父评论及其已有回复之后
                    val index = items.indexOfLast {
                        (it as? CommentItem)?.id == parentCommentID
                    }
                    val replyCountOfComment = items.count {
                        (it as? ReplyItem)?.commentId == parentCommentID
                    }
                    items.addAll(index + replyCountOfComment + 1, replyItems)
                }

                // Republishes the list from IO with postValue, then reports success on the main
                // thread.
                commentsLiveData.postValue(items.toList())
                withContext(Dispatchers.Main) {
                    onCreateSucceed.invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onCreateError.invoke()
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                onCreateError.invoke()
            }
        })
    }

    // 点赞评论
    fun likeComment(commentId: Int) {
        // Liking a comment or reply uses helper classes given this ViewModel. Unliking uses the
        // extension functions imported under the Block aliases. All four ignore failures.
        launchOnIO({
            PlaybackLikeComment(this@PlaybackDetailViewModel, commentId).run()
        }, {})
    }

    // 取消点赞评论
    fun unlikeComment(commentId: Int) {
        launchOnIO({
            unlikeCommentBlock(commentId)
        }, {})
    }

    // 点赞回复评论
    fun likeReplyComment(replyCommentId: Int) {
        launchOnIO({
            PlaybackLikeReplyComment(this@PlaybackDetailViewModel, replyCommentId).run()
        }, {})
    }

    // 取消点赞回复评论
    fun unlikeReplyComment(replyCommentId: Int) {
        launchOnIO({
            // Same pattern as unlikeComment, but for a reply id.
            unlikeReplyCommentBlock(replyCommentId)
        }, {})
    }

    fun postPlaybackPlay() {
        launchOnIO({
            // Sends contentId, which is "0" if fetchPlaybackData has not run. The response is not
            // read.
            clubRepo.postPlay(contentId.toString())
        }, {})
    }

    // 删除评论
    fun deleteComment(commentID: Int) {
        launchOnIO({
            // When the server reports failure, the shown list is left untouched.
            if (!ResponseUtils.isSuccess(commentRepo.deleteComment(commentID.toString()))) return@launchOnIO
            items.apply {
                clear()
                commentsLiveData.value?.let {
                    addAll(it)
                }
            }
            // Removes the comment and every ReplyItem whose commentId matches it. For example,
            // deleting 7 drops comment 7 and its replies but keeps replies to other comments.
            // items keeps the unfiltered copy until the next edit rebuilds it.
            commentsLiveData.postValue(items.filter {
                if (it is CommentItem) {
                    return@filter it.id != commentID
                }
                return@filter true
            }.filter {
                if (it is ReplyItem) {
                    return@filter it.commentId != commentID
                }
                return@filter true
            }.toList())
        }, {})
    }

    // 删除回复
    fun deleteReplyComment(replyCommentID: Int) {
        launchOnIO({
            // Unlike deleteComment, the result of this call is not checked before filtering.
            commentRepo.updateComment(replyCommentID.toString())
            items.apply {
                clear()
                commentsLiveData.value?.let {
                    addAll(it)
                }
            }
            // Removes only the ReplyItem with this id. The parent comment and its other replies
            // stay in the list.
            commentsLiveData.postValue(items.filter {
                if (it is ReplyItem) {
                    return@filter it.id != replyCommentID
                }
                return@filter true
            }.toList())
        }, {})
    }

}
