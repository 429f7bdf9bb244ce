/*
 * Loads an artist's feed page by page through the repository and publishes the running list in
 * feedItems. Three EventBus handlers patch the like, collection or comment state of a matching
 * HomeFeedBean in that list. page and hasMore carry paging between fetchFeedPage calls, and a
 * refresh resets them. nextCursor must be set before any request is made. Registration with
 * EventBus happens at construction and ends in onCleared.
 */
package com.brarotia.club.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.feed.event.FeedCollectionStateSyncEvent
import app.feed.event.FeedCommentStateSyncEvent
import app.feed.event.FeedLikeStateSyncEvent
import app.home.converter.HomeFeedBean
import club.zalvovel.ClubFeedRepository
import com.brarotia.core.mvvm.base.BaseViewModel
import network.ResponseUtils
import com.brarotia.core.user.UserRepo
import feed.mapper.FeedItemMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Artist feed list ViewModel
 */
class ArtistFeedViewModel(
    private val userRepo: UserRepo,
    private val feedRepo: ClubFeedRepository
) : BaseViewModel() {

    /**
     * Its value is passed to the repository as artistId. While it is null, fetchFeedPage finishes
     * without making a request.
     */
    val nextCursor = MutableLiveData<Int>()
    /**
     * Items can be of mixed types. The sync handlers only change HomeFeedBean entries.
     */
    val feedItems = MutableLiveData<List<Any>>()

    private val feedList = arrayListOf<Any>()

    private val firstPage = 1
    /**
     * Holds the page to request on the next load more. It only advances when a response reports
     * has_next.
     */
    var page = firstPage
    var hasMore = true
    /**
     * Set to true at the start of every fetch and back to false on each exit path. This class
     * never reads it.
     */
    var loading = false

    // Load state of the list: 0 hidden, 3 error
    val loadState = MutableLiveData<Int>(0)

    /**
     * Pairs with the unregister call in onCleared, so the bus drops its reference when the
     * ViewModel is cleared.
     */
    init {
        // Register EventBus events
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        // Unregister EventBus
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    // Sync like status event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedLikeStateSyncEvent) {
        // Stays -1 when nothing matches. The first item whose feedID matches wins.
        var feedIndex = -1
        feedItems.value?.let { items ->
            for ((index, any) in items.withIndex()) {
                if (any is HomeFeedBean && any.feedID == event.feedID) {
                    feedIndex = index
                    break
                }
            }
        }
        // feedList is a scratch buffer used by the sync handlers. It is refilled on every event,
        // but only published when a match is found.
        feedList.clear()
        feedList.addAll(feedItems.value ?: arrayListOf())
        if (feedIndex >= 0) {
            // addAll copies references, so this bean is the same object held in the currently
            // published list. Publishing a fresh copy is what notifies observers.
            val feedBean = feedList[feedIndex] as HomeFeedBean
            feedBean.isLikedByMe = event.isLiked
            if (event.isLiked) {
                // For example, 10 likes with isLiked true becomes 11. Nothing stops the count from
                // going below zero.
                feedBean.likes++
            } else {
                feedBean.likes--
            }
            feedItems.value = feedList.toList()
        }
    }

    // Sync collection status event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedCollectionStateSyncEvent) {
        var feedIndex = -1
        feedItems.value?.let { items ->
            for ((index, any) in items.withIndex()) {
                if (any is HomeFeedBean && any.feedID == event.feedID) {
                    feedIndex = index
                    break
                }
            }
        }
        feedList.clear()
        feedList.addAll(feedItems.value ?: arrayListOf())
        if (feedIndex >= 0) {
            val feedBean = feedList[feedIndex] as HomeFeedBean
            feedBean.isCollectedByMe = event.isCollect
            feedItems.value = feedList.toList()
        }
    }

    // Sync comment count event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedCommentStateSyncEvent) {
        var feedIndex = -1
        feedItems.value?.let { items ->
            for ((index, any) in items.withIndex()) {
                if (any is HomeFeedBean && any.feedID == event.feedID) {
                    feedIndex = index
                    break
                }
            }
        }
        feedList.clear()
        feedList.addAll(feedItems.value ?: arrayListOf())
        if (feedIndex >= 0) {
            val feedBean = feedList[feedIndex] as HomeFeedBean
            // The comment count is replaced with the event's value, not adjusted by one.
            feedBean.comments = event.commentCount
            feedItems.value = feedList.toList()
        }
    }

    /**
     * Get Feed list
     * @param isLoadMore whether it's load more
     * @param onFetchFinished called on the main thread when the fetch ends
     */
    fun fetchFeedPage(
        isLoadMore: Boolean,
        onFetchFinished: (Boolean) -> Unit
    ) {
        loading = true
        launchOnIO({
            val currentPage: Int
            // Load more uses the stored page. A refresh requests firstPage and sets hasMore back
            // to true, so it works even after paging has ended.
            if (isLoadMore) {
                currentPage = page
            } else {
                currentPage = firstPage
                page = 1
                hasMore = true
            }
            // When no pages are left, the callback still runs. Every exit path passes true to
            // onFetchFinished.
            if (!hasMore) {
                withContext(Dispatchers.Main) {
                    onFetchFinished.invoke(true)
                }
                loading = false
                return@launchOnIO
            }
            if (nextCursor.value == null) {
                withContext(Dispatchers.Main) {
                    onFetchFinished.invoke(true)
                }
                loading = false
                return@launchOnIO
            }
            // Network request
            val res = feedRepo.fetchFeedPage(
                page = currentPage,
                artistId = nextCursor.value!!
            )
            if (ResponseUtils.isSuccess(res)) {
                val feedList = arrayListOf<Any>()
                if (isLoadMore) {
                    // Load more appends to the items already shown. A refresh starts from an empty
                    // list, which replaces them.
                    feedItems.value?.let { feedList.addAll(it) }
                }
                // Update pagination status
                hasMore = if (res.content?.has_next == true) {
                    page += 1
                    true
                } else {
                    false
                }
                // hasMore is passed to the mapper along with the objects, so the mapped items can
                // depend on whether more pages follow.
                feedList.addAll(FeedItemMapper.mapFeedItems(
                    res.content?.objects?.toList(),
                    hasMore
                ))
                
                // Update Feed list (auto notify UI)
                feedItems.postValue(feedList.toList())

                withContext(Dispatchers.Main) {
                    loading = false
                    loadState.value = 0 // Hide loading state
                    onFetchFinished.invoke(true)
                }
            } else {
                // A non-success response shows the error state and leaves page and the current
                // list unchanged.
                withContext(Dispatchers.Main) {
                    loading = false
                    loadState.value = 3 // Show error state
                    onFetchFinished.invoke(true)
                }
            }
        }, {
            // Network request exception
            withContext(Dispatchers.Main) {
                loading = false
                loadState.value = 3 // Show error state
                onFetchFinished.invoke(true)
            }
        })
    }
}
