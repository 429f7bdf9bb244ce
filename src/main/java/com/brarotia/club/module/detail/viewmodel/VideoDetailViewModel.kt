/*
 * Backs a short-video detail screen. fetchVideoData loads the detail, copies its counters and
 * permission flags into LiveData, and publishes a row list whose head is a video row and a summary
 * row. The comment methods rebuild itemList from the last published list while holding a lock on
 * itemList, insert or filter rows, then post a copy. Work runs through launchOnIO, and UI
 * callbacks are switched to Dispatchers.Main. createComment posts against the videoId and pageNum
 * that fetchVideoData stores, so it depends on that call running first.
 */
package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import feed.mapper.VideoItem as ContentInfo
import club.ClubRepository
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.club.module.home.response.Video
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import club.zendezo.DownloadTaskBean
import app.data.HomeRepository
import app.image.buildResizedUrl
import app.inject.CollectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.CommentSummaryItem
import comment.model.ReplyItem
import comment.model.ValueHolder
import comment.model.VideoItem
import app.data2.CommentRepository
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import network.isSuccess
import app.util.dpToPx
import com.brarotia.club.module.detail.viewmodel.fetchRecommendCommentData as fetchRecommendCommentDataBlock
import com.brarotia.club.module.detail.viewmodel.likeComment as likeCommentBlock
import com.brarotia.club.module.detail.viewmodel.likeReplyComment as likeReplyCommentBlock
import com.brarotia.club.module.detail.viewmodel.unlikeComment as unlikeCommentBlock
import com.brarotia.club.module.detail.viewmodel.unlikeReplyComment as unlikeReplyCommentBlock

/**
 * Also serves as the ClubActionListener for club rows, forwarding each callback to a top-level
 * function in this package.
 */
class VideoDetailViewModel(val userRepo: UserRepo,
                           val commentRepo: CommentRepository,
                           val collectRepo: CollectRepository,
                           val topicActionRepo: TopicActionRepository,
                           private val detailRepo: DetailRepository,
                           val clubRepo: ClubRepository,
                           val homeRepo: HomeRepository) :
    BaseViewModel(), ClubActionListener {

    var videoId: Int = 0 // 视频id
    /**
     * fetchVideoData sets this to firstPage, and createComment sends it as targetType, so after a
     * fetch the request carries "1".
     */
    var pageNum: Int = 0

    var clubId: Int? = null
    /**
     * Sent as artist_id in the Comment tracking event. It can only be assigned inside this class.
     */
    var artistId: Int = 0
        private set

    /**
     * Reported in the Comment tracking event, which sends 0 while this is null.
     */
    var contentId: Int? = null // 当前内容ID
        private set
    /**
     * Reported in the Comment tracking event, which sends an empty string while this is null.
     */
    var contentCategory: String? = null // 当前内容分类
        private set

    var ident: String? = null
    /**
     * Built by fetchVideoData. fetchMetaData later writes the content length into its size. If the
     * metadata arrives while this is still null, that size is dropped.
     */
    var playInfo: DownloadTaskBean? = null

    var video: Video? = null // 视频
    var clubName: String = ""

    val identLiveData: MutableLiveData<String> = MutableLiveData()
    val collectedByMeLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    var replyTargetId: Int? = null
    /**
     * The value is sent as commentId by createReplyComment through toString(), so the initial 0 is
     * sent as "0".
     */
    val commentTargetLiveData = MutableLiveData(0) // 当前回复的评论id
    val likeCountLiveData = MutableLiveData(0)
    val collectCountLiveData = MutableLiveData(0)
    val commentCountLiveData = MutableLiveData(0)
    val likeVideoLiveData = MutableLiveData(false) // 当前视频点赞

    val replyTargetLiveData = MutableLiveData("")
    val replyInputLiveData = MutableLiveData("")
    val replyCountLiveData = MutableLiveData<Int>(0)
    /**
     * A value above 0 is sent as the reply's userId. With 0 or null, an empty string is sent
     * instead.
     */
    val replyIdLiveData = MutableLiveData(0)
    var commentTextLiveData = MutableLiveData<String>()
        private set

    val metaDataLiveData = MutableLiveData<MetaDataBean>()

    /**
     * Replaced by the club's comment_char_nums_limit on each successful fetch, and falls back to
     * 240 when the field is missing.
     */
    var commentCharLimit = 240


    /**
     * The published snapshot of rows. The comment methods read it back as the starting point for
     * each edit.
     */
    val itemsLiveData = MutableLiveData<List<Any>>()
    /**
     * Scratch buffer reused by fetchVideoData and by every comment edit. It is cleared at the
     * start of each use, so its contents only matter until the next post.
     */
    val itemList = mutableListOf<Any>()

    val titleLiveData = MutableLiveData<String>()// 标题

    val firstPage = 1
    var currentPage = firstPage

    var canLoad = true

    /**
     * Taken from the detail response's create_time on each successful fetch.
     */
    var createTime : Long? = null

    var verifyLiveData = MutableLiveData<Boolean>()
        private set
    var loadingLiveData = MutableLiveData<Boolean>()
        private set
    val loadStateLiveData = MutableLiveData(0)

    /**
     * These three flags are posted as false whenever the response leaves them null.
     */
    val commentableLiveData = MutableLiveData<Boolean>()
    val allowCommentLiveData = MutableLiveData<Boolean>()
    val allowLikeLiveData = MutableLiveData<Boolean>()


    /**
     * Returns at once for a null or empty ident. On success it writes contentLength into playInfo,
     * using 0 when it is missing, and then posts the metadata. Failures are ignored by the empty
     * second block.
     */
    fun fetchMetaData(ident: String?) {
        if (ident.isNullOrEmpty()) {
            return
        }
        launchOnIO({
            val response = detailRepo.getMetaData(ident)
            if (response.isSuccess()) {
                playInfo?.size = response.content?.contentLength ?: 0L
                metaDataLiveData.postValue(response.content)
            }
        }, { })
    }

    /**
     * Hands onFetchFinished to both the load path and the failure path, so the caller's finish
     * handler can run however the request ends.
     */
    fun fetchRecommendCommentData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO({
            fetchRecommendCommentDataBlock(isLoadMore, onFetchFinished)
        }, {
            fetchRecommendCommentDataFailed(onFetchFinished)
        })
    }

    fun fetchVideoData(
        id: Int,
        onRequestSucceed: () -> Unit,
        onContentDeleted: () -> Unit
    ) = launchOnIO({
        // Stored before the request, so videoId already points at the new id even when the request
        // fails.
        videoId = id
        val response = detailRepo.getShortVideoDetail(id)
        if (response.isSuccess()) {
            // Drops every earlier row, including loaded comments. A successful fetch always
            // restarts the list from the video and summary rows.
            itemList.clear()
            pageNum = firstPage
            createTime = response.content?.create_time
            clubId = response.content?.club?.club_info?.id
            clubName = response.content?.club?.club_info?.name ?: ""
            video = response.content?.video
            titleLiveData.postValue(response.content?.title)


            collectedByMeLiveData.postValue(response.content?.collected_by_me)// 视频收藏
            likeVideoLiveData.postValue(response.content?.liked_by_me)
            likeCountLiveData.postValue(response.content?.video_info?.n_likes)
            collectCountLiveData.postValue(response.content?.video_info?.n_collects)
            commentCountLiveData.postValue(response.content?.video_info?.n_comments)
            identLiveData.postValue(response.content?.video?.ident)
            commentCharLimit = response.content?.club?.club_status?.comment_char_nums_limit ?: 240
            commentableLiveData.postValue(response.content?.commentable ?: false)
            allowCommentLiveData.postValue(response.content?.allowComment?:false)
            allowLikeLiveData.postValue(response.content?.allowLike?:false)
            // The cover is resized to 120×68 dp converted to pixels. The user id falls back to 0
            // when no user info is loaded.
            playInfo = DownloadTaskBean(
                url = response.content?.video?.url ?: "",
                userId = userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0,
                cover = buildResizedUrl(
                    response.content?.cover?.url_pattern ?: "",
                    dpToPx(120),
                    dpToPx(68)
                ),
                title = response.content?.title?:"",
                clubName = response.content?.club?.club_info?.name?:"",
                contentCategory = "视频",
                contentId = id.toString())

            // When content is null, no rows are added, and an empty list is published.
            response.content?.let { detailInfo->
                itemList.add(
                    VideoItem(isCollapsed = false, null, video = detailInfo.video?.let {
                        Video(
                            duration = it.duration,
                            height = it.height,
                            ident = it.ident,
                            url = it.url,
                            width = it.width,
                            resolution_url = it.resolution_url,
                            resolutions = it.resolutions
                        )
                    }, coverUrl = buildResizedUrl(detailInfo.cover.url_pattern,detailInfo.cover.original_width,detailInfo.cover.original_height), contentTitle = detailInfo.title,
                        subtitles = detailInfo.subtitles))
                // Summary row placed directly after the video row, so a fresh list reads
                // [VideoItem, CommentSummaryItem].
                itemList.add(
                    CommentSummaryItem(
                        clubId = detailInfo.club.club_info.id,
                        videoTitle = detailInfo.title,
                        pvCount = detailInfo.video_info.n_plays,
                        clubName = detailInfo.club.club_info.name,
                        createdAt = detailInfo.create_time,
                        text = detailInfo.text
                    )
                )

            }
            // Uses setValue on Main so that itemsLiveData already holds the new rows when
            // onRequestSucceed runs.
            withContext(Dispatchers.Main){
                itemsLiveData.value = itemList.toList()
                onRequestSucceed()
            }
        } else {
            // Any non-success response is reported as deleted content.
            withContext(Dispatchers.Main){
                onContentDeleted()
            }
        }
    }, {
        // On an exception, whatever itemList holds at that moment is published, which may be empty
        // after the clear.
        withContext(Dispatchers.Main) {
            itemsLiveData.value = itemList.toList()
        }
    })

    /**
     * Reports a play for the current videoId as a string. Errors are ignored.
     */
    fun postVideoPlay() = launchOnIO({
        clubRepo.postVideoPlay(videoId.toString())
    }, { })

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun resetCommentInput() {
        replyCountLiveData.value = 0
        replyIdLiveData.value = 0
        replyTargetLiveData.value = ""
        replyInputLiveData.value = ""
    }

    /**
     * True when any VideoItem is in the published list; false when the list is null or empty.
     */
    fun hasVideoItem(): Boolean {
        var isHasVideoItem = false
        itemsLiveData.value?.forEach {
            if (it is VideoItem) {
                isHasVideoItem = true
            }
        }

        return isHasVideoItem
    }

    fun isInputEmpty(): Boolean {
        // True only when the reply count is non-zero and the reply target text is non-empty. For
        // example, count 2 with target "abc" gives true, while the state left by resetCommentInput
        // gives false.
        return (replyCountLiveData.value != 0 && !replyTargetLiveData.value.isNullOrEmpty())
    }

    fun isClubMember() : Boolean{
        // Roles 1 and 2 count as members. With no loaded user info, the result is false.
        return (userRepo.getUserInfoLiveData().value?.data?.user_info?.role == 1 || userRepo.getUserInfoLiveData().value?.data?.user_info?.role == 2)
    }

    /**
     * Parses the JSON as ContentInfo and returns its clubId field.
     */
    fun getLikeCountOf(json: String) : Int{
        return GsonUtils.fromJson(json,ContentInfo::class.java).clubId
    }

    /**
     * Parses the JSON as ContentInfo and returns its id.
     */
    fun getIdOf(json: String) : Int{
        return GsonUtils.fromJson(json,ContentInfo::class.java).id
    }

    // 仅在大于 0 时返回，否则返回 0
    fun getReplyTargetIdOrZero(): Int {
        // For example, null gives 0, -3 gives 0 and 7 gives 7.
        if (replyTargetId != null && replyTargetId!! > 0) {
            return replyTargetId!!
        }
        return 0
    }

    /**
     * Returns an empty string when there is no user info or no token.
     */
    fun getToken(): String {
        return userRepo.getUserInfo()?.access_token ?: ""
    }


    /**
     * 创建评论
     */
    fun createComment(onCreateSucceed: () -> Unit, onCreateError: () -> Unit, onNeedVerify: () -> Unit
    ) = launchOnIO({
        // Posts the typed text, or an empty string, against videoId, with pageNum as the target
        // type.
        val response = commentRepo.postComment(
            targetId = videoId.toString(),
            targetType = pageNum.toString(),
            content = commentTextLiveData.value ?: ""
        )
        if (response.isSuccess()) {
            // Missing ids fall back to 0 and missing text to an empty string, so the event always
            // has every key.
            AppHelper.trackEvent(
                "Comment", mapOf(
                    "club_id" to (clubId?:0),
                    "artist_id" to (artistId),
                    "content_id" to (contentId?:0),
                    "content_category" to (contentCategory?:""),
                    "comment_id" to (response.content?.id?:0),
                    "comment_text" to (commentTextLiveData.value?:"")
                )
            )
            // The lock keeps concurrent comment edits from interleaving their clear, rebuild and
            // insert steps on the shared buffer.
            synchronized(itemList) {
                itemList.clear()
                // 添加已有的项目
                itemsLiveData.value?.let { itemList.addAll(it) }
                // 将新评论映射为列表项
                val newComment = response.content?.let { obj ->
                    CommentMapper.mapComments(listOf(obj))
                }

                // 找到ValueHolder的位置
                val valueHolderIndex = itemList.indexOfFirst { it is ValueHolder }

                // With a ValueHolder at index 2, the new comment lands at index 3. Without one,
                // nothing is inserted, but the unchanged list is still posted.
                if (valueHolderIndex >= 0) {
                    // 将新评论插入到ValueHolder下方
                    newComment?.let {
                        itemList.addAll(valueHolderIndex + 1, it)
                    }
                }

                // postValue is used because this runs off the main thread.
                itemsLiveData.postValue(itemList.toList())
            }

            withContext(Dispatchers.Main){
                onCreateSucceed()
            }

        } else {
            // Every non-success response is routed to onNeedVerify, not to onCreateError.
            withContext(Dispatchers.Main){
                onNeedVerify()
            }
        }
    }, {
        // Only thrown failures reach onCreateError.
        withContext(Dispatchers.Main) {
            onCreateError()
        }
    })

    /**
     * 删除评论
     */
    fun deleteComment(commentID: Int) = launchOnIO({
        // 调用API删除评论
        if (!commentRepo.deleteComment(commentID.toString()).isSuccess()) return@launchOnIO

        // Reached only after the server reports a successful delete. Otherwise the list stays
        // untouched.
        synchronized(itemList) {
            // 更新本地列表
            itemList.clear()

            // 添加已有的项目
            itemsLiveData.value?.let { itemList.addAll(it) }

            // 删除指定评论项
            val updatedList = itemList
                .filter { !(it is CommentItem && it.id == commentID) }
                .filter { !(it is ReplyItem && it.commentId == commentID) }

            // Removes the comment and every reply whose parentCommentId matches it, once the
            // deletion has succeeded.
            itemsLiveData.postValue(updatedList)
        }
    }, { })

    /**
     * 创建评论回复
     */
    fun createReplyComment(onCreateSucceed: () -> Unit, onCreateError: () -> Unit, parentCommentID: Int) = launchOnIO({
        // The reply targets the comment id held in commentTargetLiveData, and its user id comes
        // from replyIdLiveData.
        val response = commentRepo.replyToComment(
            commentId = commentTargetLiveData.value.toString(), // 回复评论ID
            userId = if ((replyIdLiveData.value?:0) > 0) replyIdLiveData.value.toString() else "", // 回复用户ID
            content = commentTextLiveData.value?: ""
        )
        if (response.isSuccess()) {
            AppHelper.trackEvent(
                "CommentReply", mapOf(
                    "content_id" to videoId,
                    "content_category" to "视频",
                    "reply_id" to (response.content?.id?:0),
                    "reply_text" to (commentTextLiveData.value?:""),
                    "target_comment_id" to commentTargetLiveData.value.toString()
                )
            )
            synchronized(itemList) {
                itemList.clear()
                itemsLiveData.value?.let { itemList.addAll(it) }
                val replyItems = response.content?.let { obj ->
                    CommentMapper.mapReplies(listOf(obj))
                }

                // This finds the parent comment row itself. For example, a parent at 4 with two
                // replies inserts at 7. The count is right only while a parent's replies sit
                // directly after it. If no parent is found, the index is -1, which places the
                // reply at 0 when no replies match.
                val lastReplyIndex = itemList.indexOfLast { it is CommentItem && it.id == parentCommentID }
                val existingReplies = itemList.filter { it is ReplyItem && it.commentId == parentCommentID }
                val insertIndex = lastReplyIndex + existingReplies.size + 1

                replyItems?.let { itemList.addAll(insertIndex, it) }
                itemsLiveData.postValue(itemList.toList())
            }

            withContext(Dispatchers.Main){
                onCreateSucceed()
            }
        } else {
            // Non-success responses and thrown failures both end in onCreateError.
            withContext(Dispatchers.Main){
                onCreateError()
            }
        }
    }, {
        withContext(Dispatchers.Main) {
            onCreateError()
        }
    })

    /**
     * 删除回复评论
     */
    fun deleteReplyComment(replyCommentID: Int) = launchOnIO({
        // 调用API删除评论
        commentRepo.updateComment(replyCommentID.toString())

        // The result of updateComment is not checked, so the reply row is removed locally whenever
        // that call returns without throwing.
        synchronized(itemList) {
            // 更新本地列表
            itemList.clear()

            // 添加已有的项目
            itemsLiveData.value?.let { itemList.addAll(it) }

            // 删除指定评论项
            val updatedList = itemList
                .filter { !(it is ReplyItem && it.id == replyCommentID) }

            // Only the matching reply row is removed, and its parent comment stays.
            itemsLiveData.postValue(updatedList)
        }
    }, { })

    /**
     * Returns the logged-in user's id, or null when no user info is loaded.
     */
    override fun getSelectedIndex(): Int? {
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    }

    override fun onCommentChanged(contentId: Int) {
        // Forwards to collectVideoMoment, and failures go to ignoreCollectError.
        launchOnIO({ collectVideoMoment(contentId) }, { ignoreCollectError(it) })
    }

    override fun onCollectChanged(contentId: Int) {
        // Forwards to uncollect, and failures go to uncollectError.
        launchOnIO({ uncollect(contentId) }, { uncollectError(it) })
    }

    override fun onFollowChanged(likedId: Int) {
        // Forwards to likeMoment with this ViewModel, and failures go to ignoreLikeError.
        launchOnIO({ likeMoment(likedId, this@VideoDetailViewModel) }, { ignoreLikeError(it) })
    }

    override fun onLikeChanged(likedId: Int) {
    }

    override fun onShareChanged(likedId: Int) {
        // Forwards to unlike, and failures go to unlikeError.
        launchOnIO({ unlike(likedId) }, { unlikeError(it) })
    }

    /**
     * The top-level function is imported under an alias because the bare name would resolve to
     * this member, and the method would call itself.
     */
    fun likeComment(commentId: Int) = launchOnIO({
        likeCommentBlock(commentId)
    }, { likeCommentError(it) })

    /**
     * Aliased for the same reason, with failures routed to unlikeCommentError.
     */
    fun unlikeComment(commentId: Int) = launchOnIO({
        unlikeCommentBlock(commentId)
    }, { unlikeCommentError(it) })

    /**
     * Aliased, with failures routed to likeReplyCommentError.
     */
    fun likeReplyComment(commentId: Int) = launchOnIO({
        likeReplyCommentBlock(commentId)
    }, { likeReplyCommentError(it) })

    /**
     * Aliased, with failures routed to unlikeReplyCommentError.
     */
    fun unlikeReplyComment(commentId: Int) = launchOnIO({
        unlikeReplyCommentBlock(commentId)
    }, { unlikeReplyCommentError(it) })

}
