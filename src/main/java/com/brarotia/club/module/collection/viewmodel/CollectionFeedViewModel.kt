/*
 * Holds the paged list of collected feed items for a screen and keeps it in step with like,
 * collect and comment changes posted elsewhere through EventBus. fetchCollectionFeedData loads one
 * page from CollectRepository off the main thread, then either replaces or extends feedItems, and
 * reports loadState and the finish callback on the main thread. The three event handlers are
 * registered in init and unregistered in onCleared. Each one finds the item by feedID, changes it
 * in place and publishes a new copy of the list. page and hasMore are the paging state shared by
 * refresh and load-more calls.
 */
package com.brarotia.club.module.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import app.feed.event.FeedCollectionStateSyncEvent
import app.feed.event.FeedCommentStateSyncEvent
import app.feed.event.FeedLikeStateSyncEvent
import app.home.converter.HomeFeedBean
import app.inject.CollectRepository
import app.ralmezo.CollectFeedMapper
import network.ResponseUtils
import com.brarotia.core.mvvm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionFeedViewModel(
    private val repository: CollectRepository
) : BaseViewModel() {

    /**
     * Paging starts at 1, and every refresh resets page to this value.
     */
    private val initialPage = 1;
    var page = initialPage
    var hasMore = true

    /**
     * Holds mixed item types, and the handlers only change HomeFeedBean entries, so other entries
     * produced by the mapper are left as they are.
     */
    val feedItems = MutableLiveData<List<Any>>()
    private val itemList = mutableListOf<Any>()

    // 加载状态：0 正常，2 无数据，3 请求失败
    val loadState = MutableLiveData(0)

    init {
        // 注册 EventBus 监听器
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        // 注销 EventBus 监听器
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    // 订阅点赞状态同步事件，收到后更新 feedItems 列表并通知 LiveData 数据变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedLikeStateSyncEvent) {
        // The index is -1 when the list is null or no item matches, and in that case nothing is
        // published.
        var index = feedItems.value?.indexOfFirst { it is HomeFeedBean && it.feedID == event.feedID } ?: -1
        itemList.clear()
        // Only the item references are copied, so the bean changed below is the same object that
        // the previous list holds.
        itemList.addAll(feedItems.value ?: listOf())
        if (index >= 0) {
            (itemList[index] as HomeFeedBean).isLikedByMe = event.isLiked
            // Each event moves the count by exactly one, so a repeated event for the same state
            // counts twice.
            if (event.isLiked) {
                (itemList[index] as HomeFeedBean).likes += 1
            } else {
                (itemList[index] as HomeFeedBean).likes -= 1
            }
            // Assigning a new list instance lets observers see a value that differs from the old
            // one.
            feedItems.value = itemList.toList()
        }
    }

    // 收到后更新 feedItems 列表并通知 LiveData 数据变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedCollectionStateSyncEvent) {
        val index = feedItems.value?.indexOfFirst { it is HomeFeedBean && it.feedID == event.feedID } ?: -1
        itemList.clear()
        itemList.addAll(feedItems.value ?: listOf())
        if (index >= 0) {
            (itemList[index] as HomeFeedBean).isCollectedByMe = event.isCollect
            feedItems.value = itemList.toList()
        }
    }

    // 更新 LiveData 数据变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedCommentStateSyncEvent) {
        val index = feedItems.value?.indexOfFirst { it is HomeFeedBean && it.feedID == event.feedID } ?: -1
        itemList.clear()
        itemList.addAll(feedItems.value ?: listOf())
        if (index >= 0) {
            (itemList[index] as HomeFeedBean).comments = event.commentCount
            feedItems.value = itemList.toList()
        }
    }

    /**
     * 根据是否加载更多来获取收藏动态数据
     */
    fun fetchCollectionFeedData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO({
                // A refresh (isLoadMore false) restarts at page 1 and re-enables paging.
                page = if (isLoadMore) page else initialPage
                if (!isLoadMore) hasMore = true
                // Once the last page has been reached, a load-more only calls back and requests
                // nothing.
                if (!hasMore) {
                    withContext(Dispatchers.Main) {
                        onFetchFinished()
                    }
                    return@launchOnIO
                }
                val response = repository.getFeedCollects(page)

                if (ResponseUtils.isSuccess(response)) {
                    val fetchedList = mutableListOf<Any>()
                    // On refresh the list starts empty, so the new page replaces the old items.
                    if (isLoadMore) feedItems.value?.let { fetchedList.addAll(it) }
                    hasMore = response.content?.has_next == true

                    // For example, page 1 with has_next true moves to page 2, while has_next false
                    // leaves page unchanged and blocks further load-more calls.
                    page = if(hasMore) (page + 1) else page

                    val newItems = CollectFeedMapper.toFeedItemsWithFooter(
                        response.content?.objects?.toList(), hasMore, feedItems.value?.size ?: 0)

                    fetchedList.addAll(newItems)
                    // postValue is used because this block runs off the main thread.
                    feedItems.postValue(fetchedList.toList())

                    // 更新状态（回到主线程）
                    withContext(Dispatchers.Main) {
                        loadState.value = if (feedItems.value.isNullOrEmpty()) 2 else 0
                        onFetchFinished()
                    }
                } else {
                    // 请求失败时，切到主线程更新状态
                    withContext(Dispatchers.Main) {
                        // On failure feedItems is left untouched and only the state changes to 3.
                        loadState.value = 3
                        onFetchFinished()
                    }
                }

            },
            {
                // 异常时，也切到主线程更新状态
                withContext(Dispatchers.Main) {
                    loadState.value = 3
                    onFetchFinished()
                }
            }
        )
    }
}
