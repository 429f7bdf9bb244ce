/*
 * Backs a story detail screen: it loads one story, turns its title, text and pictures into a mixed
 * list of row models, and edits the list as comments and replies are posted, liked or deleted.
 * Network calls run through launchOnIO with a success block and a failure block, and results go to
 * the screen through LiveData posted from the background and callbacks run on Dispatchers.Main.
 * contentItems is a shared scratch list: each comment edit refills it from
 * contentItemsLiveData.value, changes it, and posts a copy. storyId and contentType, set by
 * fetchStoryData, are what createComment later sends, so the fetch should finish first.
 */
package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import club.ClubRepository
import app.inject.CollectRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import comment.model.MediaPayload
import comment.model.StringPair
import comment.model.TextItem
import comment.model.ValueHolder
import app.data.HomeRepository
import app.image.buildResizedUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.isSuccess
import network.ResponseUtils
import feed.mapper.RouteService
import app.data2.CommentRepository
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import com.brarotia.club.module.detail.viewmodel.likeComment as likeCommentBlock
import com.brarotia.club.module.detail.viewmodel.likeReplyComment as likeReplyCommentBlock
import com.brarotia.club.module.detail.viewmodel.unlikeComment as unlikeCommentBlock
import com.brarotia.club.module.detail.viewmodel.unlikeReplyComment as unlikeReplyCommentBlock

/**
 * Also serves as the ClubActionListener, so its overridden callbacks route list actions into the
 * like, unlike, collect and uncollect helpers.
 */
class StoryDetailViewModel(
    val userRepo: UserRepo,
    val commentRepo: CommentRepository,
    val collectRepo: CollectRepository,
    val topicActionRepo: TopicActionRepository,
    private val detailRepo: DetailRepository,
    val clubRepo: ClubRepository,
    val homeRepo : HomeRepository
) : BaseViewModel(),
    ClubActionListener {

    var createTime: Long?= null
    var artistId: Int = 0
        private set

    val contentItemsLiveData = MutableLiveData<List<Any>>()

    /**
     * Working buffer, not a source of truth: comment methods clear it and copy in
     * contentItemsLiveData.value before editing, and post toList() copies so observers never hold
     * this mutable instance.
     */
    val contentItems: MutableList<Any> = mutableListOf()
    val titleLiveData = MutableLiveData<String>()
    /**
     * Starts at 240 and is replaced by the club's comment_char_nums_limit on a successful fetch,
     * falling back to 240 when that value is null.
     */
    var commentCharLimit : Int = 240

    var clubId: Int? = null

    /**
     * Parses vId as JSON into RouteService and returns its clubId; readIntDefault below parses the
     * same way but returns id.
     */
    fun readIntSetting(vId:String) : Int = GsonUtils.fromJson(vId, RouteService::class.java).clubId
    fun readIntDefault(vId:String) : Int = GsonUtils.fromJson(vId, RouteService::class.java).id
    var contentType: Int = 0
    var storyId: Int = 0
    var storyTitle: String = ""
    var pendingText: String? = null

    var contentId: Int? = null
        private set
    var contentCategory: String? = null
        private set

    fun fetchStoryData(
        vId: Int,
        onRequestSucceed: () -> Unit,
        onContentDeleted: () -> Unit
    ) {
        // storyId is assigned before the request, so it holds the new id even when the request
        // fails.
        launchOnIO({
            storyId = vId
            val storyDetail = detailRepo.getStoryDetail(vId)
            if (storyDetail.isSuccess) {
                // contentType 2 is later sent as the content type string by createComment.
                contentType = 2
                createTime = storyDetail.content?.create_time
                clubId = storyDetail.content?.club?.club_info?.id
                storyTitle = storyDetail.content?.club?.club_info?.name ?: ""
                titleLiveData.postValue(storyDetail.content?.title)
                collectedByMeLiveData.postValue(storyDetail.content?.collected_by_me)
                likedByMeLiveData.postValue(storyDetail.content?.liked_by_me)
                likeCountLiveData.postValue(storyDetail.content?.info?.n_likes)
                collectCountLiveData.postValue(storyDetail.content?.info?.n_collects)

                commentCountLiveData.postValue(storyDetail.content?.info?.n_comments)
                commentCharLimit = storyDetail.content?.club?.club_status?.comment_char_nums_limit?:240

                commentableLiveData.postValue(storyDetail.content?.commentable?:false)
                allowCommentLiveData.postValue(storyDetail.content?.allowComment?:false)
                allowLikeLiveData.postValue(storyDetail.content?.allowLike?:false)

                // contentItems is rebuilt here but not posted; contentItemsLiveData is left as it
                // was.
                contentItems.clear()

                storyDetail.content?.apply {
                    // Text rows come in a pair, a StringPair of title and date followed by a
                    // TextItem, and both are skipped when the text is empty.
                    if (text.isNotEmpty()) {
                        var nTitle = title
                        if (nTitle == null) {
                            nTitle = ""
                        }
                        // Formats the creation time in milliseconds as a calendar date, for
                        // example "2020-01-31".
                        var formatTime = TimeUtils.millis2String(create_time, "yyyy-MM-dd")
                        contentItems.add(StringPair(nTitle, formatTime))
                        contentItems.add(TextItem(text))
                    }
                    if (pics.isNotEmpty()) {

                        // Adds one MediaPayload per picture, each carrying its own resized URL
                        // plus the full resized and original URL lists, so three pictures give
                        // three payloads that each hold three URLs in both lists.
                        pics.forEach { item ->
                            val picUrl = buildResizedUrl(
                                item.url_pattern,
                                item.original_width,
                                item.original_height)

                            val picUrls = pics.map {
                                buildResizedUrl(
                                    it.url_pattern,
                                    it.original_width,
                                    it.original_height
                                )
                            }.toList()

                            val models = pics.map {
                                it.original_url
                            }.toList()

                            contentItems.add(MediaPayload(
                                false,
                                null,
                                picUrl,
                                picUrls,
                                models))
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    onRequestSucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onContentDeleted()
                }
            }
        },{
            withContext(Dispatchers.Main) {
                fetchStoryDataFailure()
            }
        })
    }

    /**
     * Returns true only if the posted list holds a ValueHolder, the marker that createComment
     * inserts after; a null or marker-free list gives false.
     */
    fun hasHeaderItem() : Boolean {
        contentItemsLiveData.value?.apply {
            forEach {
                if (it is ValueHolder) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Paging state for recommended comments; currentPage starts at 1 and pages hold 100 items.
     */
    val startPage = 1
    var currentPage = startPage
    var hasMore = true

    fun getPageSize(): Int = 100

    val replyTargetIdLiveData = MutableLiveData<Int> (0)
    val replyParentIdLiveData = MutableLiveData<Int> (0)

    /**
     * Needs both a non-zero target comment id and non-empty input; a target of 0 gives false even
     * when text is typed.
     */
    fun canSubmitComment(): Boolean {
        if (targetCommentIdLiveData.value != 0 && commentInputLiveData.value?.isNotEmpty() == true) {
            return true
        }
        return false
    }

    fun createComment(
        onCreateSucceed: () -> Unit, onCreateError: () -> Unit, onNeedVerify: () -> Unit
    ) {
        launchOnIO({
            // Posts storyId and contentType as strings; a null comment text is sent as an empty
            // string.
            val commitReply = commentRepo.postComment(
                storyId.toString(),
                contentType.toString(),
                commentTextLiveData.value ?: ""
            )

            if (commitReply.isSuccess) {
                    AppHelper.trackEvent("Comment", mapOf(
                        "club_id" to (clubId?:0),
                        "artist_id" to artistId,
                        "content_id" to (contentId?:0),
                        "content_category" to (contentCategory?:""),
                        "comment_id" to (commitReply.content?.id?:0),
                        "comment_text" to (commentTextLiveData.value?:"")
                    ))

                contentItems.clear()
                contentItems.addAll(contentItemsLiveData.value?: emptyList())

                var newData: List<Any> = commitReply.content?.let {
                    CommentMapper.mapComments(listOf(it))
                } ?: emptyList()

                // New comments go right after the comment section header.
                var targetPositionIndex = contentItems.indexOfFirst { it is ValueHolder}

                // With no ValueHolder in the list, indexOfFirst gives -1 and the new comment is
                // dropped from the list, though the unchanged copy is still posted and
                // onCreateSucceed still runs.
                if (targetPositionIndex>=0) {
                    contentItems.addAll(targetPositionIndex+1, newData)
                }

                contentItemsLiveData.postValue(contentItems.toList())

                withContext(Dispatchers.Main) {
                    onCreateSucceed()
                }

            } else {
                withContext(Dispatchers.Main) {
                    // onNeedVerify runs before onCreateError, and onCreateError runs whether or
                    // not verification is needed.
                    if (ResponseUtils.needVerify(commitReply)) {
                        onNeedVerify()
                    }
                    onCreateError()
                }
            }
        }, {
            onCreateError()
        })
    }

    fun createReplyComment(
        onCreateSucceed: () -> Unit, onCreateError: () -> Unit,
        parentCommentId: Int
    ) {
        launchOnIO({
            // A parent id of 0 or less, or null, is sent as an empty string; a null target id
            // becomes the string "null".
            val commitReply = commentRepo.replyToComment(
                replyTargetIdLiveData.value.toString(),
                if ((replyParentIdLiveData.value ?: 0) > 0) replyParentIdLiveData.value.toString() else "",
                commentTextLiveData.value?: ""
            )
            if (commitReply.isSuccess) {
                AppHelper.trackEvent("CommentReply", mapOf(
                    "content_id" to storyId,
                    "content_category" to ("图文"),
                    "reply_id" to (commitReply.content?.id?:0),
                    "reply_text" to (commentTextLiveData.value?:""),
                    "target_comment_id" to (replyTargetIdLiveData.value.toString())
                ))

                contentItems.clear()
                contentItems.addAll(contentItemsLiveData.value?: emptyList())

                commitReply.content?.let {
                    val newItems = CommentMapper.mapReplies(listOf(it))

                    // The reply goes after the parent comment and its existing replies.
                    val indexOfLast = contentItems.indexOfLast { item -> (item is CommentItem && item.id == parentCommentId) }
                    val replies = contentItems.filter { item -> (item is ReplyItem && item.commentId == parentCommentId) }

                    // Relies on a parent's replies directly following it: with the parent at index
                    // 5 and 2 replies, the new reply goes to 5 + 2 + 1 = 8. If the parent is
                    // missing, indexOfLast is -1 and the reply goes to index replies.size.
                    contentItems.addAll(indexOfLast + replies.size + 1, newItems)
                }

                contentItemsLiveData.postValue(contentItems.toList())

                withContext(Dispatchers.Main) {
                    onCreateSucceed()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onCreateError()
                }
            }
        }, {
            onCreateError()
        })
    }

    val replyInputLiveData = MutableLiveData<String>("")
    val commentInputLiveData = MutableLiveData<String>("")
    var commentTextLiveData = MutableLiveData<String>()

    var submittingLiveData = MutableLiveData<Boolean>()
    var replyingLiveData = MutableLiveData<Boolean>()

    /**
     * Despite the name, this forwards the id to like(id), with likeFailure handling errors.
     */
    override fun onFollowChanged(id: Int) {
        launchOnIO({
            like(id)
        }, {
            likeFailure(it)
        })
    }
    fun getCurrentUserName() = userRepo.getUserInfo()?.user_info?.name

    override fun onLikeChanged(id: Int) {
    }
    val loadStateLiveData = MutableLiveData<Int>(0)
    val targetCommentIdLiveData = MutableLiveData<Int> (0)

    val commentableLiveData = MutableLiveData<Boolean>()
    val allowCommentLiveData = MutableLiveData<Boolean>()
    val allowLikeLiveData = MutableLiveData<Boolean>()

    val likeCountLiveData = MutableLiveData<Int>(0)
    val collectCountLiveData = MutableLiveData<Int>(0)
    val likedByMeLiveData = MutableLiveData<Boolean>(false)
    val commentCountLiveData = MutableLiveData<Int>(0)
    val collectedByMeLiveData = MutableLiveData<Boolean>(false)

    /**
     * Returns the logged-in user's id from the cached user LiveData, or null when no user info has
     * loaded.
     */
    override fun getSelectedIndex(): Int?{
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    }

    /**
     * Forwards the id to unlike(id), not to any share call.
     */
    override fun onShareChanged(id: Int) {
        launchOnIO({
            unlike(id)
        }, {
            unlikeError(it)
        })
    }

    /**
     * Forwards the id to collectMoment(id).
     */
    override fun onCommentChanged(id: Int) {
        launchOnIO({
            collectMoment(id)
        }, {
            collectError(it)
        })
    }

    fun isClubMember(): Boolean {
        val userInfo = userRepo.getUserInfoLiveData().value?.data?.user_info
        // Only roles 1 and 2 count as membership; a missing user gives false.
        return userInfo !=null && (userInfo.role == 1||userInfo.role == 2)
    }

    /**
     * Forwards the value to uncollect(value).
     */
    override fun onCollectChanged(value: Int) {
        launchOnIO({
            uncollect(value)
        }, {
            uncollectError(it)
        })
    }

    /**
     * The imported aliases are needed because a plain likeComment(vId) inside this class would
     * resolve to this member and call itself again; the same holds for the three methods below.
     */
    fun likeComment(vId: Int) {
        launchOnIO({
            likeCommentBlock(vId)
        }, {
        })
    }

    fun likeReplyComment(vId: Int) {
        launchOnIO({
            likeReplyCommentBlock(vId)
        }, {
        })
    }

    fun unlikeComment(vId: Int) {
        launchOnIO({
            unlikeCommentBlock(vId)
        }, {
        })
    }

    fun unlikeReplyComment(vId: Int) {
        launchOnIO({
            unlikeReplyCommentBlock(vId)
        }, {
        })
    }

    fun deleteComment(commentId: Int) {
        launchOnIO({
            val deleteReply = commentRepo.deleteComment(commentId.toString())
            // On a non-success response the list is left untouched and nothing is posted.
            if (!deleteReply.isSuccess) {
                return@launchOnIO
            }
            contentItems.clear()
            contentItems.addAll(contentItemsLiveData.value?: emptyList())

            // Drop the comment together with all of its replies.
            contentItemsLiveData.postValue(contentItems
                .filterNot { it is CommentItem && it.id == commentId }
                .filterNot { it is ReplyItem && it.commentId == commentId }
                .toList())
        }, {
        })
    }

    /**
     * Removes only the ReplyItem whose own id matches, leaving its parent and sibling replies; the
     * list is filtered without reading what updateComment returns.
     */
    fun deleteReplyComment(vId: Int) {
        launchOnIO({
            commentRepo.updateComment(vId.toString())
            contentItems.clear()
            contentItems.addAll(contentItemsLiveData.value?: emptyList())

            contentItemsLiveData.postValue(contentItems
                .filterNot { it is ReplyItem && it.id == vId }
                .toList())
        }, {
        })
    }

    /**
     * Uses setValue rather than postValue, so LiveData requires this to be called on the main
     * thread.
     */
    fun resetReplyState() {
        targetCommentIdLiveData.value = 0
        replyParentIdLiveData.value = 0
        commentInputLiveData.value = ""
        replyInputLiveData.value = ""
    }
    fun fetchRecommendCommentData(loadmore: Boolean, onFetchFinished: () -> Unit) {
        // A refresh reloads from the first page; the failure path sets the page state to 3. Both
        // paths call onFetchFinished on the main thread.
        launchOnIO({
            // The fetch receives this view model, so it can read and update the paging fields
            // above.
            StoryRecommendCommentFetch(this@StoryDetailViewModel, loadmore, onFetchFinished)(this)
        }, {
            withContext(Dispatchers.Main) {
                StoryRecommendCommentFetchFailure(this@StoryDetailViewModel, onFetchFinished)(this)
            }
        })
    }
}
