/*
 * Holds a paged list of topic labels for one club, fetched from the topic service on an IO
 * coroutine, plus a map of the user's per-club subscription state built once at construction.
 * Callers set clubId and filterKeyword before calling fetchHotDiscussionTopics. Each call either
 * restarts at page 1 or continues from page, then appends to or replaces topics. It also updates
 * loadState and reports success and whether more pages exist through an optional callback on the
 * main thread.
 */
package com.brarotia.club.module.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import artists.TopicApi
import com.brarotia.club.module.topic.bean.MemberShipData
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import network.isSuccess

class HotDiscussionTopicViewModel(
    private val topicService: TopicApi,
    private val userRepo: UserRepo
) : BaseViewModel() {

    val topics = MutableLiveData<List<TopicLabelBean>>()

    val loadState = MutableLiveData(0)

    val clubId = MutableLiveData<Int>()
    val searchKeyword = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()

    var page = 1
    val filterKeyword = MutableLiveData<String?>()
    /**
     * Keyed by club id; if an id repeats, the later entry's subscribed flag overwrites the earlier
     * one.
     */
    private val membershipByClubId = LinkedHashMap<Int, MemberShipData>()

    init {
        fetchUserDetail()
    }

    private fun fetchUserDetail() {
        launchOnIO({
            val response = userRepo.fetchUserDetail()
            // Cleared before the success check, so a failed response leaves the map empty rather
            // than holding old entries.
            membershipByClubId.clear()
            if (response.isSuccess()) {
                response.content?.membership_info?.forEach {
                    membershipByClubId[it.club_info.id] =
                        MemberShipData(it.club_info.id, it.membership_status.subscribed)
                }
            } else {
                Logger.warn("fetchUserDetail failure")
            }
        }, {
            Logger.error(it, "fetchUserDetail error")
        })
    }

    fun fetchHotDiscussionTopics(
        isLoadMore: Boolean,
        onRequestFinished: ((isSuccess: Boolean, hasNextPage: Boolean) -> Unit)?
    ) {
        launchOnIO({
            // Only true before any list has been posted, so load-more calls do not post this
            // state.
            if (topics.value == null) {
                loadState.postValue(5)
            }
            // For example, after two loaded pages page is 3: a load-more requests page 3, while a
            // refresh requests page 1 and then sets page to 2 if more exist.
            val pageIndex = if (isLoadMore) page else 1
            Logger.debug("fetchHotDiscussionTopics:id=${clubId.value}")
            val response = topicService.fetchTopicLabelAll(
                clubId.value ?: 0,
                pageIndex,
                10,
                filterKeyword.value.orEmpty()
            )
            // Stays true when the response fails, so the callback still reports that more pages
            // may exist.
            var hasMore = true
            if (response.isSuccess()) {
                // True only when next is a non-empty string; null content or a null next gives
                // false.
                hasMore = response.content?.next?.length?.let {
                    it > 0
                } ?: false
                if (hasMore) {
                    page = pageIndex + 1
                }
                if (isLoadMore) {
                    val realData = (topics.value ?: emptyList()) + (response.content?.results
                        ?: emptyList())
                    topics.postValue(realData)
                } else {
                    topics.postValue(response.content?.results)
                }
                withContext(Dispatchers.Main) {
                    loadState.postValue(0)
                    onRequestFinished?.invoke(true, hasMore)
                }
            } else {
                withContext(Dispatchers.Main) {
                    loadState.postValue(3)
                    onRequestFinished?.invoke(false, hasMore)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                loadState.postValue(3)
                // An exception reports hasMore as true, matching the failed-response path.
                onRequestFinished?.invoke(false, true)
            }
        })
    }

}
