/*
 * Holds the state of one club page: it loads the page and its link items, and it sends join, exit
 * and check-in requests for the club whose id is in clubId. Network calls run through launchOnIO.
 * Results reach observers through LiveData postValue, and callers' callbacks run on the main
 * thread. fetchPageData rebuilds the shared listItems buffer under a lock and publishes a copy to
 * itemsLive. EventBus registration begins in init and ends in onCleared, and this lets a
 * ClubRefreshEvent trigger a reload.
 */
package com.brarotia.club.module.club.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarotia.club.module.club.response.ClubPageBean
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import feed.mapper.PushLiveStateBean
import options.ClubRefreshEvent
import options.ToggleState
import app.home.converter.ClubJoinEvent
import app.home.converter.ClubLinkList
import app.home.converter.ClubUpdateEvent
import app.util.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import club.ClubRepository
import l9.ClubStateChangedEvent
import app.image.buildResizedUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import network.ResponseUtils
import logging.Logger

class ClubViewModel(
    private val userRepo: UserRepo,
    private val clubService: ClubRepository,
) : BaseViewModel() {

    // 数据来源，用于埋点上报
    var source: String = ""

    /**
     * clubId must be set before fetchPageData, joinClub, exitClub or checkInClub is called,
     * because each of them reads clubId.value at request time.
     */
    val clubId = MutableLiveData<Int>()
    val message = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>(false)

    val clubPage = MutableLiveData<ClubPageBean>()

    /**
     * The numeric codes posted here are 5 on a first load while clubPage is still empty, 0 after a
     * successful fetch, and 3 when the request fails or throws.
     */
    val state = MutableLiveData<Int>(0)
    val itemsLive = MutableLiveData<List<Any>>()
    /**
     * Working buffer that fetchPageData and exchangeLiveState both rewrite. It is guarded by
     * synchronized(listItems), and observers only ever get a toList() snapshot, so later clears do
     * not change a list that was already posted.
     */
    private val listItems = mutableListOf<Any>()

    init {
        // The bus keeps a reference to this ViewModel until onCleared unregisters it.
        EventBus.getDefault().register(this)
    }

    val userInfo: LiveData<Resource<UserInfoBean>> get() = userRepo.getUserInfoLiveData()

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * 获取俱乐部详情
     */
    fun fetchPageData(isAfterPay: Boolean = false, onRequestFinished: (() -> Unit)? = null) {
        // The first lambda runs the request. The second receives any thrown error and marks the
        // state as failed.
        launchOnIO({
            if (clubPage.value == null) {
                state.postValue(5)
            }
            val id = clubId.value
            // If no id is set, no request is made, and club being null sends control to the
            // failure branch.
            val club = if (id == null) null else clubService.fetchClubPage(id)
            if (club != null && ResponseUtils.isSuccess(club)) {
                synchronized(listItems) {
                // The old items are cleared first, so a page with a null or empty linkList
                // publishes an empty item list.
                listItems.clear()
                club.content?.linkList?.let {
                    if (it.isNotEmpty()) {
                        val list = mutableListOf<Any>()
                        // Each link is mapped by its isLive flag: a non-live link becomes
                        // ClubJoinEvent and a live one becomes ClubUpdateEvent. Both use the image
                        // resized to a 56 dp square, in pixels for the current density.
                        it.forEach { link ->
                            if (!link.isLive) {
                                list.add(
                                    ClubJoinEvent(
                                        buildResizedUrl(
                                            link.image.url_pattern,
                                            DensityUtils.dpToPx(56),
                                            DensityUtils.dpToPx(56)
                                        ), link.name, link.url
                                    )
                                )
                            } else {
                                list.add(
                                    ClubUpdateEvent(
                                        buildResizedUrl(
                                            link.image.url_pattern,
                                            DensityUtils.dpToPx(56),
                                            DensityUtils.dpToPx(56)
                                        ), link.name, link.url
                                    )
                                )
                            }
                        }
                        listItems.clear()
                        // All links are wrapped in a single ClubLinkList, so for three links
                        // itemsLive receives a list of one element.
                        listItems.addAll(listOf(ClubLinkList(list)))
                    }
                }

                // clubPage is still null only before the first successful load, so the
                // BrowseClubHomepage event is tracked once per page and not on later refreshes.
                if (clubPage.value == null) {
                    AppHelper.trackEvent(
                            "BrowseClubHomepage",
                            mapOf(
                                Pair("source", source),
                                Pair("club_id", club.content?.club_info?.club_info?.id ?: 0),
                                Pair("club_name", club.content?.club_info?.club_info?.name ?: ""),
                                Pair("subscribed", club.content?.club_info?.membership_status?.subscribed ?: false)
                            )
                    )
                }
                club.content?.let {
                    clubPage.postValue(it)
                }
                itemsLive.postValue(listItems.toList())
                }
                state.postValue(0)
                // The completion callback runs only for calls made with isAfterPay true, and only
                // after a successful response.
                if (isAfterPay){
                    onRequestFinished?.invoke()
                }
            } else {
                state.postValue(3)
            }
        }, {
            Logger.log("ddddd it = ${it.stackTrace.joinToString("\n")}")
            state.postValue(3)
        })

    }

    /**
     * 收到事件后刷新俱乐部页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ClubRefreshEvent) {
        // A refresh event reloads the page, and only after that load succeeds does it post
        // ToggleState(true).
        fetchPageData(true){
            EventBus.getDefault().post(ToggleState(true))
        }
    }

    /**
     * 加入俱乐部
     */
    fun joinClub(onJoinSucceed: () -> Unit) {
        launchOnIO({
            // The response is checked with ResponseUtils.isSuccess. On success,
            // ClubStateChangedEvent is posted and the callback runs on the main thread; on failure
            // or error nothing is reported.
            val joinResponse = clubService.join(clubId.value.toString())
            if (ResponseUtils.isSuccess(joinResponse)) {
                // 切换到主线程(dispatch)
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(ClubStateChangedEvent())
                    onJoinSucceed()
                }
            }
        }, {
        })
    }

    /**
     * 退出俱乐部
     */
    fun exitClub(onExitSucceed: () -> Unit) {
        launchOnIO({
            // A missing id becomes 0, and the id > 0 check means no exit request is sent in that
            // case.
            val id = clubId.value ?: 0
            if (id > 0) {
                val exitRequest = clubService.exit(id.toString())
                if (ResponseUtils.isSuccess(exitRequest)) {
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(ClubStateChangedEvent())
                        onExitSucceed()
                    }
                }
            }
        }, { })
    }

    /**
     * Toggles the PushLiveStateBean found in the current itemsLive list. State 0 becomes state 1
     * with a ClubLinkList of its live beans added after it. State 1 becomes state 0 with no link
     * list. Every other item in the old list is dropped.
     */
    private fun exchangeLiveState() {
        launchOnIO({
            synchronized(listItems) {
            listItems.clear()
            val list = itemsLive.value?.toList() ?: mutableListOf()
            // 没有直播状态条目时抛出 NoSuchElementException
            val liveStateBean = list.first { it is PushLiveStateBean } as PushLiveStateBean
            val liveBeans = liveStateBean.liveList
            val state = liveStateBean.state
            if (state == 0) {
                listItems.addAll(
                    listOf(
                        PushLiveStateBean(1, liveBeans),
                        ClubLinkList(liveBeans)
                    )
                )
            }
            // Any state other than 0 or 1 leaves listItems empty, so an empty list is posted.
            if (state == 1){
                listItems.addAll(
                    listOf(
                        PushLiveStateBean(0, liveBeans)
                    )
                )
            }
            itemsLive.postValue(listItems.toList())
            }
        }, { })

    }

    /**
     *  打卡球队
     */
    fun checkInClub(
        onCheckInSucceed: (
            continuousCheckin: Int,
            todayCheckinRank: Int,
            exceededPercentage: String
        ) -> Unit
    ) {
        launchOnIO({
            val checkIn = clubService.checkIn(clubId.value.toString())
            if (ResponseUtils.isSuccess(checkIn)) {
                // The tracking fields come from the last loaded clubPage. If no page has been
                // loaded, they fall back to 0, an empty name and false.
                AppHelper.trackEvent(
                    "CheckIn",
                    mapOf(
                        Pair("club_id", clubPage.value?.club_info?.club_info?.id ?: 0),
                        Pair("club_name", clubPage.value?.club_info?.club_info?.name ?: ""),
                        Pair(
                            "subscribed", clubPage.value?.club_info?.membership_status?.subscribed ?: false
                        ),
                        Pair(
                            "continuous_days",
                            checkIn.content?.continuous_checkin ?: 0
                        )
                    )
                )
                // Missing check-in fields are passed as 0, 0 and an empty string, so the callback
                // always gets non-null values.
                withContext(Dispatchers.Main) {
                    onCheckInSucceed(
                        checkIn.content?.continuous_checkin ?: 0,
                        checkIn.content?.today_checkin_rank ?: 0,
                        checkIn.content?.exceeded_percentage ?: ""
                    )
                }

            }
        }, {
        })
    }
}
