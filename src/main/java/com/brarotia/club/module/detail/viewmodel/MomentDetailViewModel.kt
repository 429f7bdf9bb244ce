/*
 * Loads one moment or topic content by id and turns the response into list rows: a user header, an
 * optional text row, one media row per type and a club status row. Rows are built in itemList and
 * published through items. It also creates, deletes and likes comments and replies, joins and
 * loads clubs, and fetches media metadata, each through launchOnIO with its own error lambda.
 * Results come back through postValue from the IO side or inside withContext(Dispatchers.Main).
 * Every comment edit starts by copying items.value into itemList, splices in or filters out rows,
 * and posts a new copy. A successful load sets currentMomentId, authorId, clubId and
 * commentCharLimit, which the create calls and fetchClubDetail read afterwards.
 */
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
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import com.brarotia.club.module.home.bean.Club
import network.isSuccess
import com.blankj.utilcode.util.TimeUtils
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import com.brarotia.club.module.home.response.Video
import comment.model.MediaPayload
import comment.model.TextItem
import comment.model.VideoItem
import app.image.buildResizedUrl
import app.util.dpToPx
import com.brarotia.club.module.detail.viewmodel.likeComment as likeCommentBlock
import com.brarotia.club.module.detail.viewmodel.likeReplyComment as likeReplyCommentBlock
import com.brarotia.club.module.detail.viewmodel.unlikeComment as unlikeCommentBlock
import com.brarotia.club.module.detail.viewmodel.unlikeReplyComment as unlikeReplyCommentBlock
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
    val userRepo: UserRepo,
    val commentRepo: CommentRepository,
    val contentRepo: MomentRepository,
    val collectRepo: CollectRepository,
    val topicActionRepo: TopicActionRepository,
    val detailRepo: DetailRepository,
    val clubRepo: ClubRepository,
    val homeRepo: HomeRepository,
    replyRepo: TopicApi
) : BaseViewModel(), ClubActionListener {

    /**
     * The rows shown by the detail list. Each comment edit rebuilds itemList from this value, not
     * from itemList's own contents, then posts a fresh copy. An edit therefore always starts from
     * the rows last published, even if itemList was changed in between.
     */
    val items = MutableLiveData<List<Any>>()
    /**
     * Id of the comment being replied to. 0 means no target. hasReplyTarget tests it together with
     * replyToUserNameLive, and the non-topic reply path falls back to it only through tracking.
     */
    val replyToCommentIdLive = MutableLiveData<Int>(0)
    val likeCount = MutableLiveData<Int>(0)
    private val childCommentIdLiveData = MutableLiveData<Int>(0)
    /**
     * Type code of the loaded content as a string, posted by both loaders: "0" plain text, "1"
     * images, "2" audio, "3" video. It starts empty, so getMaxSize returns 0 until a load
     * finishes.
     */
    val mediaTypeLive = MutableLiveData<String>("")
    /**
     * Cleared to an empty string by resetReplyTarget; an empty value is one of the two no-target
     * markers.
     */
    val replyToTextLive = MutableLiveData<String>("")
    /**
     * The comment draft. Every create and reply call sends commentDraftLive.value, turning null
     * into an empty string, and also copies it into the tracking event as comment_text or
     * reply_text.
     */
    var commentDraftLive = MutableLiveData<String>()
    /**
     * The TopicApi passed in, held privately. fetchTopicContentRemote loads topic details through
     * it, and reportRepo below names the same object for topic-type replies.
     */
    private val replyRepo = replyRepo
    val shareCount = MutableLiveData<Int>(0)

    val firstPage = 1
    /**
     * Reset to 0 by both loaders after a successful fetch and by the error lambda of
     * fetchMomentData, so each fresh load starts paging from 0.
     */
    var pageIndex = 0
    private var pageSize = 0
    /**
     * Working buffer for rows. The loaders fill it from scratch, and the comment methods refill it
     * from items.value before each edit. It is written both inside IO blocks and inside
     * main-thread blocks, for example cleared on the main thread and again on IO during
     * fetchMomentData.
     */
    val itemList: MutableList<Any> = mutableListOf()
    private var content = ""
    /**
     * Per-club comment length limit. Both loaders set it from club_status.comment_char_nums_limit
     * and fall back to 240 when that field or any step on the way to it is null.
     */
    var commentCharLimit = 1
    var canLoadMore = true


    val followLive = MutableLiveData<Int>(0)
    val collectLive = MutableLiveData<Int>(0)
    val loading = MutableLiveData<Boolean>(false)
    private val commentTotalLiveData = MutableLiveData<Int>(0)
    /**
     * Written only by fetchClubDetail: true when the club call fails, throws or returns no
     * club_info, false when club_info is present.
     */
    private val empty = MutableLiveData<Boolean>(false)


    private var followed = MutableLiveData<Boolean>()
    var emptyLive = MutableLiveData<Boolean>()
    /**
     * Receives the video ident from fetchTopicContentRemote; fetchMomentData posts its ident to
     * momentTextLive instead.
     */
    private var identData = MutableLiveData<String>()
    private var totalSize: Int? = null
    private var commentId: String? = null
    /**
     * Sent as content_category in createComment's tracking event, as an empty string when null.
     */
    private var contentCategory: String? = null
    /**
     * Club of the loaded content. Both loaders set it from the response's club_info, and
     * fetchClubDetail rewrites it from the club detail. Tracking sends 0 when it is null, and
     * fetchClubDetail returns without a request while it is null.
     */
    var clubId: Int? = null
    /**
     * Sent as content_id in createComment's tracking event.
     */
    private var contentId: Int = 0
    /**
     * Download task for the loaded video. Only the video branch of each loader creates it;
     * fetchMetaData later writes the content length into its size. Other content types do not
     * replace it.
     */
    var selectedItem: DownloadTaskBean? = null
    /**
     * Author of the loaded content, written through setUserId by both loaders; null when the
     * response has no user.
     */
    var authorId: Int? = null
    private var coverUrl: String? = null
    private var mediaPath: String? = null

    /**
     * getMaxSize returns this for audio ("2") and video ("3") types, with null read as 0.
     */
    var replyCount: Int? = null


    private var duration: Long? = null

    val replyToUserNameLive = MutableLiveData<String>()
    /**
     * Posted by fetchMetaData with the response's content on success; the posted value can be null
     * when the response has none.
     */
    val metaDataLive = MutableLiveData<MetaDataBean>()
    private var currentState = MutableLiveData<Boolean>()
    private val hasMore = MutableLiveData<Boolean>()


    /**
     * Id of the loaded content. It is set only after a successful load, so a failed load keeps the
     * previous id. createComment, createTopicComment and topic-type replies send it, and reply
     * tracking reports it as content_id.
     */
    var currentMomentId = 0

    var placeholder: String? = null

    /** Holds the parsed moment bean from various types (text, image, video, etc.). */
    private var parsedBean: Any? = null


    val commentEnabledLive = MutableLiveData<Boolean>()

    // The loaded content's state: comment count, collected, subscribed, commentable, like allowed.
    val deleteLive = MutableLiveData<Int>(0)
    val loadingLive = MutableLiveData<Boolean?>()
    val refreshingLive = MutableLiveData<Boolean?>()
    val likeStateLive = MutableLiveData<Boolean>(false)
    val allowLikeLive = MutableLiveData<Boolean>(false)
    /**
     * When non-empty, the comment and reply tracking events gain a content_type entry holding this
     * name.
     */
    val topicNameLive = MutableLiveData<String>()
    val momentTextLive = MutableLiveData<String?>()
    var sourceName: String? = null

    // The reply target besides replyToCommentIdLive (comment id): the replied user's id, the replied
    // reply's id, the user's name (replyToUserNameLive) and the text (replyToTextLive).
    val replyToUserIdLive = MutableLiveData<Int>(0)
    val replyToReplyIdLive = MutableLiveData<Int>(0)

    // The content type; 7 is a topic content.
    var commentType = 0
    /**
     * create_time of the loaded content; null when the response has no content.
     */
    var publishTime: Long? = null
    /**
     * Reset to the loaded club's name on each successful load or club fetch, or to an empty string
     * when the name is missing.
     */
    var clubName = ""
    var lastCursor: String? = null
    val collectStateLive = MutableLiveData<Boolean>()

    var commentText = ""
    private var commentMaxLength = 240

    /**
     * Clears the reply target. Uses setValue, so call only on the main thread. Afterwards
     * hasReplyTarget() returns false until a comment or reply is chosen again.
     */
    fun resetReplyTarget() {
        // 0 and the empty string are the no-target values. hasReplyTarget checks for exactly
        // these, and the non-topic reply path sends an empty reply id when the user id is 0.
        replyToCommentIdLive.value = 0
        replyToUserIdLive.value = 0
        replyToReplyIdLive.value = 0
        replyToUserNameLive.value = ""
        replyToTextLive.value = ""
    }


    /**
     * True once the published rows contain a ValueHolder, the section header that createComment
     * and createTopicComment insert new comments after. While it is false those methods post the
     * list without the new comment.
     */
    fun hasHeaderItem(): Boolean {
        return items.value.orEmpty().any { it is ValueHolder }
    }


    /**
     * Reads the cached signed-in user's role and accepts role 1 or 2. With no user info loaded the
     * chain yields null, which matches neither, so the result is false.
     */
    fun isAdminOrOwner(): Boolean {
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.role == 1 ||
                userRepo.getUserInfoLiveData().value?.data?.user_info?.role == 2
    }

    /**
     * True while a reply target is chosen: both a comment id and the replied user's name.
     */
    fun hasReplyTarget(): Boolean =
        replyToCommentIdLive.value != 0 && !replyToUserNameLive.value.isNullOrEmpty()

    /** The comments are fetched again when their last fetch failed (loading state 3). */
    fun shouldReloadComments(): Boolean = loadStateLive.value == 3



    /**
     * Requests metadata for an ident and, on success, posts it to metaDataLive and copies its
     * content length into selectedItem. A null or empty ident returns before any request. A failed
     * response or a thrown error changes nothing, because the error lambda is empty.
     */
    fun fetchMetaData(ident: String?) {

        if (ident.isNullOrEmpty()) return

        launchOnIO(
            block = {
                val response = detailRepo.getMetaData(ident)

                if (ResponseUtils.isSuccess(response)) {

                    // With selectedItem null nothing is written and the right-hand side is not
                    // evaluated; a missing content or length writes 0.
                    selectedItem?.size = response.content?.contentLength ?: 0L
                    metaDataLive.postValue(response.content)

                }
            },
            onError = { }
        )
    }


    /**
     * Parses content JSON into the bean class chosen by type and returns its clubID. Types: 0
     * text, 1 to 4 the one- to four-image beans, 5 video, 6 audio; any other type returns null and
     * leaves parsedBean unchanged. These numbers are not the mediaTypeLive codes, where "2" is
     * audio and "3" video. Each matching branch replaces parsedBean, so the last parse wins.
     */
    fun parseClubId(content: String?, type: Int): Int? {

        return when (type) {

            0 -> {
                // If parsing yields null, the safe cast and ?. return null instead of throwing.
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
     * Keyed on the mediaTypeLive type code. For example, "0" or "1" gives 100, and "2" or "3" gives
     * replyCount (0 when unset). Any other value, or null, gives 0.
     */
    fun getMaxSize(): Int =
        when (mediaTypeLive.value) {

            "0" -> 100
            "1" -> 100
            "2" -> replyCount ?: 0
            "3" -> replyCount ?: 0
                else -> 0

        }

    /**
     * Same type switch and parsing as parseClubId, but it returns momentID. Calling both parses
     * the JSON twice, and parsedBean ends up holding the bean from whichever call ran last.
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
     * Builds the rows from the topic passed in the nav args; onSuccess gets its topics, and
     * onError runs once the rows are built (the page then loads the comments).
     */
    fun fetchTopicData(
        page: Int,
        param: MomentDetailFragmentArgs,
        onError: () -> Unit,
        onSuccess: (List<TopicItem>) -> Unit
    ) {
        // The block receives this view model to write into, along with the page and both
        // callbacks. A throw goes to ignoreTopicDataError, and this error path calls neither
        // callback.
        launchOnIO(
            { fetchTopicDataUseIntentData(param, this@MomentDetailViewModel, page, onSuccess, onError) },
            { ignoreTopicDataError(it) }
        )
    }

    var imageGroupTitle: String? = null

    var imageGroupPath: String? = null

    /**
     * The setter is private, so setUserName is the only way to change it from outside.
     */
    var authorName: String? = null
        private set

    var contentMeta: DownloadTaskBean? = null

    /**
     * Sent as artist_id in the Comment tracking events of createComment and createTopicComment.
     */
    var artistId: Int = 0

    // Id of the signed-in user, or null when no user info is loaded
    override fun getSelectedIndex(): Int? = userRepo.getUserInfoLiveData().value?.data?.user_info?.id

    fun getIdentifyUrl(): String = userRepo.getIdentifyUrl()

    val metaData = MutableLiveData<MetaDataBean?>()

    /**
     * Each listener callback passes the row position unchanged to its block and sends any throw to
     * its paired handler. None of them checks the position here.
     */
    override fun onFollowChanged(position: Int) {
        launchOnIO(
            { like(position) },
            { ignoreLikeError(it) }
        )
    }

    override fun onLikeChanged(position: Int) {
        launchOnIO(
            { deleteMoment(this@MomentDetailViewModel, position) },
            { deleteErrorHandler(it) }
        )
    }

    override fun onShareChanged(position: Int) {
        launchOnIO(
            { unlike(position) },
            { unlikeError(it) }
        )
    }

    override fun onCommentChanged(position: Int) {
        launchOnIO(
            { collectAndPublish(position) },
            { onCollectError(it) }
        )
    }

    override fun onCollectChanged(position: Int) {
        launchOnIO(
            { uncollect(position) },
            { uncollectError(it) }
        )
    }

    /**
     * unlikeCommentBlock is the imported top-level unlikeComment, aliased so this member of the
     * same name does not call itself. The reply variant below shares the same error handler.
     */
    fun unlikeComment(position: Int) {
        launchOnIO(
            { unlikeCommentBlock(position) },
            { unlikeCommentError(it) }
        )
    }

    fun unlikeReplyComment(position: Int) {
        launchOnIO(
            { unlikeReplyCommentBlock(position) },
            { unlikeCommentError(it) }
        )
    }

    /**
     * A second name for the TopicApi held in replyRepo; createReplyComment uses it when
     * commentType is 7.
     */
    private val reportRepo = replyRepo


    private val cachedItems = mutableListOf<Any>()

    private val collectCountLive = MutableLiveData<Int?>()

    /**
     * Comment loading state. shouldReloadComments treats 3 as a failed fetch that needs a retry.
     */
    val loadStateLive = MutableLiveData<Int?>()

    /**
     * Sent as content_id in createTopicComment's tracking event, 0 unless set.
     */
    private var replyToId: Int = 0

    private var pendingCommentId: Int? = null

    private var pendingReplyId: Int? = null

    private var replyPosition: Int = 0

    private var replyCommentId: Int? = null

    /**
     * createTopicComment adds this as content_type to its tracking event when it is not empty.
     */
    private var replyToName: String? = null

    /**
     * Sent as content_category in createTopicComment's tracking event, as an empty string when
     * null.
     */
    private var replyToContent: String? = null

    private var commentTotal: Int = 0

    /**
     * Posts the draft as a comment on currentMomentId with commentType. On success it logs a
     * Comment event, inserts the mapped comment under the first ValueHolder, posts the rows and
     * then calls onCreateSucceed on the main thread. A failed response calls onNeedVerify when
     * verification is required and onCreateError otherwise. A thrown error calls onCreateError
     * from the error lambda.
     */
    fun createComment(
        onCreateSucceed: ()->Unit,
        onCreateError: ()->Unit,
        onNeedVerify: ()->Unit
    ) {
        launchOnIO({

            // Both ids go over the wire as strings, and a null draft is sent as an empty string.
            val comment =
                commentRepo.postComment(
                    currentMomentId.toString(),
                    commentType.toString(),
                    commentDraftLive.value.orEmpty()
                )

            if (ResponseUtils.isSuccess(comment)) {

                // Null ids fall back to 0 and null text to an empty string, so the map holds no
                // nulls. comment_id is 0 when the response carries no content.
                val params: MutableMap<String, Any> = mutableMapOf(
                    "club_id" to (clubId ?: 0),
                    "artist_id" to artistId,
                    "content_id" to (contentId ?: 0),
                    "content_category" to (contentCategory ?: ""),
                    "comment_id" to (comment.content?.id ?: 0),
                    "comment_text" to (commentDraftLive.value ?: ""),
                )

                if (topicNameLive.value.isNullOrEmpty().not()) {
                    params["content_type"] = topicNameLive.value.orEmpty()
                }

                AppHelper.trackEvent("Comment", params)

                // Rebuilt from items.value so the insert starts from the rows on screen. If items
                // has no value yet, itemList stays empty and the posted list holds only what the
                // insert adds, which is nothing because no header is found.
                itemList.clear()
                items.value?.let { itemList.addAll(it) }

                comment.content?.let {
                    val commentItem = CommentMapper.mapComments(listOf(it))
                    // New comments go right after the comment section header.
                    val commentHolderIndex = itemList.indexOfFirst { it is ValueHolder }
                    // Without a ValueHolder the index is -1, and the new comment is not inserted,
                    // although the list is still posted and onCreateSucceed still runs. With the
                    // header at index 2, the comment lands at index 3, above the older comments.
                    if (commentHolderIndex >= 0) {
                        itemList.addAll(commentHolderIndex + 1, commentItem)
                    }
                }

                // postValue is used because this runs on the IO dispatcher. A fresh copy is posted
                // so later edits to itemList don't change the published list.
                items.postValue(itemList.toList()) // 通知界面刷新
                // The callbacks switch to the main thread because the block runs on the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    onCreateSucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (ResponseUtils.needVerify(comment)) onNeedVerify() else onCreateError()
                }
            }
        }, { onCreateError() })
    }

    /**
     * Sends the draft as a reply. On success it logs a CommentReply event and places the new reply
     * after parentCommentID's comment and the replies it already has. A failed response and a
     * thrown error both call onCreateError; there is no verification branch here. isFromChild
     * matters only when commentType is 7.
     */
    fun createReplyComment(
        onCreateSucceed: () -> Unit,
        onCreateError: () -> Unit,
        parentCommentID: Int,
        isFromChild: Boolean
    ) {
        launchOnIO({
            // The value of commentType picks the endpoint and the ids sent. When it is not 7, the
            // reply goes through commentRepo; when it is 7, it goes through reportRepo.
            val reply = if (commentType != 7) {
                val cId = parentCommentID.toString()
                // The reply id is sent only when replyToUserIdLive is above zero. Otherwise,
                // including when it is null, an empty string is sent.
                val rId = if ((replyToUserIdLive.value ?: 0) > 0) replyToUserIdLive.value?.toString()
                    .orEmpty() else ""
                commentRepo.replyToComment(
                    cId,
                    rId,
                    commentDraftLive.value.orEmpty()
                )
            } else {
                // A reply from a child row targets replyToReplyIdLive; any other reply targets
                // replyToCommentIdLive.
                val cId = if (isFromChild) replyToReplyIdLive.value else replyToCommentIdLive.value
                reportRepo.createReply(
                    currentMomentId,
                    cId,
                    commentDraftLive.value.orEmpty()
                )
            }

            if (ResponseUtils.isSuccess(reply)) {
                // content_category is a fixed label. target_comment_id is replyToCommentIdLive as
                // a string, so a value of 0 is sent as "0".
                val params: MutableMap<String, Any> = mutableMapOf(
                    "content_id" to currentMomentId,
                    "content_category" to "时光",
                    "reply_id" to (reply.content?.id ?: 0),
                    "reply_text" to (commentDraftLive.value ?: ""),
                    "target_comment_id" to replyToCommentIdLive.value.toString()

                )

                if (topicNameLive.value.isNullOrEmpty().not()) {
                    params["content_type"] = topicNameLive.value.orEmpty()
                }

                AppHelper.trackEvent("CommentReply", params)

                // As in createComment, the splice starts from a fresh copy of items.value.
                itemList.clear()
                items.value?.let { itemList.addAll(it) }
                reply.content?.let {
                    val replyItem = CommentMapper.mapReplies(listOf(it))
                    // Position = last index of the parent comment + number of its replies anywhere
                    // in the list + 1. Example: parent at index 4 with two replies directly below
                    // gives 4 + 2 + 1 = 7, the slot after the last reply.
                    val commentItemIndex = itemList.indexOfLast { item ->
                        item is CommentItem && item.id == parentCommentID
                    }

                    // Insert after the parent comment and its existing replies.
                    itemList.addAll(commentItemIndex + itemList.filter { item ->
                        item is ReplyItem && item.commentId == parentCommentID
                    }.size + 1, replyItem)
                }

                items.postValue(itemList.toList()) // 通知界面刷新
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

    val verifyLiveData = MutableLiveData<Boolean>()

    /**
     * Creates a comment through createTopic on currentMomentId, with parent as the optional parent
     * id. On success it logs a Comment event and inserts the mapped result after the first
     * ValueHolder, as createComment does. Unlike createComment, its error lambda switches to the
     * main thread before calling onCreateError. A failed response that needs verification calls
     * onNeedVerify.
     */
    fun createTopicComment(
        parent : Int?,
        onCreateSucceed: () -> Unit,
        onCreateError: () -> Unit,
        onNeedVerify: () -> Unit,
    ) {
        launchOnIO(
            block = {
                val response = commentRepo.createTopic(
                    currentMomentId.toString(),
                    parent,
                    commentDraftLive.value ?: ""
                )
                if (ResponseUtils.isSuccess(response)) {
                    // This event takes content_id, content_category and content_type from
                    // replyToId, replyToContent and replyToName, and comment_id from the
                    // response's topic_content, falling back to 0.
                    AppHelper.trackEvent(
                        "Comment",
                        mutableMapOf(
                            "club_id" to (clubId ?: 0),
                            "artist_id" to artistId,
                            "content_id" to (replyToId ?: 0),
                            "content_category" to (replyToContent ?: ""),
                            "comment_id" to (response.content?.topic_content ?: 0),
                            "comment_text" to (commentDraftLive.value ?: ""),
                        ).apply {
                            if (!replyToName.isNullOrEmpty()) {
                                put("content_type", replyToName ?: "")
                            }
                        }
                    )
                    itemList.clear()
                    val currentItems = items.value
                    if (currentItems != null) {
                        itemList.addAll(currentItems)
                    }

                    response.content?.let { content ->
                        val replyItems = CommentMapper.mapComments(listOf(content))
                        // The new comment goes right after the first ValueHolder entry
                        val commentIndex = itemList.indexOfFirst { it is ValueHolder }
                        // As in createComment, when no ValueHolder is present the list is posted
                        // without the new comment.
                        if (commentIndex >= 0) {
                            itemList.addAll(commentIndex + 1, replyItems)
                        }
                    }

                    items.postValue(itemList.toList())

                    withContext(Dispatchers.Main) {
                        onCreateSucceed()
                    }
                } else {
                    withContext(Dispatchers.Main) {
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
     * For commentType 7 the comment is hidden, otherwise deleted. A failed response returns before
     * the list changes. On success the comment and its replies are removed from a copy of
     * items.value, and that copy is posted. Thrown errors are dropped by the empty error lambda.
     */
    fun deleteComment(commentID: Int) {
        launchOnIO(
            block = {
                if (commentType == 7) {
                    if (!ResponseUtils.isSuccess(commentRepo.hideComment(commentID.toString()))) return@launchOnIO
                } else {
                    if (!ResponseUtils.isSuccess(commentRepo.deleteComment(commentID.toString()))) return@launchOnIO
                }

                itemList.clear()
                itemList.addAll(items.value ?: emptyList())
                items.postValue(
                    itemList.filterNot {
                        // Both filters work on a copy, so itemList itself keeps the removed rows
                        // until the next rebuild from items.value.
                        it is CommentItem && it.id == commentID
                    }.filterNot {
                        // Example: deleting comment 12 drops CommentItem 12 and every ReplyItem
                        // whose commentId is 12, while replies of other comments stay.
                        it is ReplyItem && it.commentId == commentID
                    }.toList()
                )
            },
            onError = {
            }
        )
    }

    /**
     * For commentType 7 the reply is hidden, otherwise updateComment is called. The ReplyItem with
     * that id is then dropped from a copy of the rows, and the copy is posted. The row is removed
     * once the call returns; a throw skips the removal.
     */
    fun deleteReplyComment(replyCommentID: Int) {
        launchOnIO(
            block = {
                if (commentType == 7) {
                    commentRepo.hideComment(replyCommentID.toString())
                } else {
                    commentRepo.updateComment(replyCommentID.toString())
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
     * Calls onJoined on the main thread only after a successful join. A failed response or a
     * thrown error does nothing.
     */
    fun joinClub(id: Int, onJoined: () -> Unit) {
        launchOnIO(
            block = {
                val response = clubRepo.joinClub(id)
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

    /**
     * Requires clubId from an earlier load; while it is null the block returns with no request and
     * no change to empty. On success clubName and clubId are rewritten from the response, so a
     * response without club_info leaves clubId null and clubName empty.
     */
    fun fetchClubDetail(onClubLoaded: (Club) -> Unit) {
        launchOnIO(
            block = {
                val id = clubId ?: return@launchOnIO
                val response = clubRepo.getClubDetail(id)
                if (ResponseUtils.isSuccess(response)) {
                    clubName = response.content?.club_info?.club_info?.name ?: ""
                    clubId = response.content?.club_info?.club_info?.id
                    withContext(Dispatchers.Main) {
                        // Set on the main thread with setValue; it is false only when club_info is
                        // present, and onClubLoaded runs only in that case.
                        empty.value = response.content?.club_info == null
                        // The loaded club goes to the caller, which offers to join it.
                        response.content?.club_info?.let { onClubLoaded(it) }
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
     * The block tracks the like, sends it and toggles the comment's like state in the list;
     * errors are ignored.
     */
    fun likeComment(id: Int) {
        launchOnIO(
            block = {
                likeCommentBlock(id)
            },
            onError = {
            }
        )
    }

    /**
     * Same as likeComment, but runs the imported likeReplyComment for a reply id; errors are
     * dropped by the empty error lambda.
     */
    fun likeReplyComment(id: Int) {
        launchOnIO(
            block = {
                likeReplyCommentBlock(id)
            },
            onError = {
            }
        )
    }

    /**
     * Loads one moment and rebuilds itemList from it. A non-success result calls onContentDeleted or
     * onNeedCheckPermission. A thrown error calls no callback and resets list and paging state
     * instead. onRequestSucceed runs only after itemList is rebuilt.
     */
    fun fetchMomentData(momentID: Int, onRequestSucceed: () -> Unit, onNeedCheckPermission: () -> Unit, onContentDeleted: () -> Unit) {
        // Stages run in this order: fetch, early return on failure, copy fields, clear and rebuild
        // itemList by media type, then the main-thread apply and callback.
        launchOnIO(
            block = {
                val detailJson = detailRepo.getMomentDetail(momentID)
                if (!detailJson.isSuccess()) {
                    withContext(Dispatchers.Main) {
                        // Only this exact code string goes to onContentDeleted; every other
                        // non-success code goes to onNeedCheckPermission.
                        if (detailJson.code == "2233") {
                            onContentDeleted.invoke()
                        } else {
                            onNeedCheckPermission.invoke()
                        }
                    }
                    // Returns before currentMomentId and the other fields are written, so a failed
                    // load leaves the previous values in place.
                    return@launchOnIO
                }
                currentMomentId = momentID
                pageIndex = 0
                run {
                    // The fields are written even when content is null. They then become null,
                    // except clubName, which becomes empty, and commentCharLimit, which falls back
                    // to 240.
                    val detailData = detailJson.content
                    publishTime = detailData?.create_time
                    setUserId(detailData?.user?.id)
                    setUserName(detailData?.user?.name)
                    clubId = detailData?.club?.club_info?.id
                    clubName = detailData?.club?.club_info?.name ?: ""
                    commentCharLimit = detailData?.club?.club_status?.comment_char_nums_limit ?: 240
                }

                withContext(Dispatchers.Main) {
                    // Cleared on the main thread first; each branch that builds rows clears again
                    // on IO before adding to it.
                    itemList.clear()
                }
                val detailData = detailJson.content
                if (detailData?.video != null) {
                    // The branches are tried in order: video, then non-empty pics, then audio,
                    // then plain text. Content that has both a video and pictures is therefore
                    // shown as video.
                    mediaTypeLive.postValue("3")

                    val videoId = detailData.video?.url ?: ""
                    val userId = userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0
                    val avatarUrl = detailData.thumbnail?.url_pattern ?: ""
                    // The download thumbnail is the thumbnail pattern resized to 120 by 68 dp,
                    // converted to pixels with dpToPx.
                    val videoThumbnail = avatarUrl.buildResizedUrl(dpToPx(120), dpToPx(68))
                    // The task's display name joins the author name, a space and the creation time
                    // formatted as yyyy-MM-dd HH:mm.
                    val userName = detailData.user?.name + " " +
                            TimeUtils.millis2String(detailData.create_time, "yyyy-MM-dd HH:mm")
                    val sectionName = detailData.club?.club_info?.name ?: ""
                    val contentId = momentID.toString()
                    val pk = detailData.user?.id?.toString()

                    selectedItem = DownloadTaskBean(
                        videoId,
                        userId,
                        videoThumbnail,
                        userName,
                        clubName = sectionName,
                        contentCategory = "时光",
                        contentId = contentId,
                        authorId = pk
                    )

                    // This loader posts the video ident to momentTextLive, while
                    // fetchTopicContentRemote posts it to identData.
                    momentTextLive.postValue(detailData.video?.ident)
                    itemList.clear()  //先清除原数据

                    // content_type is the same number as the string posted to mediaTypeLive in this
                    // branch.
                    itemList.add(
                        DetailUserHeaderBean(
                            avatar = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                            nickName = detailData.user.name,
                            time = detailData.create_time,
                            text = detailData.text,
                            type = "3".toInt(),
                            urls = listOf(detailData.video.url),
                            idents = listOf(detailData.video.ident),
                            userID = detailData.user.id,
                            role = detailData.user.role,
                            avatarBackground = detailData.user.club_info_ex
                                ?.support_color_background
                                ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                            badge = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.url_pattern.orEmpty().buildResizedUrl(
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_width ?: 0,
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_height ?: 0
                                ),
                            badgeW = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_width ?: 0,
                            badgeH = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_height ?: 0,
                            vUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                            isGroupClub = detailData.club.club_info.is_group ?: false,
                            clubName = detailData.club.club_info.name,
                            momentID = detailData.id,
                            isCollect = detailData.collected_by_me,
                            collectCount = 0,
                            isLike = detailData.liked_by_me,
                            likeCount = detailData.info.n_likes,
                            clubID = detailData.club.club_info.id,
                            subscribed = detailData.club.membership_status.subscribed,
                            badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                            commentable = detailData.commentable,
                            allowComment = detailData.allowComment,
                            allowLike = detailData.allowLike,
                            avatarDecoration = detailData.user?.avatar_decoration
                                ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                ?.original_width ?: 0, detailData.user?.avatar_decoration
                                ?.original_height ?: 0)
                        )
                    )
                    // Media branches add a text row only for non-empty text; the plain-text branch
                    // adds it even when empty.
                    if (detailData.text
                            .isNotEmpty()
                    ) {
                        itemList.add(
                            TextItem(detailData.text)
                        )
                    }  //视频
                    // Video row: duration, size, ident, URL and resolutions are copied into a
                    // Video, and the thumbnail is resized to its own original size.
                    itemList.add(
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
                    // Each branch ends with this StatusResult holding the club id and name, so the
                    // club row comes after the media rows.
                    itemList.add(
                        StatusResult(
                            code = detailData.club.club_info.id,
                            message = detailData.club.club_info.name
                        )
                    )

                } else if (!detailData?.pics.isNullOrEmpty()) {
                    mediaTypeLive.postValue("1")

                    if (detailData != null) {
                        itemList.clear()  //先清除原数据
                        // picUrls holds the resized URLs and originalUrls the original ones, both
                        // in the order of pics. Every image row below gets both full lists plus
                        // its own resized URL.
                        val picUrls = (detailData.pics?.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) } ?: ArrayList()).toMutableList()
                        val originalUrls = (detailData.pics?.map { it.original_url } ?: ArrayList()).toMutableList()
                        val picIdents = (detailData.pics?.map { it.ident } ?: ArrayList()).toMutableList()
                        itemList.add(
                            DetailUserHeaderBean(
                                avatar = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                                nickName = detailData.user.name,
                                time = detailData.create_time,
                                text = detailData.text,
                                type = "1".toInt(),
                                urls = picUrls,
                                idents = picIdents,
                                userID = detailData.user.id,
                                role = detailData.user.role,
                                avatarBackground = detailData.user.club_info_ex
                                    ?.support_color_background
                                    ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                                badge = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.url_pattern.orEmpty().buildResizedUrl(
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_width ?: 0,
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_height ?: 0
                                    ),
                                badgeW = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_width ?: 0,
                                badgeH = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_height ?: 0,
                                vUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                                isGroupClub = detailData.club.club_info.is_group ?: false,
                                clubName = detailData.club.club_info.name,
                                momentID = detailData.id,
                                isCollect = detailData.collected_by_me,
                                collectCount = 0,
                                isLike = detailData.liked_by_me,
                                likeCount = detailData.info.n_likes,
                                clubID = detailData.club.club_info.id,
                                subscribed = detailData.club.membership_status.subscribed,
                                badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                                commentable = detailData.commentable,
                                allowComment = detailData.allowComment,
                                allowLike = detailData.allowLike,
                                avatarDecoration = detailData.user?.avatar_decoration
                                    ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                    ?.original_width ?: 0, detailData.user?.avatar_decoration
                                    ?.original_height ?: 0)
                            )
                        )
                        if (detailData.text
                                .isNotEmpty()
                        ) {
                            itemList.add(
                                TextItem(detailData.text)
                            )
                        }
                        //图片
                        detailData.pics.forEach { pic ->
                            itemList.add(
                                MediaPayload(
                                    false,
                                    null,
                                    pic.url_pattern.buildResizedUrl(pic.original_width, pic.original_height),
                                    picUrls,
                                    originalUrls
                                )
                            )
                        }

                        itemList.add(
                            StatusResult(
                                code = detailData.club.club_info.id,
                                message = detailData.club.club_info.name
                            )
                        )
                    }
                } else if (detailData?.audio != null) {
                    mediaTypeLive.postValue("2")

                    itemList.clear()  //先清除原数据
                    itemList.add(
                        DetailUserHeaderBean(
                            avatar = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                            nickName = detailData.user.name,
                            time = detailData.create_time,
                            text = detailData.text,
                            type = "2".toInt(),
                            urls = listOf(detailData.audio.url),
                            idents = listOf(detailData.audio.ident),
                            userID = detailData.user.id,
                            role = detailData.user.role,
                            avatarBackground = detailData.user.club_info_ex
                                ?.support_color_background
                                ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                            badge = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.url_pattern.orEmpty().buildResizedUrl(
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_width ?: 0,
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_height ?: 0
                                ),
                            badgeW = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_width ?: 0,
                            badgeH = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_height ?: 0,
                            vUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                            isGroupClub = detailData.club.club_info.is_group ?: false,
                            clubName = detailData.club.club_info.name,
                            momentID = detailData.id,
                            isCollect = detailData.collected_by_me,
                            collectCount = 0,
                            isLike = detailData.liked_by_me,
                            likeCount = detailData.info.n_likes,
                            clubID = detailData.club.club_info.id,
                            subscribed = detailData.club.membership_status.subscribed,
                            badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                            commentable = detailData.commentable,
                            allowComment = detailData.allowComment,
                            allowLike = detailData.allowLike,
                            avatarDecoration = detailData.user?.avatar_decoration
                                ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                ?.original_width ?: 0, detailData.user?.avatar_decoration
                                ?.original_height ?: 0)
                        )
                    )
                    if (detailData.text
                            .isNotEmpty()
                    ) {
                        itemList.add(
                            TextItem(detailData.text)
                        )
                    }  //音频
                    // The audio row is a MenuOption carrying the audio's duration and URL.
                    itemList.add(
                        MenuOption(
                            false,
                            null,
                            detailData.audio.duration,
                            detailData.audio.url
                        )
                    )

                    itemList.add(
                        StatusResult(
                            code = detailData.club.club_info.id,
                            message = detailData.club.club_info.name
                        )
                    )
                } else {
                    // This branch is also reached when content is null. Then only "0" is posted,
                    // itemList stays empty, and onRequestSucceed still runs.
                    mediaTypeLive.postValue("0")

                    if (detailData != null) {
                        itemList.clear()  //先清除原数据
                        itemList.add(
                            DetailUserHeaderBean(
                                avatar = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                                nickName = detailData.user.name,
                                time = detailData.create_time,
                                text = detailData.text,
                                type = "0".toInt(),
                                urls = ArrayList(),
                                idents = ArrayList(),
                                userID = detailData.user.id,
                                role = detailData.user.role,
                                avatarBackground = detailData.user.club_info_ex
                                    ?.support_color_background
                                    ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                                badge = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.url_pattern.orEmpty().buildResizedUrl(
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_width ?: 0,
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_height ?: 0
                                    ),
                                badgeW = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_width ?: 0,
                                badgeH = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_height ?: 0,
                                vUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                                isGroupClub = detailData.club.club_info.is_group ?: false,
                                clubName = detailData.club.club_info.name,
                                momentID = detailData.id,
                                isCollect = detailData.collected_by_me,
                                collectCount = 0,
                                isLike = detailData.liked_by_me,
                                likeCount = detailData.info.n_likes,
                                clubID = detailData.club.club_info.id,
                                subscribed = detailData.club.membership_status.subscribed,
                                badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                                commentable = detailData.commentable,
                                allowComment = detailData.allowComment,
                                allowLike = detailData.allowLike,
                                avatarDecoration = (detailData.user?.avatar_decoration?.url_pattern ?: "")
                                    .buildResizedUrl(detailData.user?.avatar_decoration?.original_width ?: 0, detailData.user?.avatar_decoration?.original_height ?: 0)
                            )
                        )
                        // Plain text always gets a TextItem, even when the text is empty.
                        itemList.add(
                            TextItem(detailData.text)
                        )
                        itemList.add(
                            StatusResult(
                                code = detailData.club.club_info.id,
                                message = detailData.club.club_info.name
                            )
                        )
                    }
                }
                withContext(Dispatchers.Main) {
                    // applyMomentDetail runs before applyMomentDetailSucceeded, which receives
                    // onRequestSucceed. Both run on the main thread after itemList is rebuilt.
                    applyMomentDetail(detailJson)
                    applyMomentDetailSucceeded(onRequestSucceed)
                }
            },
            onError = {
                withContext(Dispatchers.Main) {
                    // A thrown error clears the rows and sets the page counter to 0, so the next
                    // load starts from page 0 with an empty list.
                    itemList.clear()
                    pageIndex = 0
                }
            }
        )

    }

    /**
     * The user id is stored in authorId.
     */
    fun setUserId(id: Int?) {
        authorId = id
    }

    // 获取推荐数据
    fun fetchRecommendCommentData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        // A first load starts from the first page; loading more resumes from the stored cursor.
        // On failure the loading state is set to failed and onFetchFinished still runs.
        launchOnIO({
            // The top-level function of the same name is called by its full name, because an
            // unqualified call would resolve to this member and recurse.
            com.brarotia.club.module.detail.viewmodel.fetchRecommendCommentData(this@MomentDetailViewModel, isLoadMore, onFetchFinished)
        }, {
            withContext(Dispatchers.Main) {
                finishRecommendCommentFetch(this@MomentDetailViewModel, onFetchFinished)
            }
        })
    }

    /**
     * The user name is stored in authorName.
     */
    fun setUserName(name: String?) {
        authorName = name
    }

    private val childCommentTextLiveData = MutableLiveData<String>()

    private var currentText: String? = null

    fun fetchTopicContentData(
        momentId: Int,
        onRequestSucceed: () -> Unit,     // 成功回调
        onNeedCheckPermission: () -> Unit,// 需要判断权限
        onContentDeleted: () -> Unit      // 帖子被删了，或者无权限
    ) {
        // 直接请求
        launchOnIO({
            // The whole load runs in fetchTopicContentRemote. A throw from it calls
            // fetchTopicContentFailed on the main thread and none of the three callbacks.
            fetchTopicContentRemote(
                momentId,
                onRequestSucceed,
                onNeedCheckPermission,
                onContentDeleted
            )
        }) {
            // 出错
            withContext(Dispatchers.Main) {
                fetchTopicContentFailed()
            }
        }
    }

    /**
     * Topic loader with the same stages and row layout as fetchMomentData. It differs in four
     * ways: it fetches through replyRepo, applies state with applyTopicContent before building
     * rows, posts the video ident to identData, and takes collectCount from n_collects. It also
     * copies content.topics onto each TextItem.
     */
    private suspend fun fetchTopicContentRemote(
        momentId: Int,
        onRequestSucceed: () -> Unit,
        onNeedCheckPermission: () -> Unit,
        onContentDeleted: () -> Unit
    ) {
        // 先请求
        val response = replyRepo.fetchTopicDetail(momentId)
        // 没拿到数据，一般是物品被删除或者无权限
        if (!isSuccess(response)) {
            withContext(Dispatchers.Main) {
                // fetchTopicContentResponded receives the response and both failure callbacks and
                // chooses between them on the main thread.
                fetchTopicContentResponded(
                    response,
                    onContentDeleted,
                    onNeedCheckPermission
                )
            }
            // The failure path stops here. No setter runs, itemList keeps its previous rows, and
            // onRequestSucceed is never called.
            return
        }
        currentMomentId = momentId
        pageIndex = 0
        publishTime = response.content?.create_time
        setUserId(response.content?.user?.id)
        setUserName(response.content?.user?.name)
        clubId = response.content?.club?.club_info?.id
        clubName = response.content?.club?.club_info?.name ?: ""
        commentCharLimit = response.content?.club?.club_status?.comment_char_nums_limit ?: 240


        // 拿到数据，设置数据然后回调
        withContext(Dispatchers.Main) {
            // This runs on the main thread after the setters above and before itemList is rebuilt.
            // State applied here cannot depend on the row list.
            applyTopicContent(this@MomentDetailViewModel, response)
        }
        // 视频
        if ((response.content?.video != null)) {
            // As in fetchMomentData, video is tested before images and audio, so each response
            // produces exactly one media type.
            mediaTypeLive.postValue("3")
            val url = response.content?.video?.url ?: ""
            val userInfo = userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0
            val url_pattern = response.content?.thumbnail?.url_pattern ?: ""               //缩略图
            val url_w = buildResizedUrl(url_pattern, dpToPx(120), dpToPx(68))
            val name = response.content?.user?.name + " " + TimeUtils.millis2String(
                response.content?.create_time ?: 0L,
                "yyyy-MM-dd HH:mm"
            )
            val clubName = response.content?.club?.club_info?.name ?: ""
            val timeGuangGuang = "时光"

            val momentsId = momentId.toString()
            val authorId = response.content?.user?.id?.toString()
            // selectedItem is replaced only on this video path. It uses the same 120 by 68 dp
            // thumbnail and the same name format as fetchMomentData.
            selectedItem = (
                DownloadTaskBean(
                    url,
                    userInfo,
                    url_w,
                    name,
                    clubName = clubName,
                    contentCategory = timeGuangGuang,
                    contentId = momentsId,
                    authorId = authorId
                )
            )
            identData.postValue(response.content?.video?.ident)


            val content = response.content
            if (content != null) {
                itemList.clear()
                itemList.add(
                    DetailUserHeaderBean(
                        avatar = buildResizedUrl(
                            response.content?.user?.avatar?.url_pattern ?: "",
                            250,
                            250
                        ),
                        nickName = response.content?.user?.name ?: "",
                        time = content.create_time,
                        text = content.text,
                        type = Integer.parseInt("3"),
                        urls = listOf(response.content?.video?.url ?: ""),
                        idents = listOf(response.content?.video?.ident ?: ""),
                        userID = response.content?.user?.id ?: 0,
                        role = response.content?.user?.role ?: 0,
                        avatarBackground = buildResizedUrl(
                            response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                ?: "", dpToPx(32), dpToPx(32)
                        ),
                        badge = buildResizedUrl(
                            response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                ?: "",
                            response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0
                        ),
                        badgeW = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                            ?: 0,
                        badgeH = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                            ?: 0,
                        vUrl = buildResizedUrl(
                            response.content?.club?.club_info?.v?.url_pattern ?: "",
                            response.content?.club?.club_info?.v?.original_width ?: 0,
                            response.content?.club?.club_info?.v?.original_height ?: 0
                        ),
                        isGroupClub = response.content?.club?.club_info?.is_group ?: false,
                        clubName = response.content?.club?.club_info?.name ?: "",
                        momentID = content.id,
                        isCollect = content.collected_by_me,
                        collectCount = content.info.n_collects ?: 0,
                        isLike = content.liked_by_me,
                        likeCount = content.info.n_likes,
                        clubID = response.content?.club?.club_info?.id ?: 0,
                        subscribed = response.content?.club?.membership_status?.subscribed ?: false,
                        badges = response.content?.user?.badges?.map { it.icon } ?: arrayListOf(),
                        commentable = content.commentable,
                        allowComment = content.allowComment,
                        allowLike = content.allowLike,
                        avatarDecoration = buildResizedUrl(
                            response.content?.user?.avatar_decoration?.url_pattern
                                ?: "",
                            response.content?.user?.avatar_decoration?.original_width ?: 0,
                            response.content?.user?.avatar_decoration?.original_height
                                ?: 0
                        )
                    )
                )
                // The text row is skipped when the text is empty; when added, the content's topics
                // are copied onto it.
                if (content.text.length > 0) {
                    itemList.add(TextItem(content.text).also {
                        it.topics = content.topics
                    })
                }
                // Missing video fields fall back to 0 or an empty string; resolutions is passed as
                // it is, null included.
                itemList.add(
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
                // StatusResult is built positionally here, club id first and name second, matching
                // the code and message arguments used in fetchMomentData.
                itemList.add(
                    StatusResult(
                        response.content?.club?.club_info?.id ?: 0,
                        response.content?.club?.club_info?.name ?: ""
                    )
                )
            }
        } else {
            //图片
            if (response.content?.pics?.isNotEmpty() == true) {
                mediaTypeLive.postValue("1")
                val content = response.content
                if (content != null) {
                    itemList.clear()
                    // Each display URL is the picture resized to its original size, with a null
                    // url_pattern replaced by an empty string first.
                    val mediaUrls = (response.content?.pics?.map {
                        buildResizedUrl(
                            it.url_pattern ?: "",
                            it.original_width,
                            it.original_height
                        )
                    } ?: arrayListOf()).toMutableList()
                    val originalUrls =
                        (response.content?.pics?.map { it.original_url } ?: arrayListOf()).toMutableList()
                    itemList.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            nickName = response.content?.user?.name ?: "",
                            time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("1"),
                            urls = mediaUrls,
                            userID = response.content?.user?.id ?: 0,
                            idents = (response.content?.pics?.map { it.ident } ?: arrayListOf()).toMutableList(),
                            role = response.content?.user?.role ?: 0,
                            avatarBackground = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            badge = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            badgeW = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            badgeH = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            vUrl = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            isGroupClub = response.content?.club?.club_info?.is_group ?: false,
                            clubName = response.content?.club?.club_info?.name ?: "",
                            momentID = content.id,
                            isCollect = content.collected_by_me,
                            collectCount = content.info.n_collects ?: 0,
                            isLike = content.liked_by_me,
                            likeCount = content.info.n_likes,
                            clubID = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = response.content?.user?.badges?.map { it.icon } ?: arrayListOf(),
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatarDecoration = buildResizedUrl(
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
                        itemList.add(TextItem(content.text).also {
                            it.topics = content.topics
                        })
                    }
                    // One MediaPayload per picture, each carrying its own resized URL and sharing
                    // the same mediaUrls and originalUrls lists.
                    response.content?.pics?.forEach {
                        itemList.add(
                            MediaPayload(
                                false,
                                null,
                                buildResizedUrl(it.url_pattern, it.original_width, it.original_height),
                                mediaUrls,
                                originalUrls
                            )
                        )
                    }
                    itemList.add(
                        StatusResult(
                            response.content?.club?.club_info?.id ?: 0,
                            response.content?.club?.club_info?.name ?: ""
                        )
                    )
                }
            } //音频
            else if (response.content?.audio != null) {
                mediaTypeLive.postValue("2")
                val content = response.content
                if (content != null) {
                    itemList.clear()
                    itemList.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            nickName = response.content?.user?.name ?: "",
                            time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("2"),
                            urls = listOf(response.content?.audio?.url ?: ""),
                            userID = response.content?.user?.id ?: 0,
                            idents = listOf(response.content?.audio?.ident ?: ""),
                            role = response.content?.user?.role ?: 0,
                            avatarBackground = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            badge = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            badgeW = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            badgeH = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            vUrl = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            isGroupClub = response.content?.club?.club_info?.is_group ?: false,
                            clubName = response.content?.club?.club_info?.name ?: "",
                            momentID = content.id,
                            isCollect = content.collected_by_me,
                            collectCount = content.info.n_collects ?: 0,
                            isLike = content.liked_by_me,
                            likeCount = content.info.n_likes,
                            clubID = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = response.content?.user?.badges?.map { it.icon } ?: arrayListOf(),
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatarDecoration = buildResizedUrl(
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
                        itemList.add(TextItem(content.text).also {
                            it.topics = content.topics
                        })
                    }
                    // The audio duration and URL are passed without fallbacks, so either may be
                    // null in the row.
                    itemList.add(
                        MenuOption(
                            false,
                            null,
                            response.content?.audio?.duration,
                            response.content?.audio?.url
                        )
                    )
                    itemList.add(
                        StatusResult(
                            response.content?.club?.club_info?.id ?: 0,
                            response.content?.club?.club_info?.name ?: ""
                        )
                    )
                }
            } else {
                //纯文本
                mediaTypeLive.postValue("0")
                val content = response.content
                // When content is null, "0" is still posted but itemList is neither cleared nor
                // filled, so it keeps its previous rows; fetchTopicContentSucceeded still runs
                // afterwards.
                if (content != null) {
                    itemList.clear()
                    itemList.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            nickName = response.content?.user?.name ?: "",
                            time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("0"),
                            urls = arrayListOf(),
                            userID = response.content?.user?.id ?: 0,
                            idents = arrayListOf(),
                            role = response.content?.user?.role ?: 0,
                            avatarBackground = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            badge = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            badgeW = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            badgeH = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            vUrl = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            isGroupClub = response.content?.club?.club_info?.is_group ?: false,
                            clubName = response.content?.club?.club_info?.name ?: "",
                            momentID = content.id,
                            isCollect = content.collected_by_me,
                            collectCount = content.info.n_collects ?: 0,
                            isLike = content.liked_by_me,
                            likeCount = content.info.n_likes,
                            clubID = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = response.content?.user?.badges?.map { it.icon } ?: arrayListOf(),
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatarDecoration = buildResizedUrl(
                                response.content?.user?.avatar_decoration?.url_pattern
                                    ?: "",
                                response.content?.user?.avatar_decoration?.original_width
                                    ?: 0,
                                response.content?.user?.avatar_decoration?.original_height
                                    ?: 0
                            )
                        )
                    )
                    // Plain text always gets a TextItem with its topics attached, even when the
                    // text is empty, unlike the media branches.
                    itemList.add(TextItem(content.text).also {
                        it.topics = content.topics
                    })
                    itemList.add(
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
            // This runs only after itemList is fully rebuilt, so the success callback always sees
            // the complete row list. Moving it before the branches would hand over a stale or
            // half-built list.
            fetchTopicContentSucceeded(onRequestSucceed)
        }
    }
}
