package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.MomentRepository
import app.data.HomeRepository
import app.inject.CollectRepository
import app.data2.TopicActionRepository
import app.data2.DetailRepository
import artists.TopicApi
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import comment.model.ValueHolder
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.utils.EventTracker
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import network.ResponseUtils
import club.ClubRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MomentDetailViewModel : BaseViewModel(), ClubActionListener {

    private val clubRepo = DetailRepository()
    private val commentRepo = CollectRepository()
    private val contentRepo = MomentRepository()
    private val clubApi = ClubRepository()
    private val likeRepo = TopicActionRepository()
    private val clubRepo2 = HomeRepository()
    private val userRepo = UserRepo()
    private val replyRepo = TopicApi()

    private var contentId : Int = 0
    private var clubId : Int? = null
    private var currentClubId : Int? = null
    private var contentCategory : String? = null

    private var artistId : Int = 0

    private val items2 = mutableListOf<Any>()

    private var blocked = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>(false)
    private val empty = MutableLiveData<Boolean>(false)

    private val commentCountLive = MutableLiveData<Int>()
    private val collectLive = MutableLiveData<Int>()

    private val commentTotalLiveData = MutableLiveData<Int>()
    private val childCommentIdLiveData = MutableLiveData<Int>()

    private val commentEnabledLive = MutableLiveData<Boolean>()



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
                    EventTracker.trackEvent(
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


}
