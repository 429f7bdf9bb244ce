/*
 * Pages more feed items from one of four sources, chosen by entranceType, and runs comment, reply,
 * like, collect and club-info requests for a feed detail screen. Each request is launched through
 * launchOnIO, which takes an error handler. The caller must set the paging state (hasNext,
 * nextCursor, clubPage, feedCursor, cursor, collectPage) before calling preloadFeedData.
 * preloadFeedData adds each new page to the list already held in feedItemsLiveData and posts a
 * copy. Comment input lives in LiveData fields that resetInputs clears, and preloadFeedData
 * invokes its callback on the main dispatcher on every path, success or failure.
 */
package com.brarotia.club.module.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import network.ResponseUtils
import app.inject.CollectRepository
import app.ralmezo.CollectFeedMapper
import com.brarotia.club.module.detail.response.Object
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.club.module.feed.event.ENTRANCE_TYPE
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import app.data2.CommentRepository
import app.data2.TopicActionRepository
import feed.api.FeedRemoteSource
import app.feed.items.FeedItem
import app.feed.items.FeedItemFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * feedRepo serves HOME, CLUB and ARTIST paging, and collectRepo serves COLLECT paging. commentRepo
 * carries the comment, reply and club-info requests, and userRepo supplies the identify url and
 * the user info that isManager reads.
 */
class FeedDetailViewModel(
    private val userRepo: UserRepo,
    private val feedRepo: FeedRemoteSource,
    val clubRepo: TopicActionRepository,
    val collectRepo: CollectRepository,
    val commentRepo: CommentRepository
) : BaseViewModel() {

    private val emptyValue: Nothing? = null

    /**
     * Sent as the targetId of postComment and as the first argument of loadClubInfo. It is also
     * recorded as content_id in both tracking events.
     */
    var contentId: Int = 0
    /** The feed the viewer opened on; paging past it hides the swipe guide. */
    var startFeedId: Int = 0
    /** Twice the list size once the viewer loops its last page; 0 until then. */
    var loopSize: Int = 0
    /**
     * Sent as the targetType of postComment and as the second argument of loadClubInfo.
     */
    var targetId: Int = 0
    /**
     * clubId and artistId are read only when building the attributes of the Comment tracking
     * event.
     */
    var clubId: Int = 0
    var artistId: Int = 0
    /**
     * Selects the paging branch in preloadFeedData; null or any value outside the four handled
     * cases posts load state 3 and requests nothing.
     */
    var entranceType: ENTRANCE_TYPE? = null
    /**
     * When false, preloadFeedData makes no request and only invokes its callback. Each successful
     * page overwrites it from has_next, and it becomes false if the response has no content.
     */
    var hasNext: Boolean = false
    /**
     * Holds the Job of the most recent preloadFeedData launch and is replaced on every call; it
     * can only be assigned inside this class.
     */
    var loadJob: Job? = null
        private set
    /**
     * Set to true when a preload starts and back to false only after a successful response. Early
     * returns, failed responses and thrown errors leave it true.
     */
    var loading: Boolean = false
    /**
     * This LiveData is the source of truth for the list; feedItems is only a buffer rebuilt from
     * its current value before each new page is appended.
     */
    val feedItemsLiveData = MutableLiveData<List<FeedItem>>()
    val feedItems = mutableListOf<FeedItem>()
    /**
     * HOME paging only: an empty cursor means no request is made. It is replaced by next_cursor
     * from each successful page, or by "" if that field is missing.
     */
    var nextCursor: String = ""
    var feedPage: Int = -1
    /**
     * CLUB paging only: a negative value blocks the request. It is passed unchanged on every page,
     * because no response updates it.
     */
    var feedCursor: Int = -1
    /**
     * ARTIST paging only: a negative value blocks the request, and it is never updated from a
     * response.
     */
    var cursor: Int = -1
    /**
     * Shared by CLUB and ARTIST paging. The request asks for clubPage + 1, and the field is
     * incremented only after success. For example, 0 requests page 1 and becomes 1, while -1
     * blocks paging entirely.
     */
    var clubPage: Int = -1
    /**
     * COLLECT paging: values of 1 or less block the request. Otherwise the current value is
     * requested and then incremented, so 2 requests page 2 and becomes 3.
     */
    var collectPage: Int = -1

    var selectedCommentId: Int = -1
    /**
     * preloadFeedData posts 0 when it starts and 3 on a failed response, an unhandled entrance
     * type or a thrown error.
     */
    val loadStateLiveData = MutableLiveData(0)
    val commentsLiveData = MutableLiveData<List<Any>>()
    val comments = mutableListOf<Any>()
    /**
     * Its value, converted to a string, is sent as the target comment of a reply and recorded as
     * target_comment_id.
     */
    val replyToIdLiveData = MutableLiveData(0)
    /**
     * canSubmitComment refuses while this is exactly 0; resetInputs sets it back to 0.
     */
    val commentTotalLiveData = MutableLiveData(0)
    /**
     * In createReplyComment, a value above 0 is sent as the reply-to user id string; otherwise ""
     * is sent.
     */
    val replyCountLiveData = MutableLiveData(0)
    val inputTextLiveData = MutableLiveData("")
    val draftTextLiveData = MutableLiveData("")
    val titleLiveData = MutableLiveData("")
    val maxInputLength: Int = 240

    var commentCursor: String = ""

    var commentEnabled: Boolean = true
    /**
     * The text actually posted by createComment and createReplyComment, with "" sent when it is
     * null; resetInputs does not clear it.
     */
    val commentDraftLiveData = MutableLiveData<String>()
    val likeCountLiveData = MutableLiveData(0)

    val userName: String get() = userRepo.getIdentifyUrl()

    val userInfoLiveData: LiveData<Resource<UserInfoBean>> get() = userRepo.getUserInfoLiveData()

    /**
     * Reads the cached user info without loading it, so this returns false until that LiveData
     * holds data. Roles 1 and 2 are the only ones that pass.
     */
    fun isManager(): Boolean {
        val userInfo = userInfoLiveData.value?.data?.user_info
        return userInfo?.role == 1 || userInfo?.role == 2
    }

    /**
     * A total of exactly 0 always blocks submission; any other value, including null, defers to
     * the input text. For example, total 3 with input "hi" gives true, total 3 with "" gives
     * false, and total 0 with "hi" gives false.
     */
    fun canSubmitComment(): Boolean {
        val totalCommentCount = commentTotalLiveData.value
        val inputText = inputTextLiveData.value
        return if (totalCommentCount != 0) {
            inputText.isNullOrEmpty().not()
        } else {
            false
        }
    }

    fun preloadFeedData(onRequestFinished: () -> Unit) {
        // Set before the launch so the flag is already true while the coroutine is queued.
        loading = true
        loadJob = launchOnIO(
            block = {
                loadStateLiveData.postValue(0)
                if (!hasNext) {
                    // The block runs on the IO dispatcher, so every callback is switched to Main
                    // before it is invoked.
                    withContext(Dispatchers.Main) {
                        this@FeedDetailViewModel.run { onRequestFinished() }
                    }
                    return@launchOnIO
                }
                when (entranceType) {
                    ENTRANCE_TYPE.HOME -> {
                        if (nextCursor.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                this@FeedDetailViewModel.run { onRequestFinished() }
                            }
                            return@launchOnIO
                        } else {
                            // Cursor-based HOME paging: the saved nextCursor selects the page, and
                            // no page number is tracked.
                            val response = feedRepo.loadHomeFeed(nextCursor)
                            if (ResponseUtils.isSuccess(response).not()) {
                                // On failure the list and the cursor stay as they were, so a later
                                // call retries the same cursor.
                                loadStateLiveData.postValue(3)
                                withContext(Dispatchers.Main) {
                                    this@FeedDetailViewModel.run { onRequestFinished() }
                                }
                                return@launchOnIO
                            } else {
                                loading = false
                                // Rebuilding from the LiveData value before appending keeps the
                                // new page after whatever observers last received. The buffer is
                                // cleared first so nothing is added twice.
                                feedItems.clear()
                                feedItems.addAll(feedItemsLiveData.value ?: arrayListOf())
                                hasNext = response.content?.has_next ?: false
                                // When the response carries no cursor, this becomes "". The next
                                // HOME call then stops at the empty check even if hasNext is still
                                // true.
                                nextCursor = response.content?.next_cursor ?: ""
                                val objectList = response.content?.objects?.toList()
                                // A missing objects list is passed to the factory as null.
                                feedItems.addAll(FeedItemFactory.buildFeedItems(objectList))
                                // A copy is posted so later edits to feedItems cannot alter the
                                // list observers already hold.
                                feedItemsLiveData.postValue(feedItems.toList())
                                withContext(Dispatchers.Main) {
                                    onRequestFinished()
                                }
                            }
                        }
                    }

                    ENTRANCE_TYPE.CLUB -> {
                        // Page -1 (so clubPage + 1 is 0) or a negative feedCursor means paging is
                        // disabled for this entrance.
                        if (clubPage + 1 <= 0 || feedCursor < 0) {
                            withContext(Dispatchers.Main) {
                                this@FeedDetailViewModel.run { onRequestFinished() }
                            }
                            return@launchOnIO
                        } else {
                            // The same feedCursor is sent with every page; only the page number
                            // advances.
                            val response = feedRepo.loadClubFeedPage(clubPage + 1, feedCursor)
                            if (ResponseUtils.isSuccess(response).not()) {
                                loadStateLiveData.postValue(3)
                                withContext(Dispatchers.Main) {
                                    this@FeedDetailViewModel.run { onRequestFinished() }
                                }
                                return@launchOnIO
                            } else {
                                loading = false
                                // Incremented only after success, so a failed page is requested
                                // again with the same number.
                                clubPage += 1
                                feedItems.clear()
                                feedItems.addAll(feedItemsLiveData.value ?: arrayListOf())
                                hasNext = response.content?.has_next ?: false
                                val objectList = response.content?.objects?.toList()
                                feedItems.addAll(FeedItemFactory.buildFeedItems(objectList))
                                feedItemsLiveData.postValue(feedItems.toList())
                                withContext(Dispatchers.Main) {
                                    onRequestFinished()
                                }
                                return@launchOnIO
                            }
                        }
                    }

                    ENTRANCE_TYPE.ARTIST -> {
                        // Uses the same page counter as CLUB but gates on cursor instead of
                        // feedCursor.
                        if (clubPage + 1 <= 0 || cursor < 0) {
                            withContext(Dispatchers.Main) {
                                this@FeedDetailViewModel.run { onRequestFinished() }
                            }
                            return@launchOnIO
                        } else {
                            // ARTIST pages come from loadClubFeed with cursor, not from
                            // loadClubFeedPage.
                            val response = feedRepo.loadClubFeed(clubPage + 1, cursor)
                            if (ResponseUtils.isSuccess(response).not()) {
                                loadStateLiveData.postValue(3)
                                withContext(Dispatchers.Main) {
                                    this@FeedDetailViewModel.run { onRequestFinished() }
                                }
                                return@launchOnIO
                            } else {
                                loading = false
                                clubPage += 1
                                feedItems.clear()
                                feedItems.addAll(feedItemsLiveData.value ?: arrayListOf())
                                hasNext = response.content?.has_next ?: false
                                val objectList = response.content?.objects?.toList()
                                feedItems.addAll(FeedItemFactory.buildFeedItems(objectList))
                                feedItemsLiveData.postValue(feedItems.toList())
                                withContext(Dispatchers.Main) {
                                    onRequestFinished()
                                }
                                return@launchOnIO
                            }
                        }
                    }

                    ENTRANCE_TYPE.COLLECT -> {
                        // For example, collectPage 1 skips the request, while 2 requests page 2.
                        if (collectPage <= 1) {
                            withContext(Dispatchers.Main) {
                                this@FeedDetailViewModel.run { onRequestFinished() }
                            }
                            return@launchOnIO
                        } else {
                            val response = collectRepo.getFeedCollects(collectPage)
                            if (ResponseUtils.isSuccess(response).not()) {
                                loadStateLiveData.postValue(3)
                                withContext(Dispatchers.Main) {
                                    this@FeedDetailViewModel.run { onRequestFinished() }
                                }
                                return@launchOnIO
                            } else {
                                loading = false
                                collectPage += 1
                                feedItems.clear()
                                feedItems.addAll(feedItemsLiveData.value ?: arrayListOf())
                                hasNext = response.content?.has_next ?: false
                                val objectList = response.content?.objects?.toList()
                                // Collect objects are first converted by CollectFeedMapper and
                                // then built into feed items like the other sources.
                                val collectFeeds = CollectFeedMapper.toFeedItems(objectList)
                                feedItems.addAll(FeedItemFactory.buildFeedItems(collectFeeds.toList()))
                                feedItemsLiveData.postValue(feedItems.toList())
                                withContext(Dispatchers.Main) {
                                    onRequestFinished()
                                }
                                return@launchOnIO
                            }
                        }
                    }

                    else -> {
                        // Reached for a null entranceType; no request is made.
                        loadStateLiveData.postValue(3)
                        withContext(Dispatchers.Main) {
                            this@FeedDetailViewModel.run { onRequestFinished() }
                        }
                        return@launchOnIO
                    }
                }
            },
            onError = {
                loadStateLiveData.postValue(3)
                withContext(Dispatchers.Main) {
                    // An exception thrown by any request also ends with load state 3 and the
                    // callback invoked on Main.
                    this@FeedDetailViewModel.run { onRequestFinished() }
                }
            }
        )
    }

    /**
     * Uses setValue, so it must be called on the main thread. It leaves commentDraftLiveData,
     * titleLiveData and the comment list unchanged.
     */
    fun resetInputs() {
        commentTotalLiveData.value = 0
        replyCountLiveData.value = 0
        inputTextLiveData.value = ""
        draftTextLiveData.value = ""
    }

    /**
     * likeComment, unlikeComment, likeReply and unlikeReply share one shape. Each hands the id and
     * callback to its own helper on the IO dispatcher and routes any thrown exception to a
     * matching error helper.
     */
    fun likeComment(commentId: Int, onFinished: () -> Unit) {
        launchOnIO(
            block = {
                likeCommentBody(commentId, onFinished)
            },
            onError = {
                ignoreLikeCommentError(it)
            }
        )
    }

    fun unlikeComment(commentId: Int, onFinished: () -> Unit) {
        launchOnIO(
            block = {
                onCommentUnlike(commentId, onFinished)
            },
            onError = {
                onCommentUnlikeError(it)
            }
        )
    }

    /**
     * The reply id is sent as a string to updateComment. applyReplyCommentDelete runs on Main only
     * if that call returns without throwing, and it receives this view model.
     */
    fun deleteReply(commentId: Int, onReplyCommentDelete: () -> Unit) {
        launchOnIO(
            block = {
                commentRepo.updateComment(commentId.toString())
                withContext(Dispatchers.Main) {
                    applyReplyCommentDelete(this@FeedDetailViewModel, onReplyCommentDelete, commentId)
                }
            },
            onError = {
                onReplyCommentDeleteFailed(this, it)
            }
        )
    }

    fun likeReply(commentId: Int, onFinished: () -> Unit) {
        launchOnIO(
            block = {
                replyCommentLike(commentId, onFinished)
            },
            onError = {
                replyCommentLikeFailure(it)
            }
        )
    }

    fun unlikeReply(commentId: Int, onFinished: () -> Unit) {
        launchOnIO(
            block = {
                replyCommentUnlike(commentId, onFinished)
            },
            onError = {
                replyCommentUnlikeFailure(it)
            }
        )
    }

    /**
     * comments is cleared on the IO dispatcher before switching to Main. removeCommentAndReplies
     * then runs only if deleteComment returned without throwing.
     */
    fun deleteComment(commentId: Int, onCommentDelete: () -> Unit) {
        launchOnIO(
            block = {
                commentRepo.deleteComment(commentId.toString())
                comments.clear()
                withContext(Dispatchers.Main) {
                    removeCommentAndReplies(commentId, onCommentDelete)
                }
            },
            onError = {
                ignoreCommentDeleteError(it)
            }
        )
    }

    /**
     * Posts commentDraftLiveData and records a Comment tracking event on success before the
     * main-thread update. Any other response goes to handleCreateCommentError with both the verify
     * and the error callbacks.
     */
    fun createComment(onCreateSucceed: () -> Unit, onCreateError: () -> Unit, onNeedVerify: () -> Unit) {
        launchOnIO(
            block = {
                val commentResponse = commentRepo.postComment(
                    targetId = contentId.toString(),
                    targetType = targetId.toString(),
                    content = commentDraftLiveData.value ?: ""
                )
                if (ResponseUtils.isSuccess(commentResponse)) {
                    // Object here is the imported response type. If the content is non-null and of
                    // a different type, the cast throws, and handleCreateCommentException receives
                    // that exception instead.
                    val commentContent = commentResponse?.content as Object?

                    val attrs = mapOf(
                        "club_id" to clubId,
                        "artist_id" to artistId,
                        "content_id" to contentId,
                        "content_category" to "刷刷",
                        "comment_id" to (commentContent?.id ?: 0),
                        "comment_text" to (commentDraftLiveData.value ?: "")
                    )
                    // Tracking runs before applyCreatedComment; if it throws, the exception goes
                    // to the error handler and the success update never runs.
                    AppHelper.trackEvent(
                        event = "Comment",
                        properties = attrs
                    )
                    withContext(Dispatchers.Main) {
                        applyCreatedComment(commentResponse, onCreateSucceed)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        handleCreateCommentError(commentResponse, onNeedVerify, onCreateError)
                    }
                }
            },
            onError = {
                handleCreateCommentException(it, onCreateError)
            }
        )
    }

    /**
     * For example, with replyToIdLiveData at 12 and replyCountLiveData at 57, the reply targets
     * comment "12" and user "57"; with a count of 0, "" is sent as the user.
     */
    fun createReplyComment(onCreateSucceed: () -> Unit, onCreateError: () -> Unit, parentCommentId: Int) {
        launchOnIO(
            block = {
                val targetCommentId = replyToIdLiveData.value.toString()
                val replyToUserId = if ((replyCountLiveData.value ?: 0) > 0) {
                    replyCountLiveData.value.toString()
                } else {
                    ""
                }
                val replyResponse = commentRepo.replyToComment(
                    targetCommentId,
                    replyToUserId,
                    commentDraftLiveData.value ?: ""
                )
                if (ResponseUtils.isSuccess(replyResponse)) {
                    // The cast to RepliesItem throws for non-null content of another type, and the
                    // onError handler then calls createReplyCommentError.
                    val commentContent = replyResponse?.content as RepliesItem?
                    val attrs = mapOf(
                        "content_id" to contentId,
                        "content_category" to "刷刷",
                        "reply_id" to (commentContent?.id ?: 0),
                        "reply_text" to (commentDraftLiveData.value ?: ""),
                        "target_comment_id" to replyToIdLiveData.value.toString()
                    )
                    AppHelper.trackEvent(
                        event = "CommentReply",
                        properties = attrs
                    )
                    withContext(Dispatchers.Main) {
                        // parentCommentId is used only here, passed to applyCreatedReply on Main.
                        applyCreatedReply(replyResponse, onCreateSucceed, parentCommentId)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        handleCreateReplyError(replyResponse, onCreateError)
                    }
                }
            },
            onError = {
                createReplyCommentError(onCreateError)
            }
        )
    }

    /**
     * exchangeFeedCollect and exchangeFeedLike pass the item and the requested state to their
     * helpers on IO, and send any thrown exception to their error helpers.
     */
    fun exchangeFeedCollect(item: FeedItem, collected: Boolean) {
        launchOnIO(
            block = {
                exchangeFeedCollectBody(item, collected)
            },
            onError = {
                exchangeFeedCollectError(it)
            }
        )
    }

    fun exchangeFeedLike(item: FeedItem, liked: Boolean) {
        launchOnIO(
            block = {
                exchangeFeedLikeBody(item, liked)
            },
            onError = {
                exchangeFeedLikeError(it)
            }
        )
    }

    /**
     * After an exception, onFetchFinished is handed to markCommentsLoaded on Main rather than
     * dropped.
     */
    fun fetchCommentData(isRefresh: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO(
            block = {
                fetchCommentDataBody(isRefresh, onFetchFinished)
            },
            onError = {
                withContext(Dispatchers.Main) {
                    markCommentsLoaded(onFetchFinished)
                }
            }
        )
    }

    /**
     * Only a successful loadClubInfo response reaches applyUserClubAvatar. On any other response
     * nothing here runs, and onFetchAvatarFinished is passed nowhere else.
     */
    fun fetchUserClubInfo(onFetchAvatarFinished: () -> Unit) {
        launchOnIO(
            block = {
                val clubInfoResponse = commentRepo.loadClubInfo(contentId, targetId)
                if (ResponseUtils.isSuccess(clubInfoResponse)) {
                    withContext(Dispatchers.Main) {
                        applyUserClubAvatar(clubInfoResponse, onFetchAvatarFinished)
                    }
                }
            },
            onError = {
                ignoreUserClubInfoError(it)
            }
        )
    }
}
