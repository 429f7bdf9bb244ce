package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import club.zendezo.DownloadTaskBean
import app.data.HomeRepository
import app.data.MomentRepository
import app.data2.CommentRepository
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import app.inject.CollectRepository
import artists.TopicApi
import comment.model.ValueHolder
import club.ClubRepository
import network.ResponseUtils
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import com.brarotia.club.module.detail.MomentDetailFragmentArgs
import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.club.utils.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l8.ClubRepository
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import network.ResponseUtils
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.utils.AppHelper
import network.ResponseUtils
import network.isSuccess
import clubdata.ClubRepository
import com.blankj.utilcode.util.TimeUtils
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import com.brarotia.club.module.home.response.Video
import detailitem.AudioItem
import comment.model.MediaPayload
import comment.model.TextItem
import detailitem.TopicHeaderItem
import comment.model.VideoItem
import dimension.dpToPx
import imageurl.buildResizedUrl
import app.image.buildResizedUrl
import util.dpToPx
import bitstream.ClubRepository
import comment.model.MenuOption
import comment.model.StatusResult

/**
 * Loads one moment's detail and turns it into rows for the detail list. It also exposes download,
 * comment and ident state through LiveData.
 *
 * As ClubActionListener, list rows report taps here by position, and each callback starts its own
 * launchOnIO call with a paired error handler.
 */
class MomentDetailViewModel(
    private val userRepo: UserRepo,
    private val momentRepo: CommentRepository,
    private val contentRepo: MomentRepository,
    private val commentRepo: CollectRepository,
    private val likeRepo: TopicActionRepository,
    private val clubRepo: DetailRepository,
    private val clubApi: ClubRepository,
    private val clubRepo2: HomeRepository,
    replyRepo: TopicApi
) : BaseViewModel(), ClubActionListener {

    val items = MutableLiveData<MutableList<Any>>()
    private val commentCountLive = MutableLiveData<Int>(0)
    private val likeCount = MutableLiveData<Int>(0)
    private val childCommentIdLiveData = MutableLiveData<Int>(0)
    private val contentType3 = MutableLiveData<String>("")
    private val contentLive = MutableLiveData<String>("")
    private var replyHintLive = MutableLiveData<String>()
    private val replyRepo = replyRepo
    private val shareCount = MutableLiveData<Int>(0)

    private val firstPage = 1
    private var pageIndex = 0
    private var pageSize = 0
    private val items2: MutableList<Any> = mutableListOf()
    private var content = ""
    private var commentCharLimit = 1
    private var canLoadMore = true


    private val followLive = MutableLiveData<Int>(0)
    private val collectLive = MutableLiveData<Int>(0)
    val loading = MutableLiveData<Boolean>(false)
    private val commentTotalLiveData = MutableLiveData<Int>(0)
    private val empty = MutableLiveData<Boolean>(false)


    private var followed = MutableLiveData<Boolean>()
    private var emptyLive = MutableLiveData<Boolean>()
    private var identData = MutableLiveData<String>()
    private var totalSize: Int? = null
    private var commentId: String? = null
    private var contentCategory: String? = null
    private var clubId: Int? = null
    private var contentId: Int = 0
    var selectedItem: DownloadTaskBean? = null
    private var contentType: Int? = null
    private var coverUrl: String? = null
    private var mediaPath: String? = null

    private var replyCount: Int? = null


    private var duration: Long? = null

    private val errorMessage = MutableLiveData<String>()
    val metaDataLive = MutableLiveData<MetaDataBean>()
    private var currentState = MutableLiveData<Boolean>()
    private val hasMore = MutableLiveData<Boolean>()


    private var commentPosition = 0

    private var placeholder: Nothing? = null

    /** Holds the parsed moment bean from various types (text, image, video, etc.). */
    private var parsedBean: Any? = null


    private val commentEnabledLive = MutableLiveData<Boolean>()
    private val collectStateLive = MutableLiveData<Boolean>()

    private var commentText = ""
    private var commentMaxLength = 240

    /**
     * Uses setValue, so call only on the main thread. Afterwards hasContent() returns false until
     * likeCount and contentType3 are set again.
     */
    fun resetCounters() {
        likeCount.value = 0
        childCommentIdLiveData.value = 0
        contentType3.value = ""
        contentLive.value = ""
    }


    /**
     * True when any element is a ValueHolder. A null list counts as empty and gives false.
     */
    fun containsAudioItem(): Boolean {
        return items.value.orEmpty().any { it is ValueHolder }
    }


    /**
     * Only roles 1 and 2 pass. Missing user info or a null role yields false.
     */
    override fun isAdminOrOwner(): Boolean {
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.role == 1 ||
                userRepo.getUserInfoLiveData().value?.data?.user_info?.role == 2
    }

    /**
     * Both must hold: a like count of 0, or a null or empty contentType3, gives false.
     */
    fun hasContent(): Boolean =
        likeCount.value != 0 && !contentType3.value.isNullOrEmpty()



    fun fetchMetaData(ident: String?) {

        // A null or empty ident sends no request and leaves metaDataLive unchanged.
        if (ident.isNullOrEmpty()) return

        // The error block is empty, so a thrown failure or an unsuccessful response changes
        // nothing.
        launchOnIO(
            block = {
                val response = clubRepo.getMetaData(ident)

                if (ResponseUtils.isSuccess(response)) {

                    // The size is set before posting so observers reading selectedItem see it. A
                    // null selectedItem skips this, and a missing length becomes 0L.
                    selectedItem?.size = response.content?.contentLength ?: 0L
                    // postValue works from any thread, which this block may run on.
                    metaDataLive.postValue(response.content)

                }
            },
            errorBlock = { }
        )
    }


    /**
     * Every known type replaces parsedBean with a freshly parsed bean, so calling parseMomentId
     * afterwards parses again and overwrites it. Types outside 0..6 return null and keep the
     * previous parsedBean. A bean without clubID also gives null.
     */
    fun parseClubId(content: String?, type: Int): Int? {

        return when (type) {

            0 -> {
                parsedBean = GsonUtils.fromJson(content, MomentPreTextBean::class.java)
                (parsedBean as? MomentPreTextBean)?.clubID
            }

            1 -> {
                parsedBean = GsonUtils.fromJson(content, MomentOneImgBean::class.java)
                (parsedBean as? MomentOneImgBean)?.clubID
            }

            2 -> {
                parsedBean = GsonUtils.fromJson(content, MomentTwoImgBean::class.java)
                (parsedBean as? MomentTwoImgBean)?.clubID
            }

            3 -> {
                parsedBean = GsonUtils.fromJson(content, MomentThreeImgBean::class.java)
                (parsedBean as? MomentThreeImgBean)?.clubID
            }

            4 -> {
                parsedBean = GsonUtils.fromJson(content, MomentFourImgBean::class.java)
                (parsedBean as? MomentFourImgBean)?.clubID
            }

            5 -> {
                parsedBean = GsonUtils.fromJson(content, MomentVideoBean::class.java)
                (parsedBean as? MomentVideoBean)?.clubID
            }

            6 -> {
                parsedBean = GsonUtils.fromJson(content, MomentAudioBean::class.java)
                (parsedBean as? MomentAudioBean)?.clubID
            }

            else -> null
        }
    }



    /**
     * Keyed on the identData string. For example, "0" or "1" gives 100, and "2" or "3" gives
     * replyCount (0 when unset). Any other value, or null, gives 0.
     */
    fun getMaxSize(): Int =
        when (identData.value) {

            "0" -> 100
            "1" -> 100
            "2" -> replyCount ?: 0
            "3" -> replyCount ?: 0
                else -> 0

        }

    /**
     * Uses the same type-to-bean mapping as parseClubId, so both must change together when a type
     * is added.
     */
    fun parseMomentId(content: String?, type: Int): Int? {

        return when (type) {

            0 -> {
                parsedBean = GsonUtils.fromJson(content, MomentPreTextBean::class.java)
                (parsedBean as? MomentPreTextBean)?.momentID
            }

            1 -> {
                parsedBean = GsonUtils.fromJson(content, MomentOneImgBean::class.java)
                (parsedBean as? MomentOneImgBean)?.momentID
            }

            2 -> {
                parsedBean = GsonUtils.fromJson(content, MomentTwoImgBean::class.java)
                (parsedBean as? MomentTwoImgBean)?.momentID
            }

            3 -> {
                parsedBean = GsonUtils.fromJson(content, MomentThreeImgBean::class.java)
                (parsedBean as? MomentThreeImgBean)?.momentID
            }

            4 -> {
                parsedBean = GsonUtils.fromJson(content, MomentFourImgBean::class.java)
                (parsedBean as? MomentFourImgBean)?.momentID
            }

            5 -> {
                parsedBean = GsonUtils.fromJson(content, MomentVideoBean::class.java)
                (parsedBean as? MomentVideoBean)?.momentID
            }

            6 -> {
                parsedBean = GsonUtils.fromJson(content, MomentAudioBean::class.java)
                (parsedBean as? MomentAudioBean)?.momentID
            }

            else -> null
        }
    }


    /**
     * onSuccess may receive null instead of a list, so callers must handle a missing page as well
     * as an empty one.
     */
    fun fetchTopicData(
        page: Int,
        param: MomentDetailFragmentArgs,
        onError: () -> Unit,
        onSuccess: (List<TopicItem>?) -> Unit
    ) {
        launchOnIO(
            block = fetchTopicDataUseIntentDataBlock(param, this, page, onSuccess, onError),
            onError = fetchTopicDataUseIntentDataError()
        )
    }

    var imageGroupTitle: String? = null

    var imageGroupPath: String? = null

    var contentType2: String? = null
        private set

    var contentMeta: DownloadTaskBean? = null

    var artistId: Int = 0

    // Id of the signed-in user, or null when no user info is loaded
    override fun getSelectedIndex(): Int? = userRepo.getUserInfoLiveData().value?.data?.user_info?.id

    fun getIdentifyUrl(): String = userRepo.getIdentifyUrl()

    val metaData = MutableLiveData<MetaDataBean?>()

    /**
     * position goes unchanged to the block builder together with this view model, so the block can
     * read and update the LiveData fields.
     */
    override fun onFollowChanged(position: Int) {
        launchOnIO(
            block = likeBlock(position, this),
            onError = likeError()
        )
    }

    override fun onLikeChanged(position: Int) {
        launchOnIO(
            block = deleteBlock(position, this),
            onError = deleteError()
        )
    }

    override fun onShareChanged(position: Int) {
        launchOnIO(
            block = unlikeBlock(position, this),
            onError = unlikeError()
        )
    }

    override fun onCommentChanged(position: Int) {
        launchOnIO(
            block = collectBlock(position, this),
            onError = collectError()
        )
    }

    override fun onCollectChanged(position: Int) {
        launchOnIO(
            block = uncollectBlock(position, this),
            onError = uncollectError()
        )
    }

    /**
     * Not part of ClubActionListener; callers invoke this and unlikeReplyComment directly for
     * comment and reply rows.
     */
    fun unlikeComment(position: Int) {
        launchOnIO(
            block = unlikeCommentBlock(position, this),
            onError = unlikeCommentError()
        )
    }

    fun unlikeReplyComment(position: Int) {
        launchOnIO(
            block = unlikeReplyCommentBlock(position, this),
            onError = unlikeReplyCommentError()
        )
    }

    private val reportRepo = replyRepo

    private val homeRepo = clubRepo2

    private val cachedItems = mutableListOf<Any>()

    private val collectCountLive = MutableLiveData<Int?>()

    val shareCountLive = MutableLiveData<Int?>()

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

    private var currentClubId : Int? = null

    private var blocked = MutableLiveData<Boolean>()

    fun createTopicComment(
        parent : Int?,
        onCreateSucceed: () -> Unit,
        onCreateError: () -> Unit,
        onNeedVerify: () -> Unit,
    ) {
        launchOnIO(
            block = {
                val response = commentRepository.createTopic(
                    commentPosition.toString(),
                    parent,
                    replyHintLive.value ?: ""
                )
                if (ResponseUtils.isSuccess(response)) {
                    AppHelper.trackEvent(
                        "Comment",
                        mutableMapOf(
                            "club_id" to (clubIdValue ?: 0),
                            "artist_id" to loadedCount,
                            "content_id" to (replyToId ?: 0),
                            "content_category" to (replyToContent ?: ""),
                            "comment_id" to (response.content?.topic_content ?: 0),
                            "comment_text" to (replyHintLive.value ?: ""),
                        ).apply {
                            // content_type is only sent when replyToName has text. The other
                            // fields fall back to 0 or an empty string instead of null.
                            if (!replyToName.isNullOrEmpty()) {
                                put("content_type", replyToName ?: "")
                            }
                        }
                    )
                    // itemList is rebuilt from the current items snapshot, so edits start from
                    // what observers last saw and not from stale local contents.
                    itemList.clear()
                    val currentItems = items.value
                    if (currentItems != null) {
                        itemList.addAll(currentItems)
                    }

                    response.content?.let { content ->
                        val replyItems = CommentMapper.mapComments(listOf(content))
                        // The new comment goes right after the first ValueHolder entry
                        val commentIndex = itemList.indexOfFirst { it is ValueHolder }
                        if (commentIndex >= 0) {
                            itemList.addAll(commentIndex + 1, replyItems)
                        }
                    }

                    // postValue is used because this runs on the IO dispatcher. toList hands
                    // observers a copy that is separate from itemList.
                    items.postValue(itemList.toList())

                    withContext(Dispatchers.Main) {
                        onCreateSucceed()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // A failed response that needs verification gets its own callback. Every
                        // other failure, including a thrown error, ends in onCreateError.
                        if (ResponseUtils.needVerify(response)) {
                            onNeedVerify()
                        } else {
                            onCreateError()
                        }
                    }
                }
            },
            onError = {
                withContext(Dispatchers.Main) {
                    onCreateError()
                }
            }
        )
    }

    /**
     * The verify state is exposed through blocked.
     */
    fun getVerifyLiveData(): MutableLiveData<Boolean> {
        return blocked
    }

    fun deleteComment(commentID: Int) {
        launchOnIO(
            block = {
                if (selectedIndex2 == 7) {
                    commentRepository.hideComment(commentID.toString())
                } else {
                    commentRepository.deleteComment(commentID.toString())
                }

                itemList.clear()
                itemList.addAll(items.value ?: emptyList())
                items.postValue(
                    itemList.filterNot {
                        // This removes the matching CommentItem and also every ReplyItem whose
                        // commentId points to it, so its replies disappear along with it.
                        it is CommentItem && it.role == commentID
                    }.filterNot {
                        it is ReplyItem && it.commentId == commentID
                    }.toList()
                )
            },
            onError = {
            }
        )
    }

    /**
     * Only the single ReplyItem with this id is removed; its parent comment stays.
     */
    fun deleteReplyComment(replyCommentID: Int) {
        launchOnIO(
            block = {
                if (selectedIndex2 == 7) {
                    commentRepository.hideComment(replyCommentID.toString())
                } else {
                    commentRepository.updateComment(replyCommentID.toString())
                }

                itemList.clear()
                itemList.addAll(items.value ?: emptyList())
                val filteredList = itemList.filterNot { item ->
                    item is ReplyItem && item.id == replyCommentID
                }
                items.postValue(filteredList.toList())

            },
            onError = {
            }
        )
    }

    /**
     * onJoined runs on the main thread only on success; failures give no callback.
     */
    fun joinClub(id: Int, onJoined: () -> Unit) {
        launchOnIO(
            block = {
                val response = clubApi.joinClub(id)
                if (ResponseUtils.isSuccess(response)) {
                    withContext(Dispatchers.Main) {
                        onJoined()
                    }
                }
            },
            onError = {
            }
        )
    }

    fun fetchClubDetail(onClubLoaded: (Club) -> Unit) {
        launchOnIO(
            block = {
                val clubId = clubIdValue ?: return@launchOnIO
                val response = clubApi.getClubDetail(clubId)
                if (ResponseUtils.isSuccess(response)) {
                    commentCountText = response.content?.club_info?.club_info?.name ?: ""
                    commentId = response.content?.club_info?.club_info?.id
                    withContext(Dispatchers.Main) {
                        // A successful response with no club_info still counts as empty.
                        empty.value = response.content?.club_info == null
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        empty.value = true
                    }
                }
            },
            onError = {
                withContext(Dispatchers.Main) {
                    empty.value = true
                }
            }
        )
    }

    /**
     * The response is ignored and no LiveData changes, so the UI must update the like state
     * itself.
     */
    fun likeComment(id: Int) {
        launchOnIO(
            block = {
                likeRepo.likeComment(id.toString())
            },
            onError = {
            }
        )
    }

    fun likeReplyComment(id: Int) {
        launchOnIO(
            block = {
                likeRepo.likeReplyComment(id.toString())
            },
            onError = {
            }
        )
    }

    /**
     * Loads one moment and rebuilds items2 from it. A non-success result calls onContentDeleted or
     * onNeedCheckPermission. A thrown error calls no callback and resets list and paging state
     * instead. onRequestSucceed runs only after items2 is rebuilt.
     */
    fun fetchMomentData(momentID: Int, onRequestSucceed: () -> Unit, onNeedCheckPermission: () -> Unit, onContentDeleted: () -> Unit) {
        launchOnIO(
            block = {
                val detailJson = clubRepo.getMomentDetail(momentID)
                if (!detailJson.isSuccess()) {
                    // Callbacks are switched to the main thread because they run UI work.
                    withContext(Dispatchers.Main) {
                        // Result code 2233 is the only one routed to onContentDeleted; every other
                        // non-success code goes to onNeedCheckPermission.
                        if (detailJson.code == 2233) {
                            onContentDeleted.invoke()
                        } else {
                            onNeedCheckPermission.invoke()
                        }
                    }
                    // Returns before commentPosition and the other fields are written, so a failed
                    // load leaves the previous values in place.
                    return@launchOnIO
                }
                commentPosition = momentID
                clubInfoPosition = 0
                run {
                    // These fields are filled before the type branch, with null-safe reads, so
                    // they are set even for a text-only moment.
                    val detailData = detailJson.content
                    momentIdLive = detailData?.create_time
                    setUserId(detailData?.user?.id)
                    setUserName(detailData?.user?.name)
                    _commentId = detailData?.club?.club_info?.id
                    _comment = detailData?.club?.club_info?.name ?: ""
                    // Falls back to 240 when the club gives no limit, the same value
                    // commentCharLimit starts with.
                    _pageNumber = detailData?.club?.club_status?.comment_char_nums_limit ?: 240
                }

                withContext(Dispatchers.Main) {
                    // The list is cleared on the main thread before any branch runs, so a stale
                    // list is never shown once rebuilding starts.
                    items2.clear()
                }
                val detailData = detailJson.content
                if (detailData?.video != null) {
                    // Branch order decides the layout. Video wins over pictures, and pictures win
                    // over audio, so a moment carrying several kinds is shown as the first match
                    // only. The posted code is "3" video, "1" pictures, "2" audio, "0" anything
                    // else.
                    contentType3.postValue("3")

                    val videoId = detailData.video?.url ?: ""
                    // Falls back to 0 when no user info has been loaded yet.
                    val userId = userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0
                    val avatarUrl = detailData.thumbnail?.url_pattern ?: ""
                    // The download thumbnail is resized to a fixed 120 by 68 dp box, not the
                    // video's own size.
                    val videoThumbnail = avatarUrl.buildResizedUrl(dpToPx(120), dpToPx(68))
                    // Name and creation time joined by one space, with the time in "yyyy-MM-dd
                    // HH:mm" format.
                    val userName = detailData.user?.name + " " +
                            TimeUtils.millis2String(detailData.create_time, "yyyy-MM-dd HH:mm")
                    val sectionName = detailData.club?.club_info?.name ?: ""
                    val contentId = momentID.toString()
                    val pk = detailData.user?.id?.toString()

                    // Built from the same response as the rows, with a fixed source label and the
                    // moment id as a string.
                    downloadTaskBean = DownloadTaskBean(
                        videoId,
                        userId,
                        videoThumbnail,
                        userName,
                        clubName = sectionName,
                        source = "时光",
                        momentId = contentId,
                        authorId = pk
                    )

                    momentTextLive.postValue(detailData.video?.ident)
                    // Each branch clears again and then appends in a fixed order: user header,
                    // optional text, media, topic header.
                    items2.clear()  //先清除原数据

                    // content_type is the same number as the string posted to contentType3 in this
                    // branch.
                    items2.add(
                        DetailUserHeaderBean(
                            avatar_url = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                            user_name = detailData.user.name,
                            create_time = detailData.create_time,
                            text = detailData.text,
                            content_type = "3".toInt(),
                            pics = listOf(detailData.video.url),
                            idents = listOf(detailData.video.ident),
                            user_id = detailData.user.id,
                            role = detailData.user.role,
                            support_color_background_url = detailData.user.club_info_ex
                                ?.support_color_background
                                ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                            artist_club_sign = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.url_pattern.orEmpty().buildResizedUrl(
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_width ?: 0,
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_height ?: 0
                                ),
                            artist_club_sign_original_width = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_width ?: 0,
                            artist_club_sign_original_height = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_height ?: 0,
                            vClubUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                            v_club = detailData.club.club_info.is_group ?: false,
                            club_name = detailData.club.club_info.name,
                            moment_id = detailData.id,
                            collected_by_me = detailData.collected_by_me,
                            collectCount = 0,
                            liked_by_me = detailData.liked_by_me,
                            likeCount = detailData.info.n_likes,
                            club_id = detailData.club.club_info.id,
                            subscribed = detailData.club.membership_status.subscribed,
                            user_badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                            commentable = detailData.commentable,
                            allowComment = detailData.allowComment,
                            allowLike = detailData.allowLike,
                            avatarDecorationUrl = detailData.user?.avatar_decoration
                                ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                ?.original_width ?: 0, detailData.user?.avatar_decoration
                                ?.original_height ?: 0)
                        )
                    )
                    // The text row is added only for non-empty text, so media follows the header
                    // directly when there is no caption.
                    if (detailData.text
                            .isNotEmpty()
                    ) {
                        items2.add(
                            TextItem(detailData.text)
                        )
                    }  //视频
                    // The thumbnail is resized to its own original width and height, and the Video
                    // fields are copied one by one from the response.
                    items2.add(
                        VideoItem(
                            false,
                            null,
                            Video(
                                duration = detailData.video.duration,
                                height = detailData.video.height,
                                ident = detailData.video.ident,
                                url = detailData.video.url,
                                width = detailData.video.width,
                                resolution_url = detailData.video.resolution_url,
                                resolutions = detailData.video.resolutions
                            ),
                            detailData.thumbnail.url_pattern.buildResizedUrl(detailData.thumbnail.original_width, detailData.thumbnail.original_height),
                            "",
                            null
                        )
                    )
                    // The topic header is always the last row in every branch.
                    items2.add(
                        TopicHeaderItem(
                            club_id = detailData.club.club_info.id,
                            club_name = detailData.club.club_info.name
                        )
                    )

                } else if (!detailData?.pics.isNullOrEmpty()) {
                    // Reached only when the moment has no video and at least one picture.
                    contentType3.postValue("1")

                    if (detailData != null) {
                        items2.clear()  //先清除原数据
                        // These three lists are index-aligned with pics, in the server's order.
                        // The same two url list instances are handed to every MediaPayload below,
                        // next to that picture's own resized url.
                        val picUrls = (detailData.pics?.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) } ?: ArrayList()).toMutableList()
                        val originalUrls = (detailData.pics?.map { it.original_url } ?: ArrayList()).toMutableList()
                        val picIdents = (detailData.pics?.map { it.ident } ?: ArrayList()).toMutableList()
                        items2.add(
                            DetailUserHeaderBean(
                                avatar_url = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                                user_name = detailData.user.name,
                                create_time = detailData.create_time,
                                text = detailData.text,
                                content_type = "1".toInt(),
                                pics = picUrls,
                                idents = picIdents,
                                user_id = detailData.user.id,
                                role = detailData.user.role,
                                support_color_background_url = detailData.user.club_info_ex
                                    ?.support_color_background
                                    ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                                artist_club_sign = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.url_pattern.orEmpty().buildResizedUrl(
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_width ?: 0,
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_height ?: 0
                                    ),
                                artist_club_sign_original_width = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_width ?: 0,
                                artist_club_sign_original_height = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_height ?: 0,
                                vClubUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                                v_club = detailData.club.club_info.is_group ?: false,
                                club_name = detailData.club.club_info.name,
                                moment_id = detailData.id,
                                collected_by_me = detailData.collected_by_me,
                                collectCount = 0,
                                liked_by_me = detailData.liked_by_me,
                                likeCount = detailData.info.n_likes,
                                club_id = detailData.club.club_info.id,
                                subscribed = detailData.club.membership_status.subscribed,
                                user_badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                                commentable = detailData.commentable,
                                allowComment = detailData.allowComment,
                                allowLike = detailData.allowLike,
                                avatarDecorationUrl = detailData.user?.avatar_decoration
                                    ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                    ?.original_width ?: 0, detailData.user?.avatar_decoration
                                    ?.original_height ?: 0)
                            )
                        )
                        if (detailData.text
                                .isNotEmpty()
                        ) {
                            items2.add(
                                TextItem(detailData.text)
                            )
                        }
                        //图片
                        detailData.pics.forEach { pic ->
                            items2.add(
                                MediaPayload(
                                    false,
                                    null,
                                    pic.url_pattern.buildResizedUrl(pic.original_width, pic.original_height),
                                    picUrls,
                                    originalUrls
                                )
                            )
                        }

                        items2.add(
                            TopicHeaderItem(
                                club_id = detailData.club.club_info.id,
                                club_name = detailData.club.club_info.name
                            )
                        )
                    }
                } else if (detailData?.audio != null) {
                    // Reached only when there is no video and no pictures.
                    contentType3.postValue("2")

                    items2.clear()  //先清除原数据
                    // For audio, pics and idents hold the single audio url and ident, mirroring
                    // the video branch.
                    items2.add(
                        DetailUserHeaderBean(
                            avatar_url = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                            user_name = detailData.user.name,
                            create_time = detailData.create_time,
                            text = detailData.text,
                            content_type = "2".toInt(),
                            pics = listOf(detailData.audio.url),
                            idents = listOf(detailData.audio.ident),
                            user_id = detailData.user.id,
                            role = detailData.user.role,
                            support_color_background_url = detailData.user.club_info_ex
                                ?.support_color_background
                                ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                            artist_club_sign = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.url_pattern.orEmpty().buildResizedUrl(
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_width ?: 0,
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_height ?: 0
                                ),
                            artist_club_sign_original_width = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_width ?: 0,
                            artist_club_sign_original_height = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_height ?: 0,
                            vClubUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                            v_club = detailData.club.club_info.is_group ?: false,
                            club_name = detailData.club.club_info.name,
                            moment_id = detailData.id,
                            collected_by_me = detailData.collected_by_me,
                            collectCount = 0,
                            liked_by_me = detailData.liked_by_me,
                            likeCount = detailData.info.n_likes,
                            club_id = detailData.club.club_info.id,
                            subscribed = detailData.club.membership_status.subscribed,
                            user_badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                            commentable = detailData.commentable,
                            allowComment = detailData.allowComment,
                            allowLike = detailData.allowLike,
                            avatarDecorationUrl = detailData.user?.avatar_decoration
                                ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                ?.original_width ?: 0, detailData.user?.avatar_decoration
                                ?.original_height ?: 0)
                        )
                    )
                    if (detailData.text
                            .isNotEmpty()
                    ) {
                        items2.add(
                            TextItem(detailData.text)
                        )
                    }  //音频
                    // The audio row takes duration and url straight from the response, with no
                    // resizing.
                    items2.add(
                        AudioItem(
                            false,
                            null,
                            detailData.audio.duration,
                            detailData.audio.url
                        )
                    )

                    items2.add(
                        TopicHeaderItem(
                            club_id = detailData.club.club_info.id,
                            club_name = detailData.club.club_info.name
                        )
                    )
                } else {
                    // This branch is also reached when content is null. Then only "0" is posted,
                    // items2 stays empty, and onRequestSucceed still runs.
                    contentType3.postValue("0")

                    if (detailData != null) {
                        items2.clear()  //先清除原数据
                        items2.add(
                            DetailUserHeaderBean(
                                avatar_url = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                                user_name = detailData.user.name,
                                create_time = detailData.create_time,
                                text = detailData.text,
                                content_type = "0".toInt(),
                                pics = ArrayList(),
                                idents = ArrayList(),
                                user_id = detailData.user.id,
                                role = detailData.user.role,
                                support_color_background_url = detailData.user.club_info_ex
                                    ?.support_color_background
                                    ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                                artist_club_sign = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.url_pattern.orEmpty().buildResizedUrl(
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_width ?: 0,
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_height ?: 0
                                    ),
                                artist_club_sign_original_width = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_width ?: 0,
                                artist_club_sign_original_height = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_height ?: 0,
                                vClubUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                                v_club = detailData.club.club_info.is_group ?: false,
                                club_name = detailData.club.club_info.name,
                                moment_id = detailData.id,
                                collected_by_me = detailData.collected_by_me,
                                collectCount = 0,
                                liked_by_me = detailData.liked_by_me,
                                likeCount = detailData.info.n_likes,
                                club_id = detailData.club.club_info.id,
                                subscribed = detailData.club.membership_status.subscribed,
                                user_badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                                commentable = detailData.commentable,
                                allowComment = detailData.allowComment,
                                allowLike = detailData.allowLike,
                                avatarDecorationUrl = (detailData.user?.avatar_decoration?.url_pattern ?: "")
                                    .buildResizedUrl(detailData.user?.avatar_decoration?.original_width ?: 0, detailData.user?.avatar_decoration?.original_height ?: 0)
                            )
                        )
                        // Unlike the other branches, the text row is added even when text is
                        // empty, so a text-only moment always has a body row.
                        items2.add(
                            TextItem(detailData.text)
                        )
                        items2.add(
                            TopicHeaderItem(
                                club_id = detailData.club.club_info.id,
                                club_name = detailData.club.club_info.name
                            )
                        )
                    }
                }
                withContext(Dispatchers.Main) {
                    // This runs on the main thread after all rows are added, whichever branch
                    // built them.
                    onRequestSucceed.invoke()
                }
            },
            error = {
                withContext(Dispatchers.Main) {
                    // A thrown error clears the rows and tabs and sets both page counters to 0, so
                    // the next load starts from page 0 with an empty list.
                    items2.clear()
                    _mainTabs.clear()
                    momentPageNumber = 0
                    recommendPageNumber = 0
                }
            }
        )

    }

    /**
     * The user id is stored in contentType.
     */
    fun setUserId(id: Int?) {
        contentType = id
    }

    // 获取推荐数据
    fun fetchRecommendCommentData(refresh: Boolean, onFetchFinished: () -> Unit) {

        launchOnIO(block = {
            withContext(Dispatchers.IO) {
                // A refresh always asks for page 1; otherwise the stored recommendPageNumber is
                // sent. The id comes from commentPosition, so this must follow a successful
                // fetchMomentData.
                clubRepo.recommendHomePageList(
                    commentPosition,
                    if (refresh) 1 else recommendPageNumber,
                    ("1"),
                    2,
                    replace = true,
                    onFetchFinished
                )
            }
        }, error = {
            withContext(Dispatchers.Main) {
                // On failure an empty list is posted and onFetchFinished still runs, so the
                // caller's finish callback fires on both paths.
                clubHeadsLiveData.postValue(ArrayList())
                onFetchFinished.invoke()
            }
        })
    }

    /**
     * The user name is stored in contentType2.
     */
    fun setUserName(name: String?) {
        contentType2 = name
    }

    private val childCommentTextLiveData = MutableLiveData<String>()

    private var currentText: String? = null

    /**
     * Entry point. The request runs on the IO dispatcher. Exactly one of the three callbacks fires
     * on success or unavailable content. Thrown errors skip all callbacks and go to
     * handleRequestError on the main thread.
     */
    fun fetchTopicContentData(
        momentId: Int,
        onRequestSucceed: () -> Unit,     // 成功回调
        onNeedCheckPermission: () -> Unit,// 需要判断权限
        onContentDeleted: () -> Unit      // 帖子被删了，或者无权限
    ) {
        // 直接请求
        launchOnIO({
            fetchTopicContentRemote(
                momentId,
                onRequestSucceed,
                onNeedCheckPermission,
                onContentDeleted
            )
        }) {
            // 出错
            withContext(Dispatchers.Main) {
                // The error handler of launchOnIO is not guaranteed to run on main, so it switches
                // explicitly before touching UI state.
                handleRequestError()
            }
        }
    }

    /**
     * Branch order decides the layout: video is checked first, then a non-empty pics list, then
     * audio, and text-only is the fallback. A post carrying both a video and pictures is therefore
     * shown as video only. Each branch posts a type code that matches the type given to its header
     * row: 3 video, 1 pictures, 2 audio, 0 text.
     */
    private suspend fun fetchTopicContentRemote(
        momentId: Int,
        onRequestSucceed: () -> Unit,
        onNeedCheckPermission: () -> Unit,
        onContentDeleted: () -> Unit
    ) {
        // 先请求
        val response = topicApi.fetchTopicDetail(momentId)
        // 没拿到数据，一般是物品被删除或者无权限
        if (!isSuccess(response)) {
            // Telling deleted content apart from a needed permission check happens on main, since
            // either callback may drive UI.
            withContext(Dispatchers.Main) {
                handleUnavailableContent(
                    response,
                    onContentDeleted,
                    onNeedCheckPermission
                )
            }
            // The failure path stops here. No setter runs, items2 keeps its previous rows, and
            // onRequestSucceed is never called.
            return
        }
        // These setters run on the IO thread before any UI update. Each missing nested field
        // reaches them as null, or "" for the comment text.
        setCommentPosition(momentId)
        setSelectedIndex(0)
        setMomentId(response.content?.create_time)
        setUserId(response.content?.user?.id)
        setUserName(response.content?.user?.name)
        setCommentId(response.content?.club?.club_info?.id)
        setCommentText(response.content?.club?.club_info?.name ?: "")
        // When the club sends no comment character limit, 240 is used.
        setPageNumber(response.content?.club?.club_status?.comment_char_nums_limit ?: 240)


        // 拿到数据，设置数据然后回调
        withContext(Dispatchers.Main) {
            // This runs on the main thread after the setters above and before items2 is rebuilt.
            // State applied here cannot depend on the row list.
            applyContentState(response)
        }
        // 视频
        if ((response.content?.video != null)) {
            // LiveData is updated with postValue because this code runs on the IO dispatcher,
            // where setValue is not allowed.
            contentType3.postValue("3")
            val url = response.content?.video?.url ?: ""
            // A missing or not-yet-loaded user info gives 0 as the download owner id.
            val userInfo = userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0
            val url_pattern = response.content?.thumbnail?.url_pattern ?: ""               //缩略图
            // The download thumbnail is fixed at 120 by 68 dp, unlike the row thumbnail below,
            // which uses the original size.
            val url_w = buildResizedUrl(url_pattern, dpToPx(120), dpToPx(68))
            // The label is the user name, one space, then the create time to the minute. A missing
            // create_time formats as epoch 0. A null user name becomes the text "null", because
            // Kotlin's String? plus String prints it.
            val name = response.content?.user?.name + " " + TimeUtils.millis2String(
                response.content?.create_time ?: 0L,
                "yyyy-MM-dd HH:mm"
            )
            val clubName = response.content?.club?.club_info?.name ?: ""
            val timeGuangGuang = "时光"

            val momentsId = momentId.toString()
            val authorId = response.content?.user?.id?.toString()
            // The download entry is built only for video posts, so picture, audio and text posts
            // leave the selected item untouched.
            setSelectedItem(
                DownloadTaskBean(
                    url,
                    userInfo,
                    url_w,
                    name,
                    clubName = clubName,
                    source = timeGuangGuang,
                    momentId = momentsId,
                    authorId = authorId
                )
            )
            // The ident may be null when the video has none; observers get that null as is.
            identData.postValue(response.content?.video?.ident)


            val content = response.content
            if (content != null) {
                // The list is cleared and refilled only when content is non-null. With null
                // content the earlier rows stay in place, yet success is still reported below.
                items2.clear()
                items2.add(
                    DetailUserHeaderBean(
                        avatar = buildResizedUrl(
                            response.content?.user?.avatar?.url_pattern ?: "",
                            250,
                            250
                        ),
                        cliked_title = response.content?.user?.name ?: "",
                        create_time = content.create_time,
                        text = content.text,
                        type = Integer.parseInt("3"),
                        media_urls = listOf(response.content?.video?.url ?: ""),
                        originals = listOf(response.content?.video?.ident ?: ""),
                        id = response.content?.user?.id ?: 0,
                        role = response.content?.user?.role ?: 0,
                        club_full = buildResizedUrl(
                            response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                ?: "", dpToPx(32), dpToPx(32)
                        ),
                        artist_icon = buildResizedUrl(
                            response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                ?: "",
                            response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0
                        ),
                        artist_width = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                            ?: 0,
                        artist_height = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                            ?: 0,
                        club_icon = buildResizedUrl(
                            response.content?.club?.club_info?.v?.url_pattern ?: "",
                            response.content?.club?.club_info?.v?.original_width ?: 0,
                            response.content?.club?.club_info?.v?.original_height ?: 0
                        ),
                        club_icon_is_group = response.content?.club?.club_info?.is_group ?: false,
                        club_name = response.content?.club?.club_info?.name ?: "",
                        topic_id = content.id,
                        collected_by_me = content.collected_by_me,
                        n_collects = content.info.n_collects ?: 0,
                        liked_by_me = content.liked_by_me,
                        n_likes = content.info.n_likes,
                        clubId = response.content?.club?.club_info?.id ?: 0,
                        subscribed = response.content?.club?.membership_status?.subscribed ?: false,
                        badges = (response.content?.user?.badges?.map { it.icon } ?: arrayListOf()) as ArrayList<String>,
                        commentable = content.commentable,
                        allowComment = content.allowComment,
                        allowLike = content.allowLike,
                        avatar_decoration = buildResizedUrl(
                            response.content?.user?.avatar_decoration?.url_pattern
                                ?: "",
                            response.content?.user?.avatar_decoration?.original_width ?: 0,
                            response.content?.user?.avatar_decoration?.original_height
                                ?: 0
                        )
                    )
                )
                // Media posts add a text row only for non-empty text. The text-only branch always
                // adds one, even for empty text.
                if (content.text.length > 0) {
                    items2.add(TextItem(content.text).also {
                        it.topics = content.topics
                    })
                }
                // The video row has empty defaults for every missing video field. Only resolutions
                // is passed through as it is, possibly null.
                items2.add(
                    VideoItem(
                        false, null, com.brarotia.club.module.home.response.Video(
                            response.content?.video?.duration ?: 0,
                            response.content?.video?.height ?: 0,
                            response.content?.video?.ident ?: "",
                            response.content?.video?.url ?: "",
                            response.content?.video?.width ?: 0,
                            response.content?.video?.resolution_url ?: "",
                            response.content?.video?.resolutions
                        ), buildResizedUrl(
                            response.content?.thumbnail?.url_pattern ?: "",
                            response.content?.thumbnail?.original_width ?: 0,
                            response.content?.thumbnail?.original_height ?: 0
                        ), "", null
                    )
                )
                // Every branch ends with a StatusResult footer carrying the club id and name. Both
                // default to 0 and the empty string when club info is absent.
                items2.add(
                    StatusResult(
                        response.content?.club?.club_info?.id ?: 0,
                        response.content?.club?.club_info?.name ?: ""
                    )
                )
            }
        } else {
            //图片
            if (response.content?.pics?.isNotEmpty() == true) {
                contentType3.postValue("1")
                val content = response.content
                if (content != null) {
                    items2.clear()
                    // These are the displayed gallery URLs, one per pic in the same order as
                    // originalUrls.
                    val mediaUrls = (response.content?.pics?.map {
                        buildResizedUrl(
                            it.url_pattern ?: "",
                            it.original_width,
                            it.original_height
                        )
                    } ?: arrayListOf()).toMutableList()
                    // The header's originals come from each pic's ident, while the gallery rows
                    // get original_url from this list. The two are kept separate on purpose.
                    val originalUrls =
                        (response.content?.pics?.map { it.original_url } ?: arrayListOf()).toMutableList()
                    items2.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            cliked_title = response.content?.user?.name ?: "",
                            create_time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("1"),
                            media_urls = mediaUrls,
                            id = response.content?.user?.id ?: 0,
                            originals = (response.content?.pics?.map { it.ident } ?: arrayListOf()).toMutableList(),
                            role = response.content?.user?.role ?: 0,
                            club_full = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            artist_icon = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            artist_width = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            artist_height = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            club_icon = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            club_icon_is_group = response.content?.club?.club_info?.is_group ?: false,
                            club_name = response.content?.club?.club_info?.name ?: "",
                            topic_id = content.id,
                            collected_by_me = content.collected_by_me,
                            n_collects = content.info.n_collects ?: 0,
                            liked_by_me = content.liked_by_me,
                            n_likes = content.info.n_likes,
                            clubId = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = (response.content?.user?.badges?.map { it.icon } ?: arrayListOf()) as ArrayList<String>,
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatar_decoration = buildResizedUrl(
                                response.content?.user?.avatar_decoration?.url_pattern
                                    ?: "",
                                response.content?.user?.avatar_decoration?.original_width
                                    ?: 0,
                                response.content?.user?.avatar_decoration?.original_height
                                    ?: 0
                            )
                        )
                    )
                    // Same rule as the video branch: the text row appears only when the text is
                    // non-empty.
                    if (content.text.length > 0) {
                        items2.add(TextItem(content.text).also {
                            it.topics = content.topics
                        })
                    }
                    // One MediaPayload row per picture, in server order. Every row gets the same
                    // mediaUrls and originalUrls lists, so any cell can open the whole gallery at
                    // its own position.
                    response.content?.pics?.forEach {
                        items2.add(
                            MediaPayload(
                                false,
                                null,
                                buildResizedUrl(it.url_pattern, it.original_width, it.original_height),
                                mediaUrls,
                                originalUrls
                            )
                        )
                    }
                    items2.add(
                        StatusResult(
                            response.content?.club?.club_info?.id ?: 0,
                            response.content?.club?.club_info?.name ?: ""
                        )
                    )
                }
            } //音频
            else if (response.content?.audio != null) {
                contentType3.postValue("2")
                val content = response.content
                if (content != null) {
                    items2.clear()
                    items2.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            cliked_title = response.content?.user?.name ?: "",
                            create_time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("2"),
                            media_urls = listOf(response.content?.audio?.url ?: ""),
                            id = response.content?.user?.id ?: 0,
                            originals = listOf(response.content?.audio?.ident ?: ""),
                            role = response.content?.user?.role ?: 0,
                            club_full = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            artist_icon = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            artist_width = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            artist_height = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            club_icon = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            club_icon_is_group = response.content?.club?.club_info?.is_group ?: false,
                            club_name = response.content?.club?.club_info?.name ?: "",
                            topic_id = content.id,
                            collected_by_me = content.collected_by_me,
                            n_collects = content.info.n_collects ?: 0,
                            liked_by_me = content.liked_by_me,
                            n_likes = content.info.n_likes,
                            clubId = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = (response.content?.user?.badges?.map { it.icon } ?: arrayListOf()) as ArrayList<String>,
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatar_decoration = buildResizedUrl(
                                response.content?.user?.avatar_decoration?.url_pattern
                                    ?: "",
                                response.content?.user?.avatar_decoration?.original_width
                                    ?: 0,
                                response.content?.user?.avatar_decoration?.original_height
                                    ?: 0
                            )
                        )
                    )
                    if (content.text.length > 0) {
                        items2.add(TextItem(content.text).also {
                            it.topics = content.topics
                        })
                    }
                    // The audio row takes duration and url straight from the response, nulls
                    // included, with no defaults.
                    items2.add(
                        MenuOption(
                            false,
                            null,
                            response.content?.audio?.duration,
                            response.content?.audio?.url
                        )
                    )
                    items2.add(
                        StatusResult(
                            response.content?.club?.club_info?.id ?: 0,
                            response.content?.club?.club_info?.name ?: ""
                        )
                    )
                }
            } else {
                //纯文本
                contentType3.postValue("0")
                val content = response.content
                if (content != null) {
                    items2.clear()
                    items2.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            cliked_title = response.content?.user?.name ?: "",
                            create_time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("0"),
                            media_urls = arrayListOf(),
                            id = response.content?.user?.id ?: 0,
                            originals = arrayListOf(),
                            role = response.content?.user?.role ?: 0,
                            club_full = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            artist_icon = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            artist_width = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            artist_height = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            club_icon = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            club_icon_is_group = response.content?.club?.club_info?.is_group ?: false,
                            club_name = response.content?.club?.club_info?.name ?: "",
                            topic_id = content.id,
                            collected_by_me = content.collected_by_me,
                            n_collects = content.info.n_collects ?: 0,
                            liked_by_me = content.liked_by_me,
                            n_likes = content.info.n_likes,
                            clubId = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = (response.content?.user?.badges?.map { it.icon } ?: arrayListOf()) as ArrayList<String>,
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatar_decoration = buildResizedUrl(
                                response.content?.user?.avatar_decoration?.url_pattern
                                    ?: "",
                                response.content?.user?.avatar_decoration?.original_width
                                    ?: 0,
                                response.content?.user?.avatar_decoration?.original_height
                                    ?: 0
                            )
                        )
                    )
                    // Unlike the media branches, the text row is added without a length check, so
                    // a text-only post always has a body row.
                    items2.add(TextItem(content.text).also {
                        it.topics = content.topics
                    })
                    items2.add(
                        StatusResult(
                            response.content?.club?.club_info?.id ?: 0,
                            response.content?.club?.club_info?.name ?: ""
                        )
                    )
                }
            }
        }
        // 通知成功
        withContext(Dispatchers.Main) {
            // This runs only after items2 is fully rebuilt, so the success callback always sees
            // the complete row list. Moving it before the branches would hand over a stale or
            // half-built list.
            notifyRequestSucceeded(onRequestSucceed)
        }
    }
}
