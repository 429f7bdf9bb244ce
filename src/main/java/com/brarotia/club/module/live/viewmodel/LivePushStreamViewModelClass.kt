package com.brarotia.club.module.live.viewmodel

import com.tencent.liteav.demo.beauty.view.BeautyPanel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.AppSettingRepository
import app.live.LiveRepository
import app.live.message.LiveActivityWidgetBean
import app.live.message.MessageFactory
import app.live.message.NormalGiftBean
import app.live.message.NormalGiftCommentBean
import app.live.message.UserAvatarComment
import app.live.message.UserInfoComment
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.live.bean.GroupMessageBean
import com.brarotia.club.module.live.response.Event
import com.brarotia.core.user.UserRepo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The artist's side of a live room: the push state machine kept in step with the server's artist_room_info, the
 * controls (mic, camera, flash, beauty), the countdown and duration, and the room's comments and gifts as they
 * arrive from the IM group.
 */
class LivePushStreamViewModel(
    val userRepo: UserRepo,
    val liveRepo: LiveRepository,
    val appSettingRepo: AppSettingRepository
) : ViewModel() {
    val pushState = MutableLiveData(PUSH_STATE.PUSH_STATE_DISABLE_AUDIENCE)
    /** Whether the microphone is muted. */
    val micMuted = MutableLiveData(false)
    val danmakuShown = MutableLiveData(true)
    /** Portrait (true) or landscape. */
    val portrait = MutableLiveData(true)
    val mirrorEnabled = MutableLiveData(true)
    val giftsShown = MutableLiveData(false)
    val scrolledAwayFromNewest = MutableLiveData(false)
    val pushStarted = MutableLiveData(false)
    val beautyValue = MutableLiveData(12f)
    val commentInterval = MutableLiveData(2000L)
    val countdownSeconds = MutableLiveData(0)
    val durationSeconds = MutableLiveData(0)
    val gamesUrl = MutableLiveData("")
    val rtmpUrl = MutableLiveData("")
    val pushContent = MutableLiveData("")
    val avatarUrl = MutableLiveData("")
    val liveEvents = MutableLiveData<List<Any>>(emptyList())
    val pendingCount = MutableLiveData(0)
    val commentList = MutableLiveData<List<Any>>(emptyList())
    val giftMessages = MutableLiveData<List<NormalGiftBean>>(emptyList())
    var displayedGiftMessages: MutableList<Any> = ArrayList()
    /** Comments and gifts waiting to be shown, added by the IM group listener. */
    val commentQueue = ArrayList<Any>()
    val giftQueue = ArrayList<NormalGiftBean>()
    /** How many are in the room's IM group, counted every 5 s. */
    val liveNumbers = MutableLiveData(0)
    var multiplier = 1
    var artistId = 0
    var chatroomId = 0
    private val loops = ArrayList<Job>()

    /** Loads the artist's room; [onFailed] runs when there is none (the page then closes). */
    fun fetchLiveRoomInfo(onFailed: () -> Unit) {
        viewModelScope.launch {
            val info = runCatching { liveRepo.getArtistLiveInfo() }.getOrNull()?.content
            if (info == null) { onFailed(); return@launch }
            artistId = info.user?.id ?: 0
            chatroomId = info.chatroom_id
            multiplier = info.multiplier.coerceAtLeast(1)
            rtmpUrl.value = info.push_info?.rtmp ?: ""
            gamesUrl.value = info.games_url ?: ""
            if (pushContent.value.isNullOrEmpty()) pushContent.value = info.push_content ?: ""
            liveEvents.value = info.events?.map(::widget) ?: emptyList()
            PUSH_STATE.of(info.status)?.let { if (it != pushState.value) pushState.value = it }
        }
    }

    private fun widget(e: Event) = LiveActivityWidgetBean(e.id, e.image?.url_pattern ?: "", e.url, e.text, e.start_time, e.end_time)

    fun fetchLiveGifts(onSucceed: () -> Unit) {
        viewModelScope.launch {
            if (runCatching { liveRepo.getGiftsData(artistId) }.getOrNull()?.content != null) onSucceed()
        }
    }

    fun updatePushContent(content: String) {
        pushContent.value = content
    }

    /** Moves to [state] and tells the server. */
    fun updateRecordState(state: PUSH_STATE) {
        pushState.value = state
        updateArtistLiveState()
    }

    /** Sends the current push state and content to the server. */
    fun updateArtistLiveState() {
        val state = pushState.value ?: return
        viewModelScope.launch {
            runCatching { liveRepo.updateLiveState(state.value, pushContent.value ?: "") }
        }
    }

    /** Counts down from 30 (or resumes a running countdown); [onStart] now, [onEnd] when it is over. */
    fun startCountdown(onStart: () -> Unit, onEnd: () -> Unit) {
        onStart()
        val from = countdownSeconds.value ?: 0
        if (from < 0) { onEnd(); return }
        viewModelScope.launch {
            for (s in (if (from > 0) from - 1 else 30) downTo 0) {
                delay(1000L)
                countdownSeconds.value = s
            }
            countdownSeconds.value = -1
            onEnd()
        }
    }

    fun startDuration() = loop(1000L) { durationSeconds.value = (durationSeconds.value ?: 0) + 1 }

    fun startLoopArtistRoomInfo() = loop(10_000L) { fetchLiveRoomInfo {} }

    fun startIMCommentLoopNotification() = loop({ commentInterval.value ?: 2000L }) {
        if (commentQueue.isNotEmpty()) {
            commentList.value = (commentList.value ?: emptyList()) + commentQueue.removeAt(0)
        }
        pendingCount.value = commentQueue.size
    }

    fun startIMGiftsLoopNotification() = loop(1000L) {
        if (giftQueue.isNotEmpty()) giftMessages.value = (giftMessages.value ?: emptyList()) + giftQueue.removeAt(0)
    }

    fun startLiveNumbersCount() = loop(5000L) {
        if (chatroomId != 0) V2TIMManager.getGroupManager().getGroupOnlineMemberCount(chatroomId.toString(),
            object : V2TIMValueCallback<Int> {
                override fun onSuccess(count: Int?) { liveNumbers.postValue(count ?: 0) }
                override fun onError(code: Int, desc: String?) = Unit
            })
    }

    fun startGroupListening(onDismissed: () -> Unit) {
        V2TIMManager.getInstance().setGroupListener(object : V2TIMGroupListener() {
            override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) = onDismissed()
        })
        V2TIMManager.getInstance().addSimpleMsgListener(messageListener)
    }

    /** Queues the viewers' comments and gifts that the room's IM group brings, as the pull side reads them. */
    private val messageListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvGroupCustomMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?,
                                              customData: ByteArray?) {
            val json = String(customData ?: ByteArray(0), Charsets.UTF_8)
            val message = runCatching { GsonUtils.fromJson(json, GroupMessageBean::class.java) }.getOrNull()
            if (msgID.isNullOrEmpty() || message?.user == null || message.message_type == -1) return
            when (val item = MessageFactory.createMessage(message, msgID)) {
                is NormalGiftBean -> giftQueue.add(item)
                is NormalGiftCommentBean, is UserInfoComment, is UserAvatarComment -> commentQueue.add(item)
            }
        }
    }

    override fun onCleared() {
        V2TIMManager.getInstance().setGroupListener(null)
        V2TIMManager.getInstance().removeSimpleMsgListener(messageListener)
    }

    private fun loop(every: Long, step: () -> Unit) = loop({ every }, step)

    private fun loop(every: () -> Long, step: () -> Unit) {
        loops += viewModelScope.launch {
            while (true) {
                delay(every())
                step()
            }
        }
    }

    /** Logs in to IM with the user signature from the server, then [onDone]. */
    fun loginIM(onDone: () -> Unit) {
        viewModelScope.launch {
            val sig = runCatching { liveRepo.getImUserSign() }.getOrNull()?.content?.userSign ?: return@launch
            val id = userRepo.getUserInfo()?.user_info?.id?.toString() ?: return@launch
            V2TIMManager.getInstance().login(id, sig, callback(onDone))
        }
    }

    fun joinGroup(onJoined: () -> Unit) {
        V2TIMManager.getInstance().joinGroup(chatroomId.toString(), "", callback(onJoined))
    }

    private fun callback(onDone: () -> Unit) = object : V2TIMCallback {
        override fun onSuccess() = onDone()
        override fun onError(code: Int, desc: String?) = Unit
    }

    /** Shows the signed-in user's avatar; [onDone] follows (the fragment then wires the beauty panel). */
    fun updateSelfInfo(beautyPanel: BeautyPanel? = null, onDone: () -> Unit = {}) {
        avatarUrl.value = userRepo.getUserInfo()?.user_info?.avatar?.url_pattern ?: ""
        beautyPanel?.let { panel -> loadBeautyInfo({ panel.setBeautyInfo(it) }, panel) }
        onDone()
    }

    /** Stores the panel's beauty levels, which [updateSelfInfo] gives the panel back on the next push. */
    fun saveBeautyPanelParam(beautyPanel: BeautyPanel) =
        com.brarotia.club.module.live.viewmodel.saveBeautyPanelParam(beautyPanel)

    fun openActivityWidget(widget: LiveActivityWidgetBean) {
        gamesUrl.value = widget.url
    }

    companion object {
        const val beautyInfoKey = "live_beauty_info"
        /** The saved panel levels are read back under [beautyInfoKey]. */
        const val beautyKey = beautyInfoKey
        const val lastBeautyKey = "live_last_beauty"
        const val lastFilterKey = "live_last_filter"
        val tabItemTypes = listOf(1, 2, 3)

        /** The artist's push states; [value] is the state the server keeps in artist_room_info. */
        enum class PUSH_STATE(val value: Int) {
            PUSH_STATE_DISABLE_AUDIENCE(0), PUSH_STATE_ENABLE_AUDIENCE(1), PUSH_STATE_START_PUSH(2),
            PUSH_STATE_PUSHING(3), PUSH_STATE_PAUSE(4), PUSH_STATE_END(5);

            companion object {
                fun of(value: Int) = values().firstOrNull { it.value == value }
            }
        }
    }
}
