/*
 * Backs a chat screen that works either as a club chatroom or as a one-to-one conversation,
 * sending, paging, deleting and hiding messages through the injected repositories. Setup goes
 * through fetchChatroomConfig or startConversation. Each fills the club, title and id fields and
 * then starts the matching message fetch, and later sends and deletes depend on those ids. Network
 * work runs in launchOnIO blocks, while every change to the shown list hops to the main thread,
 * copies messagesLiveData into the shared messages buffer, edits it and publishes a new list. Each
 * rebuild, except moment hiding and clearing, strips old ChatTimeBean entries and inserts new ones
 * wherever consecutive messages are more than an hour apart.
 */
package com.brarotia.club.module.personal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chat.ChatBean
import chat.ChatInRightTextBean
import chat.ChatTimeBean
import chat.FeedItemMapper
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import app.data.HomeRepository
import events.MomentRemovedEvent
import app.image.buildResizedUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.message.MessageRepository
import network.isSuccess
import app.data2.DetailRepository
import app.util.dpToPx
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class ChatViewModel(
    private val userRepo: UserRepo,
    private val chatRepo: MessageRepository,
    private val remoteConfigApi: HomeRepository,
    private val videoApi: DetailRepository,
) : BaseViewModel() {

    companion object {
        /**
         * One hour in milliseconds; two consecutive messages further apart than this get a
         * ChatTimeBean separator between them.
         */
        private const val TIME_INTERVAL = 60 * 60 * 1000L
        /**
         * Number of messages requested per page by both fetch methods.
         */
        private const val PAGE_SIZE = 15
    }

    /** 是否是翻页 **/
    var paging = false

    /** 需要用到的会话/群聊id **/
    var chatroomId: Int? = null
    /**
     * Filled from the conversation detail or the chatroom config; fetchChatroomConfig checks it
     * together with clubName to decide whether onInitPage must run.
     */
    var clubId: Int? = null

    /** 俱乐部名称 **/
    var clubName: String? = null

    /** 会话id **/
    var conversationId: Int? = null

    /** 只针对会话，是否需要顯示歡迎文字 **/
    var shouldShowWelcomeMessage = false

    var open = false

    /** 消息流 **/
    val messagesLiveData = MutableLiveData<List<Any>>()
    /**
     * Scratch buffer rebuilt on the main thread from messagesLiveData before every change;
     * messagesLiveData, not this list, holds the shown state, so edits made here alone are never
     * seen.
     */
    private val messages = mutableListOf<Any>()

    /** 页面状态 3加载失败，5接口返回 */
    val pageState = MutableLiveData(0)

    /** 输入框数据 */
    val inputText = MutableLiveData<String>()

    /** 是否订阅 */
    val subscribed = MutableLiveData<Boolean>()

    /** 对话名称/群聊名称  */
    val title = MutableLiveData<String>()

    /** 加载状态 */
    val loading = MutableLiveData(false)

    /** 能否发送消息 **/
    val canSend = MutableLiveData(false)

    /**
     * Read only by deleteMessage, to choose between delete and recall.
     */
    val chatType = MutableLiveData(0)

    /**
     * Name of the other user, set by startConversation; rename falls back to it when the remark is
     * cleared.
     */
    var userName: String? = ""

    /** 分页参数 */
    var hasNext = true
    /**
     * Cursor for the next older page, shared by the chatroom and conversation paths; empty means
     * no page has returned a cursor yet.
     */
    var nextCursor = ""
    /**
     * Looks up the repository's LiveData on each access; its current value supplies the own user
     * id for new and mapped messages, or 0 when it is not loaded.
     */
    val userInfoLiveData: LiveData<Resource<UserInfoBean>> get() = userRepo.getUserInfoLiveData()

    /**
     * Sends the text from inputText to the chatroom and appends the returned message at the end of
     * the list. The text is read before the coroutine starts, so later edits to the input do not
     * change what is sent. Nothing happens, and onSendSucceed is not called, when chatroomId is
     * null, the text is null or empty, or the response is not a success.
     */
    fun sendChatroomMessage(onSendSucceed: (String) -> Unit) {
        val content = inputText.value
        launchOnIO({
            if (chatroomId == null) return@launchOnIO

            if (content.isNullOrEmpty()) return@launchOnIO

            val response = chatRepo.sendMessage(chatroomId!!, 0, content)
            if (response.isSuccess()) {

                val data = response.content
                val text = data?.text ?: ""
                val avatar = buildResizedUrl(
                    url = data?.user?.avatar?.url_pattern ?: "",
                    width = dpToPx(48),
                    height = dpToPx(48),
                )

                // chatroom 不显示 name
                val item = ChatInRightTextBean(
                    text = text,
                    avatarUrl = avatar,
                    messageID = data?.id ?: 0,
                    time = data?.create_time ?: 0L,
                    momentID = "", // chatroom 不显示 name
                    userID = userInfoLiveData.value?.data?.user_info?.id ?: 0
                )

                // List edits and setValue run on the main thread, which LiveData.setValue
                // requires; the shown list is copied into messages first so the new item lands
                // after everything already displayed.
                withContext(Dispatchers.Main) {
                messages.clear()
                messagesLiveData.value?.let { messages.addAll(it) }
                messages.add(item)
                // Old time separators are dropped and rebuilt from scratch, so they never pile up
                // across updates.
                val displayList = messages
                    .filter { it !is ChatTimeBean }
                    .toMutableList()
                var count = 0
                var lastTime = 0L
                // With no older page left, the first message also gets a header at the top, and
                // every later insert index shifts by one to step over it.
                val insertTopTime = !hasNext
                messages.filter { it !is ChatTimeBean }
                    .toMutableList().forEachIndexed { index, any ->
                        if (any is ChatBean) {
                            // A lastTime of 0 means no ChatBean has been seen yet, so the first
                            // one seeds it; items that are not ChatBean keep their place and only
                            // take up an index.
                            if (lastTime == 0L) {
                                lastTime = any.time
                                if (!hasNext) displayList.add(0, ChatTimeBean(any.time))
                            }

                            // Example with hasNext false and times 10:00, 10:30 and 12:00: the
                            // first message puts a header at 0, and 10:30 is within the hour.
                            // 12:00 is 90 minutes after 10:30, so a header goes in at index 2 + 0
                            // + 1 = 3, giving [T, A, B, T, C]. count then keeps later indices in
                            // step.
                            if (abs(any.time - lastTime) > TIME_INTERVAL) {
                                displayList.add(index + count + if (insertTopTime) 1 else 0, ChatTimeBean(any.time))
                                count++
                            }
                            lastTime = any.time
                        }
                    }
                messagesLiveData.value = displayList.toMutableList()
                }
                withContext(Dispatchers.Main) { onSendSucceed(content) }
            }
        }, { })
    }

    /**
     * Same flow as sendChatroomMessage but through sendTextMessage; it also keys the request on
     * chatroomId, not conversationId.
     */
    fun sendConversationMessage(onSendSucceed: (String) -> Unit) {
        val content = inputText.value
        launchOnIO({
            if (chatroomId == null) return@launchOnIO

            if (content.isNullOrEmpty()) return@launchOnIO

            val response = chatRepo.sendTextMessage(chatroomId!!, content)
            if (response.isSuccess()) {

                val data = response.content
                val text = data?.text ?: ""
                val avatar = buildResizedUrl(
                    url = data?.user?.avatar?.url_pattern ?: "",
                    width = dpToPx(48),
                    height = dpToPx(48),
                )


                // 单独聊天不显示 name
                val item = ChatInRightTextBean(
                    text = text,
                    avatarUrl = avatar,
                    messageID = data?.id ?: 0,
                    time = data?.create_time ?: 0L,
                    momentID = "", // 单独聊天不显示 name
                    userID = userInfoLiveData.value?.data?.user_info?.id ?: 0
                )

                // Separators are rebuilt exactly as in sendChatroomMessage; a change to that rule
                // has to be made in every copy of this block in the class.
                withContext(Dispatchers.Main) {
                messages.clear()
                messagesLiveData.value?.let { messages.addAll(it) }
                messages.add(item)
                val displayList = messages
                    .filter { it !is ChatTimeBean }
                    .toMutableList()
                var count = 0
                var lastTime = 0L
                val insertTopTime = !hasNext
                messages.filter { it !is ChatTimeBean }
                    .toMutableList().forEachIndexed { index, any ->
                        if (any is ChatBean) {
                            if (lastTime == 0L) {
                                lastTime = any.time
                                if (!hasNext) displayList.add(0, ChatTimeBean(any.time))
                            }

                            if (abs(any.time - lastTime) > TIME_INTERVAL) {
                                displayList.add(index + count + if (insertTopTime) 1 else 0, ChatTimeBean(any.time))
                                count++
                            }
                            lastTime = any.time
                        }
                    }
                messagesLiveData.value = displayList.toMutableList()
                }
                withContext(Dispatchers.Main) { onSendSucceed(content) }
            }
        }, { })
    }

    /** Whether older pages may still be fetched: false stops the paging. */
    fun setLoadMoreEnabled(enabled: Boolean) {
        // With hasNext false, both fetch methods skip the network and only call back, and
        // separator rebuilding adds a header above the first message.
        hasNext = enabled
    }

    /**
     * Empties both the buffer and the shown list; it uses setValue, so it must be called on the
     * main thread.
     */
    fun clearMessages() {
        messages.clear()
        messagesLiveData.value = messages.toMutableList()
    }

    /**
     * Sets the remark for chatroomId. On success, an empty name shows userName again as the title
     * and any other name becomes the title. Failures are silent and the callback is not called.
     */
    fun rename(name: String, onRenameSucceed: () -> Unit) {
        launchOnIO({
            if (chatroomId == null) return@launchOnIO

            val response = chatRepo.updateRemark(chatroomId!!, name)
            if (response.isSuccess()) {

                if (name.isEmpty()) title.postValue(userName)
                else title.postValue(name)

                withContext(Dispatchers.Main) { onRenameSucceed() }
            }
        }, { })
    }

    /**
     * Loads the conversation detail and stores the club, conversation id, welcome flag and user
     * name. It sets the title to the remark, or else the user name, then chains into
     * fetchConversationMessage, which needs the conversationId set here.
     */
    fun startConversation(onRequestSucceed: () -> Unit, onRequestFailed: () -> Unit) {
        launchOnIO({
            if (chatroomId == null) return@launchOnIO

            val response = chatRepo.getConversationDetail(chatroomId!!)
            // 5 is posted as soon as a response arrives, before success is checked; a failure then
            // overwrites it with 3.
            pageState.postValue(5)
            if (response.isSuccess()) {
                clubId = response.content?.club?.club_info?.id
                clubName = response.content?.club?.club_info?.name
                conversationId = response.content?.conversationID
                shouldShowWelcomeMessage = response.content?.should_show_welcome_message ?: false
                userName = response.content?.user?.name
                subscribed.postValue(response.content?.club?.membership_status?.subscribed)
                if (response.content?.remark.isNullOrEmpty()) title.postValue(response.content?.user?.name)
                else title.postValue(response.content?.remark ?: "")

                // Starts a separate coroutine; onRequestSucceed is called by that fetch, not here.
                fetchConversationMessage(onRequestSucceed)

            } else {
                pageState.postValue(3)
                withContext(Dispatchers.Main) { onRequestFailed() }
            }
        }, { exception ->
            pageState.postValue(3)
            withContext(Dispatchers.Main) { onRequestFailed() }
        })
    }

    /** 删除或者撤回 **/
    fun deleteMessage(messageId: Int) {
        // On success, the message with that id is dropped from the shown list and the separators
        // are recomputed, so a header whose gap depended on the removed message may move or
        // vanish. On failure the list is left as it is.
        launchOnIO({
            // `chatType` 1 deletes the message. Any other value, including the initial 0,
            // recalls it.
            val response = if (chatType.value == 1) chatRepo.deleteMessage(messageId) else chatRepo.recallMessage(messageId)
            if (response.isSuccess()) {
                withContext(Dispatchers.Main) {
                messages.clear()
                messagesLiveData.value?.let { messages.addAll(it) }
                val displayList = messages
                    .filter { !(it is ChatBean && it.messageID == messageId) }
                    .filter { it !is ChatTimeBean }
                    .toMutableList()
                var count = 0
                var lastTime = 0L
                val insertTopTime = !hasNext
                messages.filter { !(it is ChatBean && it.messageID == messageId) }
                    .filter { it !is ChatTimeBean }
                    .toMutableList().forEachIndexed { index, any ->
                        if (any is ChatBean) {
                            if (lastTime == 0L) {
                                lastTime = any.time
                                if (!hasNext) displayList.add(0, ChatTimeBean(any.time))
                            }

                            if (abs(any.time - lastTime) > TIME_INTERVAL) {
                                displayList.add(index + count + if (insertTopTime) 1 else 0, ChatTimeBean(any.time))
                                count++
                            }
                            lastTime = any.time
                        }
                    }
                messagesLiveData.value = displayList.toMutableList()
                }
            }
        }, { })
    }

    /**
     * Fetches the remote config and, on success, stores the feedback URL, upload duration,
     * agreement popup and thresholds, then hides every shown item whose momentID equals momentId.
     * The hiding depends on the config call succeeding; when it fails, nothing changes.
     */
    fun fakeRequest(momentId: String) {
        launchOnIO({
            val response = remoteConfigApi.getRemoteConfig()
            if (response.isSuccess()) {
                DeviceSettings.setFeedBackUrl(response.content?.feedback_url.orEmpty())
                DeviceSettings.setUserUploadVideoDuration(response.content?.user_upload_video_duration)

                // 处理服务协议
                val localAgreementVersionCode = DeviceSettings.getAgreementVersionCode()
                // A missing version falls back to 4; the popup JSON is stored only when this is
                // greater than the local code.
                val remoteAgreementVersionCode = response.content?.agreement_pop_up?.version_code ?: 4

                if (localAgreementVersionCode < remoteAgreementVersionCode) {
                    DeviceSettings.setAgreementPopJson(GsonUtils.toJson(response.content?.agreement_pop_up))
                    DeviceSettings.setRemoteAgreementVersionCode(remoteAgreementVersionCode)
                }

                // 点赞评论阈值
                val likeThreshold = response.content?.like_count_threshold ?: 0
                val commentThreshold = response.content?.comment_count_threshold ?: 0

                DeviceSettings.setLikeThreshold(likeThreshold)
                DeviceSettings.setCommentThreshold(commentThreshold)

                withContext(Dispatchers.Main) {
                messages.clear()
                messagesLiveData.value?.let { messages.addAll(it) }
                // Items that are not ChatBean give null here, which never equals momentId, so they
                // stay; separators are not recomputed by this removal.
                val displayList = messages
                    .filter { (it as? ChatBean)?.momentID != momentId }
                    .toMutableList()
                messagesLiveData.value = displayList
                }
                // momentId must parse as an Int; otherwise toInt throws here, after the list has
                // already been updated.
                DeviceSettings.addHiddenMoment(momentId.toInt())
                EventBus.getDefault().post(MomentRemovedEvent(momentId.toInt()))


                InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
            }
        }, { })
    }

    /**
     * Loads the chatroom config and publishes title, canSend and subscription. Messages are
     * fetched only for subscribers; when the user is not subscribed, neither callback runs on
     * success.
     */
    fun fetchChatroomConfig(onRequestSucceed: () -> Unit, onRequestFailed: () -> Unit, onInitPage: () -> Unit) {
        launchOnIO({
            if (chatroomId == null) return@launchOnIO

            val response = chatRepo.getChatroomConfig(chatroomId!!)
            pageState.postValue(5)
            if (response.isSuccess()) {
                // Taken before clubId and clubName are overwritten below, so onInitPage runs only
                // when they were unset before this call.
                val needInit = clubId == null || clubName == null
                val subscribe = response.content?.club_membership?.membership_status?.subscribed ?: false
                title.postValue(response.content?.title)
                canSend.postValue(response.content?.canSend)
                subscribed.postValue(subscribe)
                clubName = response.content?.club_membership?.club_info?.name
                clubId = response.content?.clubID
                if (needInit) withContext(Dispatchers.Main) { onInitPage() }
                if (subscribe) fetchChatroomMessage(onRequestSucceed)
            } else {
                pageState.postValue(3)
                withContext(Dispatchers.Main) { onRequestFailed() }
            }
        }, { exception ->
            pageState.postValue(3)
            withContext(Dispatchers.Main) { onRequestFailed() }
        })
    }

    /**
     * Loads one page of older chatroom messages and prepends them. Every finished call invokes
     * onRequestSucceed, including failures, which reset pageState to 0, and the case with no more
     * pages; only a null chatroomId returns without it.
     */
    fun fetchChatroomMessage(onRequestSucceed: () -> Unit) {
        launchOnIO({
            if (chatroomId == null) return@launchOnIO

            if (!hasNext) {
                withContext(Dispatchers.Main) { onRequestSucceed() }
                return@launchOnIO
            }

            // Once a cursor exists, this counts as a page load; nothing in this class sets paging
            // back to false.
            if (nextCursor.isNotEmpty()) paging = true

            val response = chatRepo.getReceiveMessages(nextCursor, PAGE_SIZE, chatroomId!!)
            if (response.isSuccess()) {

                hasNext = response.content?.has_next ?: false
                // The cursor only advances when more pages exist and the server sent one, so
                // otherwise the last cursor is kept.
                if (hasNext && !response.content?.next_cursor.isNullOrEmpty()) {
                    nextCursor = response.content?.next_cursor ?: ""
                }

                val data = FeedItemMapper.mapItems(
                    response.content?.objects,
                    subscribed.value ?: false,
                    userInfoLiveData.value?.data?.user_info?.id ?: 0,
                    clubName ?: "",
                )

                // 加到头部
                withContext(Dispatchers.Main) {
                messages.clear()
                messagesLiveData.value?.let { messages.addAll(it) }
                // The page is reversed and put before all current items, so it ends up above what
                // was already shown.
                messages.addAll(0, data.reversed())

                val displayList = messages
                    .filter { it !is ChatTimeBean }
                    .toMutableList()
                var count = 0
                var lastTime = 0L
                val insertTopTime = !hasNext
                messages.filter { it !is ChatTimeBean }
                    .toMutableList().forEachIndexed { index, any ->
                        if (any is ChatBean) {
                            if (lastTime == 0L) {
                                lastTime = any.time
                                if (!hasNext) displayList.add(0, ChatTimeBean(any.time))
                            }

                            if (abs(any.time - lastTime) > TIME_INTERVAL) {
                                displayList.add(index + count + if (insertTopTime) 1 else 0, ChatTimeBean(any.time))
                                count++
                            }
                            lastTime = any.time
                        }
                    }
                messagesLiveData.value = displayList.toMutableList()
                }
                withContext(Dispatchers.Main) { onRequestSucceed() }
            } else {
                pageState.postValue(0)
                withContext(Dispatchers.Main) { onRequestSucceed() }
            }
        }, { exception ->
            pageState.postValue(0)
            withContext(Dispatchers.Main) { onRequestSucceed() }
        })
    }

    /**
     * Conversation counterpart of fetchChatroomMessage, with the same paging, mapping, callback
     * and separator rules, keyed by conversationId and using getReceiveMessagesPage.
     */
    fun fetchConversationMessage(onRequestSucceed: () -> Unit) {
        launchOnIO({
            if (conversationId == null) return@launchOnIO

            if (!hasNext) {
                withContext(Dispatchers.Main) { onRequestSucceed() }
                return@launchOnIO
            }

            if (nextCursor.isNotEmpty()) paging = true

            val response = chatRepo.getReceiveMessagesPage(nextCursor, PAGE_SIZE, conversationId!!)
            if (response.isSuccess()) {

                hasNext = response.content?.has_next ?: false
                if (hasNext && !response.content?.next_cursor.isNullOrEmpty()) {
                    nextCursor = response.content?.next_cursor ?: ""
                }

                val data = FeedItemMapper.mapItems(
                    response.content?.objects,
                    subscribed.value ?: false,
                    userInfoLiveData.value?.data?.user_info?.id ?: 0,
                    clubName ?: "",
                )

                // 加到头部
                withContext(Dispatchers.Main) {
                messages.clear()
                messagesLiveData.value?.let { messages.addAll(it) }
                messages.addAll(0, data.reversed())

                val displayList = messages
                    .filter { it !is ChatTimeBean }
                    .toMutableList()
                var count = 0
                var lastTime = 0L
                val insertTopTime = !hasNext
                messages.filter { it !is ChatTimeBean }
                    .toMutableList().forEachIndexed { index, any ->
                        if (any is ChatBean) {
                            if (lastTime == 0L) {
                                lastTime = any.time
                                if (!hasNext) displayList.add(0, ChatTimeBean(any.time))
                            }

                            if (abs(any.time - lastTime) > TIME_INTERVAL) {
                                displayList.add(index + count + if (insertTopTime) 1 else 0, ChatTimeBean(any.time))
                                count++
                            }
                            lastTime = any.time
                        }
                    }
                messagesLiveData.value = displayList.toMutableList()
                }

                withContext(Dispatchers.Main) { onRequestSucceed() }
            } else {
                pageState.postValue(0)
                withContext(Dispatchers.Main) { onRequestSucceed() }
            }
        }, { exception ->
            pageState.postValue(0)
            withContext(Dispatchers.Main) { onRequestSucceed() }
        })
    }

    /**
     * Looks up metadata for ident and passes contentLength to onSucceed on the main thread only
     * when it is above 0; a missing or zero length, or a thrown error, calls nothing.
     */
    fun fetchVideoMetaData(ident: String, onSucceed: (Long) -> Unit) {
        launchOnIO({
            val response = videoApi.getMetaData(ident)
            val length = response.content?.contentLength ?: 0L
            if (length > 0L) withContext(Dispatchers.Main) { onSucceed(length) }
        }, { })
    }
}
