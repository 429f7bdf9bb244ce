/*
 * Keeps the home feed of moments for a screen. fetchMomentData pages moment lists from
 * MomentRepository into momentsData, puts the artists item first on a refresh, and posts loading
 * and numeric view-state codes with it. User actions arrive in two ways: ClubActionListener
 * callbacks call a repository on an IO coroutine and then patch the list, while EventBus events
 * only patch the list. The instance registers with the bus in init and unregisters in onCleared.
 * Every patch copies momentsData into the shared buffer moments under its lock, builds a new list
 * and publishes a separate List, and a refresh resets the paging state in currentPage and hasMore.
 */
package com.brarotia.club.module.home.viewmodel

import app.data2.TopicActionRepository
import androidx.lifecycle.MutableLiveData
import artists.TopicApi
import club.ClubRepository
import app.inject.CollectRepository
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.home.response.MomentPageBean
import com.brarotia.club.module.home.response.RemoteConfigBean
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import app.home.converter.MomentClubBean
import app.home.converter.MomentListBuilder
import events.MomentCollectEvent
import events.MomentDeleteEvent
import events.MomentLikeEvent
import events.MomentRemoveEvent
import events.MomentUncollectEvent
import events.MomentUnlikeEvent
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent
import app.data.HomeRepository
import app.data.MomentRepository
import network.ResponseUtils

/**
 * configRepo is reached only from the private fakeRequest, and artistsRepo only from the private
 * fetchArtistsData.
 */
class HomePostViewModel(
    private val artistsRepo: TopicApi,
    private val userRepo: UserRepo,
    private val momentRepo: MomentRepository,
    private val collectRepo: CollectRepository,
    private val likeRepo: TopicActionRepository,
    private val commonRepo: ClubRepository,
    private val configRepo: HomeRepository
) : BaseViewModel(), ClubActionListener {

    private val firstPage = 1
    /**
     * currentPage is the page the next load-more requests; it advances only after a successful
     * response that reports has_next.
     */
    private var currentPage = 1
    /**
     * Once a response lacks has_next this turns false, and load-more calls then return without a
     * request until a refresh sets it back to true.
     */
    private var hasMore = true
    private val artistsData = MutableLiveData<ArtistsDataBean>()
    private val momentsData = MutableLiveData<List<Any>>()
    /**
     * Scratch buffer and lock object shared by every list patch; each user clears and refills it
     * inside synchronized(moments), so between calls it holds whatever the last user left in it.
     */
    private val moments = ArrayList<Any>()
    /**
     * Moves setValue calls onto the main thread, because updateLikeState and updateCollectState
     * are also called from IO coroutines and setValue must run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val loadingData = MutableLiveData<Boolean>(false)
    private val momentPageData = MutableLiveData<List<MomentClubBean>>(arrayListOf())
    private val clubIdData = MutableLiveData<Int?>()
    private val feedbackUrlData = MutableLiveData<String?>()
    private val pageStateData = MutableLiveData<Int>()
    private val errorMessageData = MutableLiveData<String?>()
    private val hasMoreData = MutableLiveData<Boolean>(false)
    /**
     * Numeric view-state code observed by the screen; the code here sets 0, 3, 5 and 8.
     */
    private val viewStateData = MutableLiveData<Int>(0)

    init {
        // Pairs with the unregister in onCleared; without it the bus would keep a reference to the
        // cleared view model and keep delivering events to it.
        EventBus.getDefault().register(this)
    }

    /**
     * Called on an IO coroutine after a server delete, so it publishes with postValue. It drops
     * each item that is a MomentBeanInterface with this momentID and keeps every other item in
     * order, so [artists, moment 7, moment 9] with id 7 becomes [artists, moment 9]; the buffer
     * itself keeps the unfiltered copy.
     */
    private fun removeMoment(momentId: Int) {
        synchronized(moments) {
            moments.clear()
            moments.addAll(momentsData.value ?: arrayListOf())
            val iterator = moments.iterator()
            val tempList = arrayListOf<Any>()
            while (iterator.hasNext()) {
                val it = iterator.next()
                if (it is MomentBeanInterface && it.momentID == momentId) continue
                tempList.add(it)
            }
            momentsData.postValue(tempList.toList())
        }
    }

    /**
     * Replaces each matching moment with exchangeCollectState(), keeping the old item when that
     * returns null. The result is a flip rather than a set, so collect and uncollect both end
     * here, and posting to the main looper lets the new list be assigned with setValue.
     */
    private fun updateCollectState(momentId: Int) {
        mainHandler.post {
            synchronized(moments) {
                moments.clear()
                moments.addAll(momentsData.value ?: arrayListOf())
                val momentsExchangeList = moments.map { it ->
                    val id = (it as? MomentBeanInterface)?.momentID
                    if (momentId == id) {
                        (it as MomentBeanInterface).exchangeCollectState() ?: it
                    } else {
                        it
                    }
                }.toList()
                momentsData.value = momentsExchangeList
            }
        }
    }

    /**
     * Works like updateCollectState but flips through exchangeLikeSate(), so like and unlike both
     * end here.
     */
    private fun updateLikeState(momentId: Int) {
        mainHandler.post {
            synchronized(moments) {
                moments.clear()
                moments.addAll(momentsData.value ?: arrayListOf())
                val momentsExchangeList = moments.map { it ->
                    val id = (it as? MomentBeanInterface)?.momentID
                    if (momentId == id) {
                        (it as MomentBeanInterface).exchangeLikeSate() ?: it
                    } else {
                        it
                    }
                }.toList()
                momentsData.value = momentsExchangeList
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * A delete event goes through onLikeChanged, which deletes the moment on the server and then
     * removes it from the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentDeleteEvent) {
        onLikeChanged(event.value)
    }

    /**
     * Like and unlike events only patch the local list; no repository call is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentLikeEvent) {
        updateLikeState(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentUnlikeEvent) {
        updateLikeState(event.value)
    }

    /**
     * Collect and uncollect events likewise only flip the local collect state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentCollectEvent) {
        updateCollectState(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentUncollectEvent) {
        updateCollectState(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        // Reloads from page one with no clubId argument, so the club id falls back to clubIdData.
        fetchMomentData(isLoadMore = false) {}
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: MomentRemoveEvent) {
        synchronized(moments) {
            moments.clear()
            momentsData.value?.map {
                moments.add(it)
            }
            val iterator = moments.iterator()
            val tempList = arrayListOf<Any>()
            while (iterator.hasNext()) {
                val it = iterator.next()
                if (it is MomentBeanInterface && it.momentID == event.value) continue
                tempList.add(it)
            }
            momentsData.postValue(tempList.toList())
        }
    }

    fun getArtistsData() = artistsData

    fun getClubIdData() = clubIdData

    fun getViewStateData() = viewStateData

    fun getMomentsData() = momentsData

    /**
     * Returns the buffer itself, not a copy, so its contents change whenever another method
     * refills it.
     */
    fun getMoments() = moments

    fun getLoadingData() = loadingData

    override fun onFollowChanged(momentId: Int) {
        // Ids of zero or below do nothing. If likeMoment throws, the empty error lambda skips the
        // local flip, so the list stays unchanged.
        launchOnIO(block = {
            if (momentId > 0) {
                likeRepo.likeMoment(momentId.toString())
                updateLikeState(momentId)
            }
        }, { _, _ -> })
    }

    /**
     * If deleteMoment throws, removeMoment is skipped and the moment stays in the list.
     */
    override fun onLikeChanged(momentId: Int) {
        launchOnIO(block = {
            if (momentId > 0) {
                momentRepo.deleteMoment(momentId.toString())
                removeMoment(momentId)
            }
        }, { _, _ -> })
    }

    override fun getSelectedIndex(): Int? {
        // Yields the id from the user info currently cached in userRepo's LiveData, or null when
        // none is loaded.
        val userInfoResource = userRepo.getUserInfoLiveData().value
        return userInfoResource?.data?.user_info?.id
    }

    override fun onShareChanged(momentId: Int) {
        launchOnIO(block = {
            if (momentId > 0) {
                // Sends likeLive for the id, then flips the like state locally like
                // onFollowChanged.
                likeRepo.likeLive(momentId.toString())
                updateLikeState(momentId)
            }
        }, { _, _ -> })
    }

    override fun onCommentChanged(momentId: Int) {
        launchOnIO(block = {
            if (momentId > 0) {
                // Collects on the server with a fixed "0" second argument, then flips the local
                // collect state.
                collectRepo.collectMoment(momentId.toString(), "0")
                updateCollectState(momentId)
            }
        }, { _, _ -> })
    }

    override fun onCollectChanged(momentId: Int) {
        launchOnIO(block = {
            if (momentId > 0) {
                // Same flow as onCommentChanged but calls uncollectMoment.
                collectRepo.uncollectMoment(momentId.toString(), "0")
                updateCollectState(momentId)
            }
        }, { _, _ -> })
    }

    // 加载Moment数据
    fun fetchMomentData(
        isLoadMore: Boolean,
        clubId: Int? = null,
        onFetchFinished: () -> Unit,
    ) {
        // A refresh restarts at firstPage and re-enables paging, while load-more uses currentPage.
        // For example, a refresh requests page 1 and, if has_next is true, leaves currentPage at
        // 2, so the next load-more asks for page 2.
        launchOnIO(block = {
            val page = if (isLoadMore) {
                currentPage
            } else {
                currentPage = 1
                hasMore = true
                firstPage
            }
            if (!hasMore) {
                // With paging finished, no request is made, but the callback still runs on the
                // main thread so the caller can end its loading UI.
                withContext(Dispatchers.Main) {
                    onFetchFinished()
                }
                return@launchOnIO
            }

            val realClubId = clubId ?: clubIdData.value
            val result = momentRepo.getMomentList(page, realClubId)
            if (ResponseUtils.isSuccess(result)) {
                synchronized(moments) {
                    moments.clear()
                    // On a refresh the list starts with the artists entry, if any; on load-more it
                    // starts with the published list, so new items append after the existing ones.
                    if (!isLoadMore) {
                        val popper = artistsData.value
                        if (popper != null) {
                            moments.add(0, popper)
                        }
                    }
                    if (isLoadMore) {
                        momentsData.value?.let { it ->
                            moments.addAll(it)
                        }
                    }
                    // The page counter moves only when the server reports a next page, so a last
                    // page is never followed by another request.
                    hasMore = if (result.content?.has_next == true) {
                        currentPage++
                        true
                    } else {
                        false
                    }
                    val momentPageBean = result.content
                    // The objects list, possibly null, is converted by
                    // MomentListBuilder.toMomentBeans and the result is appended.
                    momentPageBean?.objects?.toList().let {
                        MomentListBuilder.toMomentBeans(it, false)
                    }.let {
                        moments.addAll(it)
                    }
                    momentsData.postValue(moments.toList())
                    loadingData.postValue(false)
                    // State 8 is posted only when the list is completely empty and no clubId
                    // argument was given. An artists entry alone counts as content, so a refresh
                    // with artists and no moments posts 0.
                    if (moments.isEmpty() && clubId == null) {
                        viewStateData.postValue(8)
                    } else {
                        viewStateData.postValue(0)
                    }
                }
            } else

                if (result.code == "1022") {
                    viewStateData.postValue(0)
                } else {
                    loadingData.postValue(false)
                    viewStateData.postValue(3)
                }
            withContext(Dispatchers.Main) {
                onFetchFinished()
            }
        }, { _, _ ->
            loadingData.postValue(false)
            viewStateData.postValue(3)
            withContext(Dispatchers.Main) {
                onFetchFinished()
            }
        })
    }

    private fun fakeRequest() {
        // Fetches remote config and, on success, stores the feedback URL, upload video duration,
        // agreement popup and interaction thresholds; failures are ignored.
        launchOnIO(block = {
            val configRemote = configRepo.getRemoteConfig()
            if (ResponseUtils.isSuccess(configRemote)) {
                DeviceSettings.setFeedBackUrl(configRemote.content?.feedback_url)
                DeviceSettings.setUserUploadVideoDuration(configRemote.content?.user_upload_video_duration)
                val agreementVersionCode = DeviceSettings.getAgreementVersionCode()
                // A missing remote version code is replaced with 4. The popup JSON and version are
                // stored only when the local code is lower, so an equal or higher local code keeps
                // what is already saved.
                val remoteAgreementVersionCode = configRemote.content?.agreement_pop_up?.version_code ?: 4
                if (agreementVersionCode < remoteAgreementVersionCode) {
                    DeviceSettings.setAgreementPopJson(GsonUtils.toJson(configRemote.content?.agreement_pop_up))
                    DeviceSettings.setRemoteAgreementVersionCode(remoteAgreementVersionCode)
                }
                // Missing thresholds become 0; they are saved to DeviceSettings and also applied
                // to InteractionThresholds.
                val likeThreshold = configRemote.content?.like_count_threshold ?: 0
                val commentThreshold = configRemote.content?.comment_count_threshold ?: 0
                DeviceSettings.setLikeThreshold(likeThreshold)
                DeviceSettings.setCommentThreshold(commentThreshold)
                InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
            }
        }, { _, _ -> })
    }

    private fun fetchArtistsData(onRequestFinished: ((ArtistsDataBean?) -> Unit)?) {
        launchOnIO(block = {
            if (artistsData.value == null) {
                viewStateData.postValue(5)
            }
            val result = artistsRepo.fetchArtists(1)
            if (ResponseUtils.isSuccess(result)) {
                synchronized(moments) {
                    result.content?.let { data ->
                        artistsData.postValue(data)
                        // lastOrNull with a predicate finds any moment, so the artists item is
                        // prepended only when the buffer currently holds at least one moment from
                        // an earlier fill. The buffer is cleared afterwards either way.
                        if ((moments.lastOrNull { it is MomentBeanInterface }) != null) {
                            moments.add(0, data)
                            momentsData.postValue(moments.toList())
                        }
                    }
                    moments.clear()
                }
                withContext(Dispatchers.Main) {
                    // This block runs on the main dispatcher, so viewStateData can be set directly
                    // before the callback receives artistsData.value.
                    viewStateData.value = 0
                    onRequestFinished?.invoke(artistsData.value)
                }
            } else {
                withContext(Dispatchers.Main) {
                    viewStateData.value = 3
                    onRequestFinished?.invoke(artistsData.value)
                }
            }
        }, { _, exception ->
            Logger.error(exception)
            withContext(Dispatchers.Main) {
                viewStateData.value = 3
                onRequestFinished?.invoke(artistsData.value)
            }
        })
    }

}
