/*
 * Backs a moment feed screen. It loads an artists header and paged moments from repositories on an
 * IO coroutine, merges them into momentListData, and reports progress through loading and numeric
 * statusCode values. ClubActionListener actions call the like, collect and moment repositories,
 * then patch or drop the matching item in momentListData on the main thread. The EventBus handlers
 * do the same for events posted elsewhere. The object registers with EventBus when built and
 * unregisters in onCleared.
 */
package com.brarotia.club.module.home.viewmodel

import app.data2.TopicActionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import artists.TopicApi
import club.ClubRepository
import app.inject.CollectRepository
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import app.home.converter.MomentClubBean
import app.home.converter.MomentListBuilder
import app.data.HomeRepository
import app.data.MomentRepository
import events.CollectEvent
import events.CollectStateEvent
import events.DeleteMomentEvent
import events.LikeEvent
import events.LikeStateEvent
import events.MomentRemovedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import network.ResponseUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent

class CommonActionViewModel(
    private val artistsRepo: TopicApi,
    private val userRepo: UserRepo,
    private val momentRepo: MomentRepository,
    private val collectRepo: CollectRepository,
    private val likeRepo: TopicActionRepository,
    private val dataStore: ClubRepository,
    private val remoteConfigRepo: HomeRepository
) : BaseViewModel(), ClubActionListener {
    /**
     * Paging cursor for fetchMomentData. currentPage is the next page to request, hasMore turns
     * false once a response reports no next page, and a refresh resets both.
     */
    private val initialPage = 1
    private var currentPage = 1
    private var hasMore = true
    val artistsData = MutableLiveData<ArtistsDataBean>()
    /**
     * Shown feed, mixing an optional ArtistsDataBean header at index 0 with moment items. Every
     * edit in this class publishes a new list rather than mutating the old one.
     */
    val momentListData = MutableLiveData<List<Any>>()
    /**
     * Scratch buffer shared by the fetch methods below. Each one clears and refills it before use,
     * so it holds no state between calls.
     */
    val moments = mutableListOf<Any>()
    val loading = MutableLiveData<Boolean>(false)
    val feedItems = MutableLiveData<List<MomentClubBean>>(ArrayList())
    val clubId = MutableLiveData<Int>()
    val title = MutableLiveData<String>()
    val loadState = MutableLiveData<Int>(0)
    val emptyState = MutableLiveData<Int>()
    private val message = MutableLiveData<String>()
    val canLoadMore = MutableLiveData<Boolean>(false)
    val statusCode = MutableLiveData<Int>(0)
    val userInfo: LiveData<Resource<UserInfoBean>> get() = userRepo.getUserInfoLiveData()

    init {
        // This registration pairs with unregister in onCleared. Without it the @Subscribe handlers
        // below receive nothing, and without the unregister EventBus keeps a reference to the
        // cleared object.
        EventBus.getDefault().register(this)
    }

    //remove the item with the given moment id
    private fun removeMoment(momentID: Int) {
        // The list is rebuilt from momentListData.value and published with setValue, so it must
        // run on the main thread.
        val list = momentListData.value.orEmpty().filter {
            // Only moments with the given id are dropped; the header and other non-moment items
            // always stay. For [header, moment 7, moment 9] and id 7 the result is [header, moment
            // 9].
            it !is MomentBeanInterface || it.momentID != momentID
        }
        momentListData.value = list
    }

    private fun updateCollectState(momentID: Int) {
        val list = momentListData.value.orEmpty().map {
            if (it is MomentBeanInterface && it.momentID == momentID) {
                // If exchangeCollectState returns null the original item is kept, so the list
                // length never changes here.
                it.exchangeCollectState() ?: it
            } else it
        }
        momentListData.value = list
    }

    private fun updateLikeState(momentID: Int) {
        val list = momentListData.value.orEmpty().map {
            if (it is MomentBeanInterface && it.momentID == momentID) {
                // Same fallback as for collect: a null result keeps the original item.
                it.exchangeLikeSate() ?: it
            } else it
        }
        momentListData.value = list
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(portrait: DeleteMomentEvent) {
        // A delete event goes through onLikeChanged, which deletes on the server and then removes
        // the item locally.
        onLikeChanged(portrait.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventIntHolder: LikeEvent) {
        // LikeEvent and LikeStateEvent both just toggle the like state of the matching item, and
        // the two collect events below do the same for collect state.
        val intValue = eventIntHolder.value
        updateLikeState(intValue)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeStateEvent) {
        val intValue = event.value
        updateLikeState(intValue)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(holder: CollectEvent) {
        val momentID = holder.value
        updateCollectState(momentID)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(collect: CollectStateEvent) {
        val momentId = collect.value
        updateCollectState(momentId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(refresh: RefreshEvent) {
        // Reloads from the first page, using the club in clubId and an empty callback.
        fetchMomentData(false) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(holder: MomentRemovedEvent) {//移除对应的item，刷新列表
        val momentID = holder.value
        removeMoment(momentID)
    }

    fun fetchArtistsData(onRequestFinished: ((ArtistsDataBean?) -> Unit)?) {
        launchOnIO({
            // Status 5 is set only when no header has been cached yet, so a reload with a header
            // already cached does not touch statusCode first.
            if (artistsData.value == null) {
                statusCode.postValue(5)
            }
            val response = artistsRepo.fetchArtists(1)

            if (ResponseUtils.isSuccess(response)) {
                response.content?.let {
                    artistsData.postValue(it)
                    // The header is put at index 0, replacing any earlier header, only when the
                    // shown list already holds a moment. Otherwise it is only cached in artistsData.
                    val current = momentListData.value.orEmpty().filter { item -> item !is ArtistsDataBean }
                    val last = current.lastOrNull { it is MomentBeanInterface }
                    if (last != null) {
                        momentListData.postValue(listOf<Any>(it) + current)
                    }
                }

                moments.clear()
                // On success, on failure and in the error handler, the callback runs on the main
                // thread with whatever artistsData holds, which can be null if no header has ever
                // loaded.
                withContext(Dispatchers.Main) {
                    statusCode.value = 0
                    onRequestFinished?.invoke(artistsData.value)
                }
            } else {
                withContext(Dispatchers.Main) {
                    statusCode.value = 3
                    onRequestFinished?.invoke(artistsData.value)
                }
            }
        }, {
            Logger.error(it)
            withContext(Dispatchers.Main) {
                statusCode.value = 3
                onRequestFinished?.invoke(artistsData.value)
            }
        }
        )
    }

    /**
     * clubId2 overrides the clubId LiveData for this request only, and also keeps an empty result
     * from setting status 8.
     */
    fun fetchMomentData(isLoadMore: Boolean, clubId2: Int? = null, onFetchFinished: () -> Unit) {
        launchOnIO({
            // Trace: a refresh sets currentPage to 1 and asks for page 1. If has_next is true,
            // currentPage becomes 2, so the next load-more asks for page 2. Once has_next is
            // false, later load-more calls return early and only run onFetchFinished.
            val requestPage = if (isLoadMore) {
                currentPage
            } else {
                currentPage = 1
                hasMore = true
                initialPage
            }
            if (!hasMore) {
                onFetchFinished()
                return@launchOnIO
            }
            val requestClubId = clubId2 ?: this@CommonActionViewModel.clubId.value
            val response = momentRepo.getMomentList(page = requestPage, clubId = requestClubId)
            if (ResponseUtils.isSuccess(response)) {
                moments.clear()
                //刷新列表需要重新取得一下头塞到队列中
                if (!isLoadMore) {
                    artistsData.value?.let { moments.add(0, it) }
                }
                if (isLoadMore) {
                    momentListData.value?.let { moments.addAll(it) }
                }
                if (response.content?.has_next == true) {
                    currentPage += 1
                    hasMore = true
                } else {
                    hasMore = false
                }
                moments.addAll(
                    MomentListBuilder.toMomentBeans(response.content?.objects?.toList(), false)
                )
                momentListData.postValue(moments.toList())
                loading.postValue(false)
                // Status 8 needs an empty list and no clubId2. A cached header counts as an item,
                // so a refresh with a header never sets 8.
                if (moments.isEmpty() && clubId2 == null) {
                    statusCode.postValue(8)
                } else {
                    statusCode.postValue(0)
                }
            } else {
                // For code "1022", statusCode goes back to 0 and loading is left as it was. Any
                // other failure clears loading and sets 3.
                if (response.code == "1022") {
                    statusCode.postValue(0)
                } else {
                    loading.postValue(false)
                    statusCode.postValue(3)
                }

            }
            withContext(Dispatchers.Main) {
                onFetchFinished()
            }
        }, {
            // A thrown error is handled like a failed response: loading is cleared, status is set
            // to 3, and the callback runs on the main thread.
            loading.postValue(false)
            statusCode.postValue(3)
            withContext(Dispatchers.Main) {
                onFetchFinished()
            }
        })
    }

    private fun fakeRequest() {
        launchOnIO({
            // Copies remote settings into DeviceSettings. A failed response or a thrown error
            // leaves the stored values unchanged.
            val response = remoteConfigRepo.getRemoteConfig()
            if (ResponseUtils.isSuccess(response)) {
                DeviceSettings.setFeedBackUrl(response.content?.feedback_url)
                DeviceSettings.setUserUploadVideoDuration(response.content?.user_upload_video_duration)

                val localAgreementCode = DeviceSettings.getAgreementVersionCode()
                val remoteAgreementCode = response.content?.agreement_pop_up?.version_code ?: 4
                //store the agreement when the remote version is newer than the local one
                if (localAgreementCode < remoteAgreementCode) {
                    DeviceSettings.setAgreementPopJson(
                        GsonUtils.toJson(response.content?.agreement_pop_up)
                    )
                    DeviceSettings.setRemoteAgreementVersionCode(remoteAgreementCode)
                }

                // Missing thresholds become 0 and are written both to DeviceSettings and to
                // InteractionThresholds.
                val likeCountThreshold = response.content?.like_count_threshold ?: 0
                val commentCountThreshold = response.content?.comment_count_threshold ?: 0
                DeviceSettings.setLikeThreshold(likeCountThreshold)
                DeviceSettings.setCommentThreshold(commentCountThreshold)
                InteractionThresholds.setThresholds(
                    likeThreshold = likeCountThreshold,
                    commentThreshold = commentCountThreshold
                )
            }
        }, { })
    }

    override fun onFollowChanged(theRightMomentId: Int) {//点赞
        launchOnIO({
            // Ids of zero or below are ignored. The local state flips only when the call
            // succeeds. Errors are logged.
            if (theRightMomentId > 0) {
                val response = likeRepo.likeMoment(theRightMomentId.toString())
                if (ResponseUtils.isSuccess(response)) {
                    withContext(Dispatchers.Main) { updateLikeState(theRightMomentId) }
                }
            }
        }, { Logger.error(it) })
    }

    override fun onLikeChanged(theRightMomentId: Int) {
        // Deletes the moment on the server, then drops it from the list once the call returns
        // without throwing; the response itself is not checked. Ids of zero or below do nothing.
        launchOnIO({
            if (theRightMomentId > 0) {
                momentRepo.deleteMoment(theRightMomentId.toString())
                withContext(Dispatchers.Main) { removeMoment(theRightMomentId) }
            }
        }, { Logger.error(it) })
    }

    override fun getSelectedIndex(): Int? {
        // Returns the current user's id from the cached user info, or null while it has not
        // loaded.
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    }

    override fun onShareChanged(theRightMomentId: Int) {
        // Calls unlikeMoment, then toggles the like state on the main thread without checking the
        // response.
        launchOnIO({
            if (theRightMomentId > 0) {
                likeRepo.unlikeMoment(theRightMomentId.toString())
                withContext(Dispatchers.Main) { updateLikeState(theRightMomentId) }
            }
        }, { Logger.error(it) })
    }

    override fun onCommentChanged(theRightMomentId: Int) {
        // Calls collectMoment, then toggles the collect state locally. onCollectChanged does the
        // same with uncollectMoment.
        launchOnIO({
            if (theRightMomentId > 0) {
                collectRepo.collectMoment(theRightMomentId.toString(), "0")
                withContext(Dispatchers.Main) { updateCollectState(theRightMomentId) }
            }
        }, { Logger.error(it) })
    }

    override fun onCollectChanged(theRightMomentId: Int) {
        launchOnIO({
            if (theRightMomentId > 0) {
                collectRepo.uncollectMoment(theRightMomentId.toString(), "0")
                withContext(Dispatchers.Main) { updateCollectState(theRightMomentId) }
            }
        }, { Logger.error(it) })
    }
}
