/*
 * Holds a paged club feed for the UI and keeps it in step with like, collection and comment
 * changes sent over EventBus. fetchFeedPage loads pages from ClubRepository on the IO dispatcher
 * and appends or replaces the list, tracking currentPage and hasMore. The three handlers find a
 * HomeFeedBean by feedID, patch it and publish a new list snapshot. The object is registered with
 * EventBus in init and unregistered in onCleared, so its handlers run only between those two
 * points.
 */
package com.brarotia.club.module.club.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brarotia.core.mvvm.base.BaseViewModel
import app.feed.event.FeedCollectionStateSyncEvent
import app.feed.event.FeedCommentStateSyncEvent
import app.feed.event.FeedLikeStateSyncEvent
import app.home.converter.HomeFeedBean
import feed.mapper.FeedItemMapper
import club.ClubRepository
import network.isSuccess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClubFeedViewModel(
    private val clubRepository: ClubRepository
) : BaseViewModel() {

    private val firstPage = 1
    /**
     * The page requested by the next load-more; it only advances when the server reports has_next,
     * e.g. refresh page 1 with has_next true sets it to 2.
     */
    var currentPage = 1
    var hasMore = true

    val feedItems = MutableLiveData<List<Any>>()
    /**
     * Working buffer shared by the three event handlers, refilled from feedItems on each event.
     */
    private val feedList = ArrayList<Any>()

    // 0: 内容已加载, 3: 加载失败
    val pageState = MutableLiveData(0)

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }


    // ==========================================
    // EventBus 全局信令接收 (UI 细粒度局部刷新)
    // ==========================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedLikeStateSyncEvent) { // 点赞
        // 1. 在当前快照中查找目标 feedID 的索引
        val index = feedItems.value?.indexOfFirst { it is HomeFeedBean && it.feedID == event.feedID } ?: -1

        // 2. 将不可变的 List 状态投送进本地的 MutableList 工作容器
        feedList.clear()
        // The buffer is refilled even when no bean matches, but it is only published when index is
        // found.
        feedList.addAll(feedItems.value ?: emptyList())

        // 3. 精准字段 Patch 补丁覆盖
        if (index >= 0) {
            (feedList[index]as HomeFeedBean).isLikedByMe = event.isLiked
            // 同步修改列表中的人数计数（+1 或 -1）
            if (event.isLiked) {
                (feedList[index]as HomeFeedBean).likes += 1 // 点赞，人数 +1
            } else {
                (feedList[index]as HomeFeedBean).likes -= 1 // 取消赞，人数 -1
            }
            // 4. 将更新后的可变集合拷贝回不可变快照并唤醒 UI 观察者
            feedItems.value = feedList.toList()
        }
    }

    /**
     * Only the collected flag changes here; no count is adjusted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedCollectionStateSyncEvent) { // 收藏
        // 1. 在当前快照中查找目标 feedID 的索引
        val index = feedItems.value?.indexOfFirst { it is HomeFeedBean && it.feedID == event.feedID } ?: -1

        // 2. 将不可变的 List 状态投送进本地的 MutableList 工作容器
        feedList.clear()
        feedList.addAll(feedItems.value ?: emptyList())

        // 3. 精准字段 Patch 补丁覆盖
        if (index >= 0) {
            (feedList[index]as HomeFeedBean).isCollectedByMe = event.isCollect

            // 4. 将更新后的可变集合拷贝回不可变快照并唤醒 UI 观察者
            feedItems.value = feedList.toList()
        }
    }

    /**
     * The comment count is overwritten with the event's absolute value rather than incremented.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedCommentStateSyncEvent) { // 评论
        // 1. 在当前快照中查找目标 feedID 的索引
        val index = feedItems.value?.indexOfFirst { it is HomeFeedBean && it.feedID == event.feedID } ?: -1

        // 2. 将不可变的 List 状态投送进本地的 MutableList 工作容器
        feedList.clear()
        feedList.addAll(feedItems.value ?: emptyList())

        // 3. 精准字段 Patch 补丁覆盖
        if (index >= 0) {
            (feedList[index]as HomeFeedBean).comments = event.commentCount

            // 4. 将更新后的可变集合拷贝回不可变快照并唤醒 UI 观察者
            feedItems.value = feedList.toList()
        }
    }



    /**
     * onFetchFinished receives true on every path, including failure and no-more-pages, and is
     * invoked on the main thread.
     */
    fun fetchFeedPage(
        isLoadMore: Boolean,
        clubID: Int,
        onFetchFinished: (Boolean) -> Unit
    ) {
        launchOnIO({
                val nextPage = if (isLoadMore) {
                    currentPage
                } else {
                    // A refresh restarts paging from page 1 and re-enables loading, so the hasMore
                    // check below always passes for it.
                    currentPage = firstPage
                    hasMore = true
                    firstPage
                }

                // Load-more after the last page returns without a request.
                if (!hasMore) {
                    withContext(Dispatchers.Main) {
                        onFetchFinished(true)
                    }
                    return@launchOnIO
                }

                val response = clubRepository.fetchClubFeed(
                    page = nextPage,
                    clubID = clubID
                )

                if (response.isSuccess()) {
                    // Local buffer shadowing the field, so the event handlers' buffer is not
                    // touched from the IO dispatcher.
                    val feedList = ArrayList<Any>()

                    if (isLoadMore) {
                        // Load-more keeps existing items and appends; a refresh starts from an
                        // empty list.
                        feedItems.value?.let { feedList.addAll(it) }
                    }

                    val data = response.content
                    // A null content or a has_next other than true ends paging.
                    if (data?.has_next == true) {
                        currentPage++
                        hasMore = true
                    } else {
                        hasMore = false
                    }

                    // The last page is mapped with isPreview true, because hasMore has already
                    // been updated above.
                    val mapped = FeedItemMapper.mapFeedItems(
                        data = data?.objects?.toList(),
                        isPreview = !hasMore
                    )

                    feedList.addAll(mapped)

                    // postValue because this block runs on the IO dispatcher; toList hands
                    // observers a list separate from the feedList buffer.
                    feedItems.postValue(feedList.toList())

                    withContext(Dispatchers.Main) {
                        pageState.value = 0
                        onFetchFinished(true)
                    }

                } else {
                    // A failed response leaves currentPage and hasMore unchanged, so the next
                    // load-more asks for the same page.
                    withContext(Dispatchers.Main) {
                        pageState.value = 3
                        onFetchFinished(true)
                    }
                }
            },
            {
                // Second block passed to launchOnIO; it shows the failure state (3) the same way
                // as a failed response.
                withContext(Dispatchers.Main) {
                    pageState.value = 3
                    onFetchFinished(true)
                }
            }
        )
    }
}
