/*
 * Backs a chat feature with three in-memory lists: the conversations, the messages of one
 * conversation, and the media picked for the next send. After each change, a copy of the list is
 * posted to its LiveData. Requests run through launchOnIO. Message entries become
 * SocialMessageLocal or SocialMessageRemote rows, depending on whether the sender matches
 * userIdLiveData. Callbacks are switched back to the main dispatcher. Paging state lives in
 * conversationPage and messagePage, and conversationIdLiveData must hold a value before
 * sendMessage runs.
 */
package com.brarotia.club.module.setting.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.feature.SocialRepository
import app.moment.repository.MomentMediaRepository
import com.brarotia.club.module.setting.response.SocialMessageItem
import com.brarotia.club.module.setting.response.SocialMessageLocal
import com.brarotia.club.module.setting.response.SocialMessageRemote
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.post.model.PostAddItem
import chat.AudioMessage
import chat.ImageMessage
import network.ResponseUtils

/**
 * Manages social messages, including conversations and individual messages.
 *
 * @property messageRepo Repository for social messaging operations.
 * @property mediaUploader Repository for media file operations.
 * @property userRepo Repository for user information.
 */
class SocialMessagesViewModel(
    private val messageRepo: SocialRepository,       // 消息仓库
    val mediaUploader: MomentMediaRepository,   // 媒体文件仓库
    private val userRepo: UserRepo               // 用户仓库
) : BaseViewModel() {

    /**
     * Holds the job of the latest uploadMedia call so cancelUpload can stop it; a new upload
     * overwrites the reference without cancelling the previous job.
     */
    private var uploadJob: Job? = null              // 上传任务

    /**
     * Accumulates the results of every getConversations page; only a refresh that returns at least
     * one result clears it.
     */
    private val conversations = mutableListOf<Any>()
    val conversationsLiveData: MutableLiveData<List<Any>> = MutableLiveData()   // 会话列表

    /**
     * Older pages are inserted at the head by getMessages and sent messages are appended at the
     * tail; every image of an image message becomes its own row.
     */
    private val messages = mutableListOf<Any>()
    val messagesLiveData: MutableLiveData<List<Any>> = MutableLiveData()        // 消息列表

    /**
     * Never left empty by removeMediaItem: a PostAddItem entry is put back whenever the last item
     * is removed.
     */
    private val mediaItems = mutableListOf<Any>()
    val mediaItemsLiveData: MutableLiveData<List<Any>> = MutableLiveData()      // 多媒体列表

    val conversationIdLiveData = MutableLiveData<Int>()
    val messageIdLiveData = MutableLiveData<Int>()
    val unreadCountLiveData = MutableLiveData<Int>(0)

    private val conversationFirstPage = 1
    /**
     * Advanced by one after each successful response whose next field is non-empty, before that
     * page's results are applied.
     */
    var conversationPage = conversationFirstPage                                // 会话页码
    val conversationPageSize = 100

    /**
     * Set once in init; getMessages compares each sender_id against it to choose the row type.
     */
    val userIdLiveData = MutableLiveData<Int>()                                 // 当前用户ID

    private val messageFirstPage = 1
    var messagePage = messageFirstPage                                          // 消息页码
    val messagePageSize = 100


    /**
     * postValue delivers the starting list later on the main thread, while userIdLiveData is set
     * directly and is readable at once.
     */
    init {
        mediaItems.add(PostAddItem())
        mediaItemsLiveData.postValue(mediaItems.toList())
        userIdLiveData.value = currentUserId
    }

    /** 获取当前用户ID */
    val currentUserId: Int
        get() {
            // Yields 0 when no user info has loaded or any field along the path is null.
            val user = userRepo.getUserInfoLiveData().value
            return user?.data?.user_info?.id ?: 0
        }

    /** 获取所有图片URL */
    val imageUrls: List<String>
        get() {
            // Recomputed on every read: rows are walked in list order and null image_url values
            // are skipped, so a three-image message adds three URLs and a text message adds none.
            val urls = mutableListOf<String>()
            messages.forEach { m ->
                when (m) {
                    is SocialMessageLocal -> m.image_url?.let { urls.add(it) }
                    is SocialMessageRemote -> m.image_url?.let { urls.add(it) }
                }
            }
            return urls
        }

    /** 获取消息数量 */

    val messageCount: Int
        get() = messages.size

    /** 更新媒体项 */
    fun updateMedia(type: Int, newMediaList: List<Uri>?, videoDuration: Int?) {
        // A null list keeps the current items but still republishes them; any type other than 1 or
        // 2 leaves the list empty.
        if (newMediaList != null) {
            mediaItems.clear()
            when (type) {
                1 -> {
                    newMediaList.forEach { uri -> mediaItems.add(ImageMessage(uri)) }
                    // The placeholder follows the images only while under nine entries: three
                    // images give four entries, nine images give nine.
                    if (mediaItems.size < 9) mediaItems.add(PostAddItem())
                }

                2 -> {
                    // Audio entries all share videoDuration and get no placeholder.
                    newMediaList.forEach { uri -> mediaItems.add(AudioMessage(uri, videoDuration)) }
                }
            }
        }
        mediaItemsLiveData.postValue(mediaItems.toList())

    }

    /** 移除媒体项 */
    fun removeMediaItem(index: Int, onRemoved: ((Int) -> Unit)?) {
        // An index outside the list makes removeAt throw before anything is posted.
        mediaItems.removeAt(index)
        if (mediaItems.size == 0) mediaItems.add(PostAddItem())
        mediaItemsLiveData.postValue(mediaItems.toList())
        // Receives the size after the placeholder is re-added, so removing the only remaining item
        // reports 1, not 0.
        onRemoved?.invoke(mediaItems.size)
    }

    /** 标记消息已读 */
    fun messageMarkRead(conversation_id: Int, onRequestFinished: (Boolean) -> Unit) {
        // Both an unsuccessful response and an exception report false; only a successful response
        // reports true.
        launchOnIO({
            val response = messageRepo.markMessagesRead(conversation_id)
            if (ResponseUtils.isSuccess(response)) {
                withContext(Dispatchers.Main) { onRequestFinished(true) }
            } else {
                withContext(Dispatchers.Main) { onRequestFinished(false) }
            }
        }, { _ ->
            withContext(Dispatchers.Main) { onRequestFinished(false) }
        })

    }

    /** 发送消息 */
    fun sendMessage(
        messageType: Int,
        content: String,
        idents: List<String>,
        audio_length: Int?,
        onRequestFinished: ((Boolean, SocialMessageItem?, Int?) -> Unit)
    ) {
        launchOnIO({
            // Read when the coroutine runs, not when sendMessage is called.
            val conversationId = conversationIdLiveData.value!!
            // 1. 网络请求
            val response = messageRepo.sendMessage(conversationId, messageType, content, idents, audio_length)
            if (ResponseUtils.isSuccess(response)) {
                val responseItem = response.content
                responseItem?.let {
                    // 2. 更新UI
                    if (it.type == 1) {
                        it.content_info?.images?.forEachIndexed { index, image ->
                            val localItem = SocialMessageLocal(it, index, image.url_pattern)
                            messages.add(localItem)
                        }
                    } else {
                        val localItem = SocialMessageLocal(it, null, null)
                        messages.add(localItem)
                    }
                    messagesLiveData.postValue(messages.toList())

                    // 3. 回调函数
                    withContext(Dispatchers.Main) { onRequestFinished(true, it, messageCount - 1) }
                }
            } else {
                // On failure the third argument carries the response code. On success it carries
                // the position of the message just sent, the last in the list.
                withContext(Dispatchers.Main) { onRequestFinished(false, null, response.code?.toIntOrNull()) }
            }
        }, { _ ->
            withContext(Dispatchers.Main) { onRequestFinished(false, null, null) }
        })
    }

    /** 上传媒体文件 */
    fun uploadMedia(key: String, list: List<Uri>?, onBeginUpload: ((Int) -> Unit), onRequestFinished: ((Boolean, List<String>?) -> Unit)) {
        // A null list is passed on as an empty one; an exception reports false with no URLs.
        uploadJob = launchOnIO({
            uploadMediaItems(key, list.orEmpty(), onBeginUpload, onRequestFinished)
        }, { _ ->
            withContext(Dispatchers.Main) { onRequestFinished(false, null) }
        })

    }

    /** 取消上传 */
    fun cancelUpload() { uploadJob?.cancel()  }

    /** 加载会话列表 */
    fun getConversations(refresh: Boolean, onRequestFinished: ((Boolean) -> Unit)) {
        launchOnIO({
            // Always requests conversationPage, so a refresh fetches whatever page the counter has
            // reached.
            val response = messageRepo.getConversations(conversationPage, conversationPageSize)

            var hasNextPage = true
            if (ResponseUtils.isSuccess(response)) {
                val responseItem = response.content
                responseItem?.let {
                    if (!it.next.isNullOrEmpty()) {
                        hasNextPage = true
                        conversationPage += 1
                    } else hasNextPage = false
                }
                val results = response.content?.results
                if (results != null) {
                    // A refresh that returns no results keeps the existing list and posts nothing,
                    // but still reports hasNextPage.
                    if (refresh && results.isEmpty() ) {
                        withContext(Dispatchers.Main) { onRequestFinished(hasNextPage) }
                    } else {
                        // Without refresh, results are appended after earlier pages.
                        if (refresh) conversations.clear()
                        conversations.addAll(results)
                        conversationsLiveData.postValue(conversations.toList())
                        withContext(Dispatchers.Main) { onRequestFinished(hasNextPage) }
                    }
                } else withContext(Dispatchers.Main) { onRequestFinished(hasNextPage) }
            } else withContext(Dispatchers.Main) { onRequestFinished(false) }
        }, { _ ->
            withContext(Dispatchers.Main) { onRequestFinished(false) }
        })
    }

    /** 加载未读消息数量 */
    fun getMessageUnreadCount(onRequestFinished: ((Boolean, Int?) -> Unit)) {
        launchOnIO({
            val response = messageRepo.getUnreadMessageCount()
            if (ResponseUtils.isSuccess(response)) {
                val responseData = response.content
                // When content is null, no callback is invoked.
                responseData?.let { withContext(Dispatchers.Main) { onRequestFinished(true, it.count) } }
            } else withContext(Dispatchers.Main) { onRequestFinished(false, null) }
        }, { _ ->
            withContext(Dispatchers.Main) { onRequestFinished(false, null) }
        })

    }

    /** 加载消息列表 */
    fun getMessages(onRequestFinished: (Boolean, Boolean?) -> Unit) {
        launchOnIO({
            // messageIdLiveData and conversationIdLiveData may be null here and are passed to the
            // repository unchanged.
            val response = messageRepo.getMessages(messagePage, messagePageSize, messageIdLiveData.value, conversationIdLiveData.value)
            if (ResponseUtils.isSuccess(response)) {
                var hasNextPage = true
                val responseData = response.content
                if (responseData != null) {
                    if (!responseData.next.isNullOrEmpty()) {
                        messagePage += 1
                    } else hasNextPage = false
                    // Each result is inserted at index 0 in turn, so a page [A, B, C] ends up as
                    // C, B, A ahead of the rows already present.
                    responseData.results.forEach { message ->
                        if (message.sender_id == userIdLiveData.value) {
                            // index counts over the reversed image list, so for images [x, y, z]
                            // the row for x gets 2 and z gets 0, whereas sendMessage gives x 0.
                            if (message.type == 1) {
                                // 倒序遍历，逐个插入列表头部后图片保持原有顺序
                                message.content_info?.images?.reversed()?.forEachIndexed { index, image ->
                                    val localMessage = SocialMessageLocal(message, index, image.url_pattern)
                                    messages.add(0, localMessage)
                                }
                            } else {
                                val localMessage = SocialMessageLocal(message, null, null)
                                messages.add(0, localMessage)
                            }
                        } else {
                            // Same insertion as the branch above, producing SocialMessageRemote
                            // rows for senders other than the current user.
                            if (message.type == 1) {
                                message.content_info?.images?.reversed()?.forEachIndexed { index, image ->
                                    val remoteMessage = SocialMessageRemote(message, index, image.url_pattern)
                                    messages.add(0, remoteMessage)
                                }
                            } else {
                                val remoteMessage= SocialMessageRemote(message, null, null)
                                messages.add(0, remoteMessage)
                            }
                        }
                    }
                    messagesLiveData.postValue(messages.toList())
                }
                // Reached on any successful response; with null content, nothing is added and
                // hasNextPage stays true.
                withContext(Dispatchers.Main) { onRequestFinished(true, hasNextPage) }
            } else withContext(Dispatchers.Main) { onRequestFinished(false, null) }
        }, { _ ->
            withContext(Dispatchers.Main) { onRequestFinished(false, null) }
        })

    }


}
