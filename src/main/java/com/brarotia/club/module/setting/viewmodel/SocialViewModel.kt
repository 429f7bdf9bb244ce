/*
 * Loads a user's social profile and a paged feed of moments for one tab, and applies collect, like
 * and delete actions to that feed. Each fetch runs its request through launchOnIO, then switches
 * to Main to set emptyState and call the caller's callback, while the feed itself goes out through
 * momentsLiveData. The private items list is shared by paging and the action handlers and is
 * guarded by synchronized(items). Each handler reloads items from momentsLiveData's current value,
 * rewrites or drops the matching moment and posts a new list. currentTab, set by
 * fetchTopicSquareData, decides whether an action removes the moment or only toggles its state.
 */
package com.brarotia.club.module.setting.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import network.isSuccess
import app.inject.CollectRepository
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.setting.response.SocialUserInfoBean
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import app.data.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import club.fenvenix.mapper.MomentMapper
import app.feature.SocialRepository
import artists.TopicApi
import app.data2.TopicActionRepository

class SocialViewModel(
    private val socialRepo: SocialRepository,
    private val userRepo: UserRepo,
    private val momentRepo: TopicApi,
    private val collectRepo: CollectRepository,
    private val likeRepo: TopicActionRepository,
    private val configRepo: HomeRepository,
) : BaseViewModel(), ClubActionListener {

    companion object {
        /**
         * Number of moments asked for per page request.
         */
        private const val PAGE_SIZE = 100
    }

    private val items = mutableListOf<Any>()
    private val firstPage = 1
    private var currentPage = firstPage
    private var hasNextPage = true
    private var currentTab: String? = null
    /**
     * Lets code running inside synchronized blocks on a background thread set emptyState on the
     * main thread, since LiveData.setValue must run there.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val momentsLiveData = MutableLiveData<List<Any>>()
    val emptyState = MutableLiveData(0)
    /**
     * Id of the profile being shown; passed, possibly null, to both requests.
     */
    val userIdData = MutableLiveData<Int>()

    fun fetchSocialUserInfo(onRequestFinished: ((response: SocialUserInfoBean?) -> Unit)?) {
        launchOnIO({
            val response = socialRepo.getSocialUserInfo(userIdData.value)
            if (!response.isSuccess()) {
                withContext(Dispatchers.Main) {
                    emptyState.value = 3
                    onRequestFinished?.invoke(null)
                }
            } else {
                // getSelectedIndex returns the logged-in user's id. Cached nickname and avatars
                // are refreshed only when the fetched profile is that user's own, e.g. userIdData
                // 42 and logged-in id 42.
                val userId = getSelectedIndex()
                if (userId != null && userId == response.content?.user_id) {
                    userRepo.updateUserInfo(response.content?.nickname, response.content?.avatar?.url_pattern, response.content?.avatar_decoration?.url_pattern)
                }
                withContext(Dispatchers.Main) {
                    emptyState.value = 0
                    onRequestFinished?.invoke(response.content)
                }
            }
        }, {
            // The second block given to launchOnIO mirrors the non-success branch: emptyState 3
            // and a null callback.
            withContext(Dispatchers.Main) {
                emptyState.value = 3
                onRequestFinished?.invoke(null)
            }
        })
    }

    fun fetchTopicSquareData(tab: String, isLoadMore: Boolean, onRequestFinished: ((hasNextPage: Boolean) -> Unit)?) {
        // Stored before launching so later collect and like handlers know which tab's list they
        // are editing.
        currentTab = tab
        launchOnIO({
            if (isLoadMore) {
                currentPage
            } else {
                // A fresh load resets the list and paging before the request, so the first page
                // starts from an empty list.
                synchronized(items) { items.clear() }
                currentPage = firstPage
                hasNextPage = true
                withContext(Dispatchers.Main) {
                    emptyState.value = 5
                }
                firstPage
            }.let { page ->
                val response = socialRepo.getTopicSquarePage(page, PAGE_SIZE, tab, userIdData.value)
                if (!response.isSuccess()) {
                    withContext(Dispatchers.Main) {
                        emptyState.value = 3
                        // On failure the callback still receives true, and items and currentPage
                        // are left unchanged.
                        onRequestFinished?.invoke(true)
                    }
                    return@let
                }
                // True only when next is non-null and non-empty.
                hasNextPage = response.content?.next?.isNotEmpty() == true
                val newList = MomentMapper.toMomentBeans(response.content?.results?.toList())
                synchronized(items) {
                    items.addAll(newList)
                    // Posts a copy so observers never hold the list that later calls mutate.
                    momentsLiveData.postValue(items.toMutableList())
                }

                if (hasNextPage) {
                    // The page advances only when more exist. For example, page 1 returning a
                    // non-empty next sets currentPage to 2, and the next load-more requests page
                    // 2.
                    currentPage++
                }

                withContext(Dispatchers.Main) {
                    // Only an initial load with no results picks a tab-specific value: "post"
                    // gives 10, "like" gives 11, any other tab gives 2. A load-more, or any
                    // non-empty list, gives 0.
                    emptyState.value = if (!isLoadMore && items.size == 0) {
                        // 加载完毕后，判断列表数量
                        when (tab) {
                            "post" -> 10
                            "like" -> 11
                            else -> 2
                        }
                    } else {
                        0
                    }
                    onRequestFinished?.invoke(hasNextPage)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                emptyState.value = 3
                onRequestFinished?.invoke(true)
            }
        })
    }

    override fun onCommentChanged(id: Int) {
        Logger.log("TopicViewModel:collect:id=$id")
        launchOnIO({
            if (id > 0) {
                // Only positive ids are sent. updateCollectState runs after collectPost returns,
                // with no check of its result.
                collectRepo.collectPost(id.toString())
                updateCollectState(id)
            }
        }, { })
    }

    override fun onCollectChanged(id: Int) {
        Logger.log("TopicViewModel:uncollect:id=$id")
        launchOnIO({
            if (id > 0) {
                collectRepo.uncollectPost(id.toString())
                updateCollectState(id)
            }
        }, { })
    }

    override fun onShareChanged(id: Int) {
        Logger.log("TopicViewModel:unlike:id=$id")
        launchOnIO({
            if (id > 0) {
                // onShareChanged unlikes and onFollowChanged likes; both then run updateLikeState.
                likeRepo.unlikePost(id.toString())
                updateLikeState(id)
            }
        }, { })
    }

    override fun onFollowChanged(id: Int) {
        Logger.log("TopicViewModel:like:id=$id")
        launchOnIO({
            if (id > 0) {
                likeRepo.likePost(id.toString())
                updateLikeState(id)
            }
        }, { })
    }

    override fun onLikeChanged(id: Int) {
        launchOnIO({
            if (id > 0) {
                // onLikeChanged deletes the content and then drops it from the posted list.
                momentRepo.deleteContent(id)
                removeMoment(id)
            }
        }, { })
    }

    private fun updateCollectState(momentId: Int): Unit = synchronized(items) {
        items.clear()
        // Rebuilds items from the last list set on momentsLiveData, so the edit starts from what
        // observers currently hold.
        momentsLiveData.value?.let { items.addAll(it) }

        if (currentTab == "collect") {
            // 在收藏页取消收藏，直接移除该条动态
            val updated = items.filterNot { it is MomentBeanInterface && it.momentID == momentId }.toMutableList()
            momentsLiveData.postValue(updated)
            // 如果移除后列表为空，更新空态
            if (updated.isEmpty()) {
                mainHandler.post { emptyState.value = 2 }
            }
        } else {
            // 其他页切换收藏状态
            val updated = items.map {
                if (it is MomentBeanInterface && it.momentID == momentId) {
                    // A null from exchangeCollectState keeps the original item in place.
                    it.exchangeCollectState() ?: it
                } else {
                    it
                }
            }.toMutableList()
            momentsLiveData.postValue(updated)
        }
    }

    private fun updateLikeState(momentId: Int): Unit = synchronized(items) {
        items.clear()
        momentsLiveData.value?.let { items.addAll(it) }

        if (currentTab == "like") {
            // 在Like页喜欢状态改变，直接移除该条动态
            val updated = items.filterNot { it is MomentBeanInterface && it.momentID == momentId }.toMutableList()
            momentsLiveData.postValue(updated)
            // 如果移除后列表为空，更新空态
            if (updated.isEmpty()) {
                mainHandler.post { emptyState.value = 11 }
            }
        } else {
            // 其他页切换喜欢状态
            val updated = items.map {
                if (it is MomentBeanInterface && it.momentID == momentId) {
                    // A null from exchangeLikeSate keeps the original item.
                    it.exchangeLikeSate() ?: it
                } else {
                    it
                }
            }.toMutableList()
            momentsLiveData.postValue(updated)
        }
    }

    private fun removeMoment(momentId: Int): Unit = synchronized(items) {
        items.clear()
        momentsLiveData.value?.let { items.addAll(it) }
        // Drops every MomentBeanInterface with this id, whatever the tab. Items of other types are
        // kept.
        val updated = items.filterNot { it is MomentBeanInterface && it.momentID == momentId }.toMutableList()
        momentsLiveData.postValue(updated)
    }

    private fun fakeRequest() {
        launchOnIO({
            val response = configRepo.getRemoteConfig()
            if (response.isSuccess()) {
                DeviceSettings.setFeedBackUrl(response.content?.feedback_url.orEmpty())
                DeviceSettings.setUserUploadVideoDuration(response.content?.user_upload_video_duration)
                // 协议收录
                val agreementVersionCode = DeviceSettings.getAgreementVersionCode()
                // Falls back to 4 when the response has no agreement_pop_up version.
                val newContentVersionCode = response.content?.agreement_pop_up?.version_code ?: 4
                // The pop-up JSON and remote version are stored only when the local version code
                // is lower than the new one.
                if (agreementVersionCode < newContentVersionCode) {
                    DeviceSettings.setAgreementPopJson(GsonUtils.toJson(response.content?.agreement_pop_up))
                    DeviceSettings.setRemoteAgreementVersionCode(newContentVersionCode)
                }
                // Missing thresholds become 0 and are written both to DeviceSettings and to
                // InteractionThresholds.
                val likeThreshold = response.content?.like_count_threshold ?: 0
                val commentThreshold = response.content?.comment_count_threshold ?: 0
                DeviceSettings.setLikeThreshold(likeThreshold)
                DeviceSettings.setCommentThreshold(commentThreshold)
                InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
            }
        }, { })
    }

    override fun getSelectedIndex(): Int? {
        // Returns null when user info or its data has not been loaded.
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    }

    fun hasModeratorRole(): Boolean {
        val role = userRepo.getUserInfoLiveData().value?.data?.user_info?.role
        // True only for roles 1 and 2. A null or any other role gives false.
        return role == 1 || role == 2
    }
}
