/*
 * Runs the viewer side of a live room. It loads room info, streams and events from the live
 * repository, logs into the IM SDK, and joins the chat group whose ID is stored in groupId. It
 * turns group custom messages, both sent and received, into a comment queue, a gift-message queue
 * and notifications. Timed coroutine loops copy those queues into LiveData at fixed intervals. The
 * calls must run in order: room info sets groupId, login and join come next, and only then do the
 * listeners and senders act. Gift-panel and SKU selection are rebuilt as fresh lists, and gift
 * animations are cached under cacheDir/LiveAnimation.
 */
package com.brarotia.club.module.live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ZipUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.home.bean.CoinSKUBean
import com.brarotia.club.module.home.bean.EchoSKU
import com.brarotia.club.module.live.bean.GiftBean
import com.brarotia.club.module.live.bean.GiftsDataBean
import com.brarotia.club.module.live.bean.GroupMessageBean
import com.brarotia.club.module.live.bean.LiveEventsBean
import com.brarotia.club.module.live.bean.LiveNotificationBean
import com.brarotia.club.module.live.bean.NormalNotificationBean
import com.brarotia.club.module.live.bean.PRICE_UNIT
import com.brarotia.club.module.live.bean.User
import com.brarotia.club.module.live.response.IMUserSignBean
import com.brarotia.club.module.live.response.IM_info
import com.brarotia.club.module.live.response.LiveInfoV2Bean
import com.brarotia.club.module.live.response.Stream
import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.club.utils.FileDownloader
import com.brarotia.core.db.LiveGiftEntity
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserAccountBalance
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import app.util.dp
import event.LiveEndedEvent
import app.image.buildResizedUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.live.message.LiveActivityWidgetBean
import app.live.message.LiveEventMapper
import app.live.message.LiveGiftBean
import app.live.message.MessageFactory
import app.live.message.NormalGiftCommentBean
import app.live.message.NormalGiftBean
import app.live.message.UserAvatarComment
import app.live.message.UserInfoComment
import logging.Logger
import app.data.PayRepository
import app.live.LiveRepository
import network.ResponseUtils
import app.feature.AppSettingRepository
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

/**
 * View model shared by the pull-stream screen. LiveData fields feed the bindings, and plain lists
 * act as queues or scratch copies that the loops and IM callbacks mutate.
 */
class LivePullStreamViewModel(
    private val userRepo: UserRepo,
    private val liveRepo: LiveRepository,
    private val shopRepo: PayRepository,
    private val giftDownloader: AppSettingRepository
) : BaseViewModel() {
    /**
     * Room ID passed to getLiveInfo, sendGift and getGiftsData; it must be set before any of them
     * run.
     */
    var liveId = 0

    /**
     * Filled from chatroom_id by getLiveRoomInfoV2 and sent as a string as the IM group ID. It
     * stays 0 until room info loads.
     */
    var groupId: Int = 0

    /**
     * Gates registerImListeners and both send methods. It turns true when the join succeeds, and
     * false when a group quit succeeds or the group is dismissed.
     */
    val imGroupJoinedLiveData = MutableLiveData(false)

    /**
     * Version stamp for eventsLiveData, shared by polling and the IM listener. Events are replaced
     * only when a strictly larger last_update_time arrives.
     */
    var lastUpdateTime = 0L

    /**
     * Raw status code; getLiveStatusText maps it to a label.
     */
    val statusLiveData = MutableLiveData<Int>()

    /**
     * Pending chat items, added by the send callbacks and the message listener. startIMCommentLoop
     * trims the list in place to its newest 100.
     */
    var commentQueue: MutableList<Any> = ArrayList()
        private set

    val commentListLiveData = MutableLiveData<List<Any>>(ArrayList())

    /**
     * On-screen gift messages, at most two at a time, driven by startIMGiftsLoop.
     */
    val giftMessagesLiveData = MutableLiveData<List<NormalGiftBean>>(ArrayList())

    /**
     * In the code shown, this is only cleared, by the gift loop's reset.
     */
    var displayedComments: MutableList<NormalGiftBean> = ArrayList()

    /**
     * Gift messages waiting to be shown. The head is dropped only when a third message rotates
     * onto the screen.
     */
    var giftMessageQueue: MutableList<NormalGiftBean> = ArrayList()
        private set

    val liveInfoLiveData = MutableLiveData<LiveInfoV2Bean>()

    val streamsLiveData = MutableLiveData<List<Stream>>()

    val selectedStreamLiveData = MutableLiveData<Stream>()

    /**
     * Scratch copy of giftsLiveData that the gift-state methods refill before each rebuild.
     */
    val giftsList = mutableListOf<Any>()

    val eventsLiveData = MutableLiveData<List<LiveActivityWidgetBean>>(ArrayList())

    /**
     * When non-null, its name and avatar override the account's in outgoing messages and in the IM
     * profile.
     */
    val imInfoLiveData =
        MutableLiveData<IM_info?>(null)

    val clapBalanceLiveData = MutableLiveData(0)

    val echoBalanceLiveData = MutableLiveData(0)

    var isPurchased: Boolean = false

    /**
     * Scratch copy of coinSkuLiveData, used by updateCoinSKUStateClicked.
     */
    val coinSkuList = mutableListOf<Any>()

    /**
     * Not written by any method here; the chosen SKU is published through selectedSkuLiveData
     * instead.
     */
    var selectedSku: EchoSKU? = null

    val selectedSkuLiveData = MutableLiveData<EchoSKU>()

    val selectedGiftIndexLiveData = MutableLiveData(0)

    val isLoadingLiveData = MutableLiveData(false)

    val isLiveActiveLiveData = MutableLiveData(true)

    val isAudioOnLiveData = MutableLiveData(true)

    val isPlayingLiveData = MutableLiveData(false)

    @get:JvmName("getIsVisibleLiveData")  // the bindings read it as a getter
    val isVisibleLiveData = MutableLiveData(false)

    val giftsShownLiveData = MutableLiveData(false)

    @get:JvmName("getIsSoundOnLiveData")  // the bindings read it as a getter
    val isSoundOnLiveData = MutableLiveData(false)

    var isResolutionPanelShowingLiveData = MutableLiveData(false)
        private set

    var isInitialized = false

    var isMuted = false

    var isHost = false

    var lastCheckTime = 0L

    /**
     * Each loop cancels its previous job before launching again, so repeated start calls leave one
     * copy of each loop running.
     */
    private var liveCountJob: Job? = null

    var imCommentJob: Job? = null
        private set

    var imGiftsJob: Job? = null
        private set

    private var liveStreamJob: Job? = null

    var commentCount = 0

    var isGiftPanelShowing: Boolean = false

    var roomTitle: String = ""

    var currentPage = 1

    /**
     * Pushes a nickname and a 48 dp avatar URL to the IM profile. The IM_info values win, then the
     * account's values, then an empty string.
     */
    fun updateSelfInfo() {
        userRepo.getUserInfoLiveData().value?.data?.user_info?.role
        val instance = V2TIMManager.getInstance()
        val v2TIMUserFullInfo = V2TIMUserFullInfo()
        v2TIMUserFullInfo.setNickname(
            imInfoLiveData.value?.name
                ?: userRepo.getUserInfoLiveData().value?.data?.user_info?.name ?: ""
        )
        // The avatar source depends on whether imInfoLiveData is null, not on whether its avatar
        // is null, so an IM_info without an avatar gives an empty pattern.
        v2TIMUserFullInfo.setFaceUrl(
            if (imInfoLiveData.value == null) {
                buildResizedUrl(
                    userRepo.getUserInfoLiveData().value?.data?.user_info?.avatar?.url_pattern ?: "",
                    48.dp,
                    48.dp
                )
            } else {
                buildResizedUrl(imInfoLiveData.value?.avatar?.url_pattern ?: "", 48.dp, 48.dp)
            }
        )
        instance.setSelfInfo(
            v2TIMUserFullInfo,
            object : V2TIMCallback {
                override fun onSuccess() {
                    Logger.log("setSelfInfo succeeded")
                }

                override fun onError(code: Int, desc: String?) {
                    Logger.log("setSelfInfo failed code = $code desc = $desc")
                }
            }
        )
    }

    /**
     * Built once so that removeSimpleMsgListener gets the same instance that was added. The weak
     * reference lets the SDK hold the listener without holding this view model.
     */
    private var messageListener = LiveMessageListener(WeakReference(this))

    private var groupListener = LiveGroupListener(WeakReference(this))

    /**
     * A null status or any unknown code also yields "Scheduled".
     */
    fun getLiveStatusText(): String {
        return when (statusLiveData.value) {
            1 -> "Scheduled"
            2 -> "Preparing"
            3 -> "Streaming"
            4 -> "Ended"
            else -> "Scheduled"
        }
    }

    /**
     * The IM login ID is the account ID as a string. It is empty while user info has not loaded.
     */
    private fun getSelfUserId(): String {
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id?.toString() ?: ""
    }

    /**
     * Queries the group's online member count every 60 seconds; the result only goes to the log.
     * Both branches wait the same 60 seconds.
     */
    fun startLiveNumbersCountLoop() {
        liveCountJob?.cancel()
        liveCountJob = launchOnUI({
            while (true) {
                V2TIMManager.getGroupManager().getGroupOnlineMemberCount(
                    groupId.toString(),
                    object : V2TIMValueCallback<Int> {
                        override fun onSuccess(count: Int?) {
                            Logger.log("online member count = $count")
                        }

                        override fun onError(code: Int, desc: String?) {
                            Logger.log("getGroupOnlineMemberCount failed code = $code desc = $desc")
                        }
                    }
                )
                if (imCommentJob?.isCancelled == true) {
                    delay(60000)
                    continue
                }
                delay(60000)
            }
        }, { })
    }

    /**
     * Does nothing unless the SDK reports a logged-in state, and then onSucceed is never called.
     * On success, the joined flag is set before onSucceed runs, so the callback can call
     * registerImListeners.
     */
    fun joinImGroup(onSucceed: () -> Unit) {
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            V2TIMManager.getInstance().joinGroup(
                groupId.toString(),
                "",
                object : V2TIMCallback {
                    override fun onSuccess() {
                        Logger.log("IM加群成功")
                        imGroupJoinedLiveData.value = true
                        onSucceed()
                    }

                    override fun onError(code: Int, desc: String?) {
                        Logger.log("IM加群失败 code = $code desc = $desc")
                    }

                })
        }

    }

    /**
     * Publishes comments once a second. For example, with 130 queued, entries 31 to 130 are shown
     * and kept, and the first 30 are dropped for good.
     */
    fun startIMCommentLoop() {
        imCommentJob?.cancel()
        imCommentJob = launchOnUI({
            while (true) {
                val displayList = commentQueue.takeLast(100).toMutableList()
                commentListLiveData.value = displayList
                // The queue is cleared and refilled rather than reassigned, because the send
                // callbacks and the listener keep adding to this same list object.
                commentQueue.clear()
                commentQueue.addAll(displayList)
                Logger.log("即将刷新的下一波弹幕数据量：" + displayList.size)
                delay(1000)
                imCommentJob?.isCancelled
            }
        }, { })

    }

    /**
     * Every 3 seconds, moves queued gift messages onto a two-slot display. A message never appears
     * twice, because each candidate is checked by commentID against what is already shown.
     */
    fun startIMGiftsLoop() {
        imGiftsJob?.cancel()
        imGiftsJob = launchOnUI({
            while (true) {
                val queueSnapshot = giftMessageQueue.toMutableList()
                // Queue [A] shows [A], and queue [A, B] or longer shows [A, B].
                if (giftMessagesLiveData.value.isNullOrEmpty()) {
                    // Nothing on screen yet: show up to two queued gift messages
                    when (giftMessageQueue.size) {
                        0 -> {
                        }
                        1 -> {
                            val first = giftMessageQueue[0]
                            if ((giftMessagesLiveData.value?.filter { it.commentID == first.commentID }?.size ?: 0) == 0) {
                                giftMessagesLiveData.value = mutableListOf(first)
                            }
                        }
                        2 -> {
                            val first = giftMessageQueue[0]
                            val second = giftMessageQueue[1]
                            if ((giftMessagesLiveData.value?.filter { it.commentID == first.commentID }?.size ?: 0) == 0) {
                                if ((giftMessagesLiveData.value?.filter { it.commentID == second.commentID }?.size ?: 0) == 0) {
                                    giftMessagesLiveData.value = mutableListOf(first, second)
                                }
                            }
                        }
                        else -> {
                            val first = giftMessageQueue[0]
                            val second = giftMessageQueue[1]
                            if ((giftMessagesLiveData.value?.filter { it.commentID == first.commentID }?.size ?: 0) == 0) {
                                if ((giftMessagesLiveData.value?.filter { it.commentID == second.commentID }?.size ?: 0) == 0) {
                                    giftMessagesLiveData.value = mutableListOf(first, second)
                                }
                            }
                        }
                    }
                } else if (giftMessagesLiveData.value?.size == 1) {
                    // Here queue[0] is the message already shown, so queue[1] is the next
                    // candidate. For example, shown [A] and queue [A, B] become [A, B], reversed
                    // to [B, A] so the newest is first.
                    if (giftMessageQueue.size >= 2) {
                        val next = giftMessageQueue[1]
                        if ((giftMessagesLiveData.value?.filter { it.commentID == next.commentID }?.size ?: 0) == 0) {
                            val shown = giftMessagesLiveData.value!!.toMutableList()
                            shown.add(next)
                            giftMessagesLiveData.value = shown.reversed().toMutableList()
                        }
                    }
                } else if (giftMessagesLiveData.value?.size == 2 && giftMessageQueue.size >= 3) {
                    if (queueSnapshot.size >= 100) {
                        queueSnapshot.addAll(queueSnapshot.toMutableList().take(100))
                    }
                    // Trace: shown [B, A] and queue [A, B, C]. Removing index 1 leaves [B]; adding
                    // C gives [B, C], which reverses to [C, B]. The queue becomes [B, C].
                    val next = giftMessageQueue[2]
                    if ((giftMessagesLiveData.value?.filter { it.commentID == next.commentID }?.size ?: 0) == 0) {
                        // Replace the older shown message with the next queued one
                        val shown = giftMessagesLiveData.value!!.toMutableList()
                        shown.removeAt(1)
                        shown.add(next)
                        giftMessageQueue.removeAt(0)
                        giftMessagesLiveData.value = shown.reversed().toMutableList()
                    }
                }
                // After the wait, a queue whose entries are all on screen is emptied together with
                // the display. For example, queue [B, C] with [C, B] shown clears both, and the
                // next pass starts from an empty screen.
                delay(3000)
                // Reset once every queued gift message is already on screen
                if (giftMessageQueue.size == 2) {
                    val first = giftMessageQueue[0]
                    val second = giftMessageQueue[1]
                    if ((giftMessagesLiveData.value?.filter { it.commentID == second.commentID }?.size ?: 0) > 0) {
                        if ((giftMessagesLiveData.value?.filter { it.commentID == first.commentID }?.size ?: 0) > 0) {
                            giftMessageQueue.clear()
                            giftMessagesLiveData.value = ArrayList()
                            displayedComments.clear()
                        }
                    }
                }
                if (giftMessageQueue.size == 1) {
                    val first = giftMessageQueue[0]
                    if ((giftMessagesLiveData.value?.filter { it.commentID == first.commentID }?.size ?: 0) > 0) {
                        giftMessageQueue.clear()
                        giftMessagesLiveData.value = ArrayList()
                        displayedComments.clear()
                    }
                }
                imGiftsJob?.isCancelled
            }
        }, { })
    }

    /**
     * Every 5.4 seconds, passes the last element of notificationsLiveData to the callback. The
     * list is not emptied here, so the same latest notification is passed again on each tick until
     * a newer one replaces it.
     */
    fun startIMNotificationLoop(onShowNotification: (NormalNotificationBean) -> Unit) {
        liveStreamJob?.cancel()
        liveStreamJob = launchOnUI({
            while (true) {
                if (!notificationsLiveData.value.isNullOrEmpty()) {
                    onShowNotification(notificationsLiveData.value!!.last())
                }
                delay(5400)
                imCommentJob?.isCancelled
            }

        }, { })
    }

    /**
     * The IM logout runs inside logoutIm's callback, so it comes after the group quit on either
     * quit outcome. When the SDK is not logged in, neither the quit nor the logout runs.
     */
    override fun onCleared() {
        super.onCleared()
        logoutIm { logoutIMAccount() }
        imCommentJob?.cancel()
        liveCountJob?.cancel()
        imGiftsJob?.cancel()
    }

    /**
     * Takes effect only after the group join. The message listener is removed before it is added
     * so the same instance is not registered twice. setGroupListener replaces whatever group
     * listener was set before.
     */
    fun registerImListeners() {
        if (imGroupJoinedLiveData.value == true) {
            removeMsgListener()
            V2TIMManager.getInstance().setGroupListener(groupListener)
            V2TIMManager.getInstance().addSimpleMsgListener(messageListener)
        }

    }

    fun removeMsgListener() {
        V2TIMManager.getInstance().removeSimpleMsgListener(messageListener)
    }

    /**
     * Serializes a GroupMessageBean with type 0 and sends it as a group custom message. On
     * success, the item is built with the server's msgID and queued so the next comment tick shows
     * it. If the group is not joined, nothing is sent and onSent is not called; failures are only
     * logged.
     */
    fun sendTextMessage(text: String, onSent: () -> Unit) {
        val avatarUrl = if (imInfoLiveData.value == null) {
            buildResizedUrl(
                userRepo.getUserInfoLiveData().value?.data?.user_info?.avatar?.url_pattern ?: "",
                48.dp,
                48.dp
            )
        } else {
            buildResizedUrl(imInfoLiveData.value?.avatar?.url_pattern ?: "", 48.dp, 48.dp)
        }
        val user =
            User(
                avatarUrl,
                userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0,
                imInfoLiveData.value?.name ?: userRepo.getUserInfoLiveData().value?.data?.user_info?.name ?: "",
                userRepo.getUserInfoLiveData().value?.data?.user_info?.role ?: 0,
                imInfoLiveData.value ?: IM_info(arrayListOf(), "", "", null)
            )
        val messageData =
            GroupMessageBean(
                text,
                user,
                0
            )
        val json = GsonUtils.toJson(messageData)
        if (imGroupJoinedLiveData.value == true) {
            V2TIMManager.getInstance().sendGroupCustomMessage(
                json.toByteArray(),
                groupId.toString(),
                1,
                object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(message: V2TIMMessage?) {
                        val item = MessageFactory.createMessage(messageData, message?.msgID ?: "")
                        if (item != null) {
                            commentQueue.add(item)
                        }
                        onSent()
                    }

                    override fun onError(code: Int, desc: String?) {
                        Logger.log("sendGroupCustomMessage failed code = $code desc = $desc")
                    }
                }
            )
        }
    }

    /**
     * Builds the same sender User as sendTextMessage and attaches a GiftBean. MessageFactory's
     * result decides the queue: a NormalGiftBean goes to the gift display, and a
     * NormalGiftCommentBean goes to the chat list.
     */
    fun sendGiftMessage(item: LiveGiftBean, onSent: () -> Unit) {
        val avatarUrl = if (imInfoLiveData.value == null) {
            buildResizedUrl(
                userRepo.getUserInfoLiveData().value?.data?.user_info?.avatar?.url_pattern ?: "",
                48.dp,
                48.dp
            )
        } else {
            buildResizedUrl(imInfoLiveData.value?.avatar?.url_pattern ?: "", 48.dp, 48.dp)
        }
        val user =
            User(
                avatarUrl,
                userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0,
                imInfoLiveData.value?.name ?: userRepo.getUserInfoLiveData().value?.data?.user_info?.name ?: "",
                userRepo.getUserInfoLiveData().value?.data?.user_info?.role ?: 0,
                imInfoLiveData.value ?: IM_info(arrayListOf(), "", "", null)
            )

        // Clap-priced gifts use message type 1, and every other price unit uses 2.
        val giftType = if (item.priceUnit == PRICE_UNIT.CLAP) 1 else 2
        val gift =
            GiftBean(item.giftID, item.comboCount, item.giftName, item.giftImg, item.animation)
        val messageData =
            GroupMessageBean(
                "",
                user,
                giftType, gift
            )
        val json = GsonUtils.toJson(messageData)
        if (imGroupJoinedLiveData.value == true) {
            V2TIMManager.getInstance().sendGroupCustomMessage(
                json.toByteArray(),
                groupId.toString(),
                1,
                object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(message: V2TIMMessage?) {
                        val comment = MessageFactory.createMessage(messageData, message?.msgID ?: "")
                        when (comment) {
                            is NormalGiftBean -> giftMessageQueue.add(comment)
                            is NormalGiftCommentBean -> commentQueue.add(comment)
                        }
                        onSent()
                    }

                    override fun onError(code: Int, desc: String?) {
                        Logger.log("sendGroupCustomMessage failed code = $code desc = $desc")
                    }
                }
            )
        }
    }

    /**
     * Charges the gift on the server for this room with the combo count. On success, both balances
     * are taken from the returned account before onSentSuccess runs on the main thread. Otherwise
     * the response and both failure callbacks go to handleSendGiftFailure on the main thread.
     */
    fun sendGift(
        item: LiveGiftBean,
        onSentSuccess: (LiveGiftBean) -> Unit,
        onSentFailed: (String) -> Unit,
        onNotSufficientFunds: () -> Unit
    ) {
        launchOnIO({
            val response =
                liveRepo.sendGift(item.giftID, liveId, item.comboCount)
            if (ResponseUtils.isSuccess(response)) {
                (response.content as UserAccountBalance?)?.let {
                    echoBalanceLiveData.postValue(it.echo_value)
                    clapBalanceLiveData.postValue(it.clap_value)
                }
                withContext(Dispatchers.Main) {
                    onSentSuccess(item)
                }
            } else {
                withContext(Dispatchers.Main) {
                    handleSendGiftFailure(onSentFailed, response, onNotSufficientFunds)
                }
            }
        }, { })
    }

    /**
     * Holds at most one notification at a time: the listener replaces it with a one-element list
     * for each notification it receives.
     */
    val notificationsLiveData = MutableLiveData<List<NormalNotificationBean>>(ArrayList())

    /**
     * Staging list that the listener fills and empties within a single callback.
     */
    val notificationsList = mutableListOf<NormalNotificationBean>()

    /**
     * First load of room info. groupId, the streams, the default stream, IM_info, the events and
     * the update stamp all come from one response. onSucceed runs only when the response succeeds.
     */
    fun getLiveRoomInfoV2(onSucceed: () -> Unit) {
        launchOnIO({
            val response = liveRepo.getLiveInfo(liveId)
            if (ResponseUtils.isSuccess(response)) {
                // Assigned directly rather than posted, so a joinImGroup call made from onSucceed
                // already sees the new group ID.
                groupId = (response.content as? LiveInfoV2Bean)?.chatroom_id ?: 0
                liveInfoLiveData.postValue(response.content as LiveInfoV2Bean)
                statusLiveData.postValue((response.content as? LiveInfoV2Bean)?.status)
                // Streams, the selected stream and IM_info are published only when at least three
                // streams exist, and the third (index 2) becomes the default. With two streams,
                // none of the three is posted.
                if (((response.content as? LiveInfoV2Bean)?.play_info?.streams?.size ?: 0) >= 3) {
                    streamsLiveData.postValue((response.content as? LiveInfoV2Bean)?.play_info?.streams?.toMutableList())
                    val selectedStream = (response.content as? LiveInfoV2Bean)?.play_info?.streams?.get(2)
                    selectedStreamLiveData.postValue(selectedStream)
                    imInfoLiveData.postValue((response.content as? LiveInfoV2Bean)?.IM_info)
                }
                eventsLiveData.postValue(LiveEventMapper.convertEvents((response.content as? LiveInfoV2Bean)?.events))
                // Sets the baseline that loopLiveRoomInfoV2 and the listener compare against.
                lastUpdateTime = (response.content as? LiveInfoV2Bean)?.last_update_time ?: 0L
                onSucceed()
            }
        }, { })
    }

    /**
     * Fetches a user signature from the server, then logs into IM with the account ID. onSucceed
     * runs only after both steps succeed.
     */
    fun loginIM(onSucceed: () -> Unit) {
        launchOnIO({
            val response = liveRepo.getImUserSign()
            if (ResponseUtils.isSuccess(response)) {
                V2TIMManager.getInstance()
                    .login(
                        getSelfUserId(),
                        (response.content as? IMUserSignBean)?.userSign,
                        object : V2TIMCallback {
                            override fun onSuccess() {
                                onSucceed()
                            }

                            override fun onError(code: Int, desc: String?) {
                                Logger.log("IM login failed code = $code desc = $desc")
                            }
                        }
                    )
            }
        }, { })
    }

    fun logoutIMAccount() {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                Logger.log("IM logout succeeded")
            }

            override fun onError(code: Int, desc: String?) {
                Logger.log("IM logout failed code = $code desc = $desc")
            }
        })
    }

    /**
     * Polling refresh, which always posts the status. Events change only when the stamp grows:
     * with a stored 100, a response of 120 replaces the events and stores 120, while a response of
     * 100 leaves them as they are.
     */
    fun loopLiveRoomInfoV2() {
        launchOnIO({
            val response = liveRepo.getLiveInfo(liveId)
            if (ResponseUtils.isSuccess(response)) {
                statusLiveData.postValue((response.content as? LiveInfoV2Bean)?.status)
                val currentLastUpdateTime = (response.content as? LiveInfoV2Bean)?.last_update_time ?: 0L
                if (lastUpdateTime < currentLastUpdateTime) {
                    eventsLiveData.postValue(LiveEventMapper.convertEvents((response.content as? LiveInfoV2Bean)?.events))
                    lastUpdateTime = (response.content as? LiveInfoV2Bean)?.last_update_time ?: 0L
                }
                // Streams and IM_info are filled in from polling only while the first load has
                // produced no stream list.
                if (liveInfoLiveData.value?.play_info?.streams == null) {
                    streamsLiveData.postValue((response.content as? LiveInfoV2Bean)?.play_info?.streams?.toMutableList())
                    imInfoLiveData.postValue((response.content as? LiveInfoV2Bean)?.IM_info)
                }
            }
        }, { })
    }

    val userInfoLiveData: LiveData<Resource<UserInfoBean>> get() = userRepo.getUserInfoLiveData()

    /** Reads the viewer's clap and echo balances again; [onDone] follows on the main thread once they are set. */
    fun refreshUserBalance(onDone: () -> Unit = {}) {
        // The balances come from the gifts data endpoint. onDone is skipped when the request
        // fails.
        launchOnIO({
            val response = liveRepo.getGiftsData(liveId)
            if (ResponseUtils.isSuccess(response)) {
                val giftsDataBean = response.content as? GiftsDataBean
                giftsDataBean?.let {
                    echoBalanceLiveData.postValue(it.user_account_balance.echo_value)
                    clapBalanceLiveData.postValue(it.user_account_balance.clap_value)
                }
                withContext(Dispatchers.Main) { onDone() }
            }
        }, { })
    }

    /**
     * Loads recharge SKUs and balances. The first SKU is marked checked and published as the
     * selection. A failed request, or a thrown error, posts null to coinSkuLiveData.
     */
    fun fetchCoinSKUData() {
        launchOnIO({
            val response = shopRepo.getCoinSkus()
            if (ResponseUtils.isSuccess(response)) {
                val coinSKUBean = response.content as? CoinSKUBean
                coinSKUBean?.let {
                    echoBalanceLiveData.postValue(it.user_account_balance.echo_value)
                    clapBalanceLiveData.postValue(it.user_account_balance.clap_value)
                    isPurchased = it.is_purchased
                    val echoSKUS = it.echo_skus
                    // Only index 0 is changed; the other SKUs keep the isChecked value the server
                    // sent.
                    echoSKUS.forEachIndexed { index, echoSKU ->
                        if (index == 0) {
                            echoSKU.isChecked = true
                            selectedSkuLiveData.postValue(echoSKU)
                        }
                    }
                    coinSkuLiveData.postValue(echoSKUS.toMutableList())
                    isCoinSkuReadyLiveData.postValue(true)
                }
            } else {
                coinSkuLiveData.postValue(null)
            }
        }, {
            coinSkuLiveData.postValue(null)
        })
    }

    val coinSkuLiveData = MutableLiveData<List<Any>>(ArrayList())

    /** True once the coin SKUs have loaded: the recharge sheet's layout shows them then. */
    @get:JvmName("getIsCoinSkuReadyLiveData")  // the bindings read it as a getter
    val isCoinSkuReadyLiveData = MutableLiveData(false)

    /**
     * Builds the gift panel list, then records animation descriptors in the local database and
     * downloads the ones not yet cached, all before onSucceed runs on the main thread. Failure
     * posts null, and then onSucceed is not called.
     */
    fun fetchLiveGiftsData(onSucceed: (() -> Unit)? = null) {
        launchOnIO({
            val giftsDataResponse = liveRepo.getGiftsData(liveId)
            if (!ResponseUtils.isSuccess(giftsDataResponse)) {
                giftsLiveData.postValue(null)
                return@launchOnIO
            }
            val myLiveGiftsList = mutableListOf<LiveGiftBean>()
            val giftsDataBean = giftsDataResponse.content as? GiftsDataBean
            clapBalanceLiveData.postValue(giftsDataBean?.user_account_balance?.clap_value ?: 0)
            echoBalanceLiveData.postValue(giftsDataBean?.user_account_balance?.echo_value ?: 0)
            // Each gift gets a 132 px image, a price label picked by currency (1 is clap, anything
            // else is echo), an unchecked state with no combo, and a combo count of 1.
            giftsDataBean?.gift_list?.map {
                val giftImgUrl = buildResizedUrl(it.image.url_pattern, 132, 132)
                val giftPrice = if (it.currency == 1) {
                    String.format(
                        StringUtils.getString(R.string.format_clap_after),
                        it.value
                    )
                } else {
                    String.format(
                        StringUtils.getString(R.string.format_echo_after),
                        it.value
                    )
                }

                val currencyType = if (it.currency == 1) PRICE_UNIT.CLAP else PRICE_UNIT.ECHO

                myLiveGiftsList.add(
                    LiveGiftBean(
                        it.id,
                        giftImgUrl,
                        it.name,
                        giftPrice,
                        it.value,
                        currencyType,
                        false,
                        false,
                        1,
                        it.type,
                        it.animation,
                        it.badgeStr ?: "",
                        it.badgeBackgroundColor,
                        it.badgeFontColor
                    )
                )
            }
            giftsLiveData.postValue(myLiveGiftsList)
            // Only gifts that have an animation are saved. The saved name is the animation ident,
            // which later becomes the cache directory name.
            giftsDataBean?.gift_list?.forEach { giftInfo ->
                if (giftInfo.animation != null) {
                    liveRepo.saveGift(LiveGiftEntity(giftInfo.id, giftInfo.animation.ident, giftInfo.animation.zip_url))
                }
            }
            // Works from every gift in the local database, including any saved by earlier calls,
            // not only this response's list.
            downloadAllGiftResources()
            withContext(Dispatchers.Main) {
                onSucceed?.invoke()
            }
        }, {
            giftsLiveData.postValue(null)
        })
    }

    val giftsLiveData = MutableLiveData<List<Any>>(ArrayList())

    /**
     * Returns the cached ident with slashes removed, the same form used for the cache directory
     * name. It is null when the gift is not stored locally.
     */
    suspend fun getAnimationIdent(giftId: Int) =
        liveRepo.getLocalGift(giftId)?.name?.replace("/", "")

    /**
     * Only a successful order reaches the callback, on the main thread; failures and errors
     * produce no callback.
     */
    fun createRechargeOrder(
        skuID: String,
        paymentChannel: String,
        onRequestSucceed: (PayResultBean) -> Unit
    ) {
        launchOnIO({
            val response = shopRepo.createOrder(skuID, paymentChannel)
            if (ResponseUtils.isSuccess(response)) {
                withContext(Dispatchers.Main) {
                    onRequestSucceed(response.content as PayResultBean)
                }
            }
        }, { })
    }

    /**
     * When the quit is attempted, the callback runs on both success and failure, but the joined
     * flag is cleared only on success. When the SDK is not logged in, the callback is never
     * called.
     */
    fun logoutIm(onSucceed: () -> Unit) {
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            V2TIMManager.getInstance().quitGroup(
                groupId.toString(),
                object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {
                        Logger.log("IM退群失败 code = $code desc = $desc")
                        onSucceed()
                    }

                    override fun onSuccess() {
                        Logger.log("IM退群成功")
                        imGroupJoinedLiveData.value = false
                        onSucceed()
                    }

                })
        }

    }

    /**
     * Rebuilds the SKU list so that only the tapped SKU is checked. For example, [a, b, c] with b
     * tapped gives fresh unchecked copies of a and c around the original b, now checked. first
     * throws NoSuchElementException when no SKU has itemData's id.
     */
    fun updateCoinSKUStateClicked(itemData: EchoSKU) {
        launchOnIO({
            coinSkuList.clear()
            coinSkuList.addAll(
                coinSkuLiveData.value ?: arrayListOf()
            )
            val liveGiftBean = coinSkuList.first { (it as? EchoSKU)?.id == itemData.id }
            val index = coinSkuList.indexOf(liveGiftBean)
            if (liveGiftBean is EchoSKU && !liveGiftBean.isChecked) {
                liveGiftBean.isChecked = true
            }
            val newList = mutableListOf<Any>()
            // Each entry is copied with isChecked false, so the old selection is cleared without
            // mutating the objects the bindings currently hold.
            coinSkuList.map {
                if (it is EchoSKU) {
                    newList.add(
                        EchoSKU(
                            it.giveaway_name,
                            it.giveaway_type,
                            it.giveaway_value,
                            it.id,
                            it.name,
                            it.price,
                            it.rank,
                            it.type,
                            it.value,
                            false
                        )
                    )
                }
            }
            // The checked original goes back at its old index and is published as the selection
            // together with the new list.
            if (liveGiftBean is EchoSKU) {
                newList[index] = liveGiftBean
                selectedSkuLiveData.postValue(liveGiftBean)
                coinSkuLiveData.postValue(newList)
            }
        }, { })

    }

    /**
     * Marks the tapped gift checked, rebuilds every entry as its withCombo() copy (entries that
     * are not gifts become plain Any()), and puts the checked original back at its index.
     */
    fun updateGiftStateClicked(itemData: LiveGiftBean) {
        launchOnUI({
            giftsList.clear()
            giftsList.addAll(
                giftsLiveData.value ?: arrayListOf()
            )
            val liveGiftBean = giftsList.first { (it as? LiveGiftBean)?.giftID == itemData.giftID }
            val index = giftsList.indexOf(liveGiftBean)
            if (liveGiftBean is LiveGiftBean && !liveGiftBean.isChecked) {
                liveGiftBean.isChecked = true
            }
            val newList = giftsList.map {
                (it as? LiveGiftBean)?.withCombo() ?: Any()
            }.toMutableList()
            newList[index] = liveGiftBean
            giftsLiveData.postValue(newList)

        }, { })

    }

    /**
     * Marks the tapped gift checked and puts the updated original back at its index, as in
     * updateGiftStateClicked. The first tap enters combo mode at count 1, and each further tap
     * adds one, so three taps give counts 1, 2 and 3.
     */
    fun updateGiftsComboState(itemData: LiveGiftBean) {
        launchOnUI({
            giftsList.clear()
            giftsList.addAll(
                giftsLiveData.value ?: arrayListOf()
            )
            val liveGiftBean = giftsList.first { (it as? LiveGiftBean)?.giftID == itemData.giftID }
            val index = giftsList.indexOf(liveGiftBean)
            if (liveGiftBean is LiveGiftBean) {
                if (!liveGiftBean.isComboMode) {
                    liveGiftBean.isComboMode = true
                    liveGiftBean.comboCount = 1
                } else {
                    liveGiftBean.isComboMode = true
                    liveGiftBean.comboCount = liveGiftBean.comboCount + 1
                }
            }
            val newList = giftsList.map {
                (it as? LiveGiftBean)?.withCombo() ?: Any()
            }.toMutableList()
            newList[index] = liveGiftBean
            // Assigned synchronously rather than posted, so the new combo count is visible right
            // away to code that reads giftsLiveData next.
            withContext(Dispatchers.Main) {
                giftsLiveData.value = newList
            }

        }, { })
    }

    /**
     * Republishes every gift as its withCombo() copy, with no entry singled out. When
     * giftsLiveData is null, nothing changes.
     */
    fun clearAllGiftsState() {
        launchOnUI({
            if (giftsLiveData.value != null) {
                giftsList.clear()
                giftsList.addAll(
                    giftsLiveData.value ?: arrayListOf()
                )
                val giftList = giftsList.map {
                    (it as? LiveGiftBean)?.withCombo() ?: Any()
                }.toMutableList()
                giftsLiveData.postValue(giftList)
            }
        }, { })
    }

    /**
     * Runs on the IO dispatcher and downloads each locally stored gift whose cache directory is
     * missing or empty.
     */
    private suspend fun downloadAllGiftResources() {
        withContext(Dispatchers.IO) {
            val localGifts = liveRepo.getLocalGifts()
            localGifts?.forEach {
                if (!checkCachedGiftResource(it)) downloadGiftResource(it)
            }
        }
    }

    /**
     * A gift counts as cached when cacheDir/LiveAnimation/<name without slashes>/ exists and lists
     * at least one file. A missing or empty directory returns false.
     */
    private suspend fun checkCachedGiftResource(animation: LiveGiftEntity): Boolean {
        val identifiable = animation.name.replace("/", "")
        val path = FileUtils.getFileByPath(
            WaClubApp.instance.cacheDir.absolutePath + "/LiveAnimation/" + identifiable + "/"
        )
        var isDownloaded = true
        if (path.exists()) {
            val files = FileUtils.listFilesInDir(path)
            if (files.isNullOrEmpty()) {
                isDownloaded = false
            }
        } else {
            isDownloaded = false
        }
        return isDownloaded
    }

    /**
     * Writes the response body to <dir>/<ident> inside the gift's cache directory, and creates
     * that directory first. The work after the write is left to GiftDownloadListener. A response
     * that is not successful is skipped silently.
     */
    private suspend fun downloadGiftResource(animation: LiveGiftEntity) {
        val response = giftDownloader.downloadFile({ _, _, _ -> }, animation.downloadUrl)
        if (response.isSuccessful) {
            val identifiable = animation.name.replace("/", "")
            val dest =
                WaClubApp.instance.cacheDir.absolutePath + "/LiveAnimation/" + identifiable + "/"
            val destinationFile = dest + identifiable
            FileUtils.createOrExistsDir(dest)
            FileDownloader.download(destinationFile, response, GiftDownloadListener(this, destinationFile, dest), false)
        }
    }

    /**
     * Decodes every group custom message as UTF-8 JSON and tries three shapes in turn: a chat or
     * gift message, then a notification, then an events update. The first shape that matches
     * returns.
     */
    class LiveMessageListener(private val viewModelRef: WeakReference<LivePullStreamViewModel>) :
        V2TIMSimpleMsgListener() {

        override fun onRecvGroupCustomMessage(
            msgID: String?,
            groupID: String?,
            sender: V2TIMGroupMemberInfo?,
            customData: ByteArray?
        ) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
            Logger.log("IM收到文字消息v：" + customData)
            val json = String(customData ?: ByteArray(0), Charsets.UTF_8)
            Logger.log("IM收到文字消息v：$json")
            val groupMessage = GsonUtils.fromJson(json, GroupMessageBean::class.java)
            if (!msgID.isNullOrEmpty()) {
                // A message_type of -1 or a missing user means the payload is not chat or gift, so
                // decoding falls through to the notification shape.
                if (groupMessage.message_type != -1 && groupMessage.user != null) {
                    val item = MessageFactory.createMessage(groupMessage, msgID)
                    val viewModel = viewModelRef.get() ?: return
                    when (item) {
                        is NormalGiftBean -> viewModel.giftMessageQueue.add(item)
                        is NormalGiftCommentBean, is UserInfoComment, is UserAvatarComment -> viewModel.commentQueue.add(item)
                    }
                    return
                }
            }
            val notification = GsonUtils.fromJson(json, LiveNotificationBean::class.java)
            // The notification is staged, published as a copy, and the staging list is cleared, so
            // notificationsLiveData always holds just the newest one.
            if (notification is LiveNotificationBean && !msgID.isNullOrEmpty()) {
                if (!notification.content.isNullOrEmpty()) {
                    val normalNotification = NormalNotificationBean(notification, msgID)
                    val viewModel = viewModelRef.get() ?: return
                    viewModel.notificationsList.add(normalNotification)
                    viewModel.notificationsLiveData.value = viewModel.notificationsList.toMutableList()
                    viewModel.notificationsList.clear()
                    return
                }
            }
            val liveEvents = GsonUtils.fromJson(json, LiveEventsBean::class.java)
            // Uses the same stamp rule as polling, so events pushed over IM and events from
            // polling never overwrite newer data with older data.
            if (liveEvents is LiveEventsBean && !msgID.isNullOrEmpty()) {
                val viewModel = viewModelRef.get()
                if (viewModel != null) {
                    if (viewModel.lastUpdateTime < (liveEvents.last_update_time ?: 0L)) {
                        viewModel.eventsLiveData.postValue(LiveEventMapper.convertEvents(liveEvents.events))
                        viewModel.lastUpdateTime = liveEvents.last_update_time ?: 0L
                    }
                }
            }
        }

        override fun onRecvGroupTextMessage(
            msgID: String?,
            groupID: String?,
            sender: V2TIMGroupMemberInfo?,
            text: String?
        ) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text)
            Logger.log("IM收到文字消息：$text")
        }
    }

    /**
     * When the group is dismissed, clears the joined flag and posts LiveEndedEvent on the default
     * EventBus; the weak reference skips both steps once the view model is gone.
     */
    class LiveGroupListener(private val viewModelRef: WeakReference<LivePullStreamViewModel>) :
        V2TIMGroupListener() {

        override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
            super.onGroupDismissed(groupID, opUser)
            Logger.log("IM群已解散")
            val viewModel = viewModelRef.get()
            if (viewModel != null) {
                viewModel.imGroupJoinedLiveData.value = false
                EventBus.getDefault().post(LiveEndedEvent())
            }
        }
    }
}
