/*
 * Loads collected videos page by page from CollectRepository, maps them with VideoMapper and
 * publishes the running list through itemsLiveData, with a numeric status in statusLiveData. The
 * ViewModel registers with the default EventBus on creation and unregisters in onCleared. Each
 * VideoUncollectedEvent rewrites the visible list on the main thread without a network call.
 */
package com.brarotia.club.module.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import app.inject.CollectRepository
import app.model.VideoUncollectedEvent
import com.brarotia.club.module.collection.response.CollectVideoPageBean
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.response.ApiResponse
import feed.mapper.VideoItem
import feed.mapper.VideoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import network.ResponseUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollectionVideoViewModel (private val repository: CollectRepository) : BaseViewModel() {

    private val firstPage = 1
    /**
     * Next page to request, advanced only after a successful response reports has_next.
     */
    private var page = firstPage
    private var hasMore: Boolean = true
    val itemsLiveData = MutableLiveData<List<Any>>()
    private val items: MutableList<Any> = mutableListOf()
    val statusLiveData = MutableLiveData(0)

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Copies itemsLiveData's current value and replaces the VideoItem whose id equals targetId
     * with its toggleCollected() result. It then keeps only VideoItem entries whose collectedByMe
     * is true, so any other item type is dropped too.
     */
    private fun refreshVisibleItems(targetId: Int) {
        items.clear()
        itemsLiveData.value?.let { current -> items.addAll(current) }

        // Swap the item matching the target ID for its updated copy
        val updated = items.map { item ->
            if (item is VideoItem && item.id == targetId) item.toggleCollected() else item
        }
        // Keep only items that are still collected
        val filteredItems = updated.filter { item -> item is VideoItem && item.collectedByMe }

        itemsLiveData.postValue(filteredItems.toList())
    }

    override fun onCleared() {
        // Pairs with the registration in init so the bus drops its reference to this ViewModel.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoUncollectedEvent) {
        refreshVisibleItems(event.value)
    }

    /**
     * A refresh (isLoadMore false) restarts at page 1 and replaces the list, while a load-more
     * appends to it. onFetchFinished runs on the main thread on every path.
     */
    fun fetchCollectionVideoData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO({
            if (!isLoadMore) {
                page = firstPage
                hasMore = true
            }

            if (!hasMore) {
                withContext(Dispatchers.Main) {
                    onFetchFinished.invoke()
                }
                return@launchOnIO
            }

            val response: ApiResponse<CollectVideoPageBean> = repository.getCollectedReels(page)

            if (ResponseUtils.isSuccess(response)) {
                val items: MutableList<Any> = mutableListOf()
                if (isLoadMore) itemsLiveData.value?.let { items.addAll(it) }

                // For example, if page 1 returns has_next true, page becomes 2 and the next
                // load-more requests page 2. If has_next is false, later load-mores return at
                // once.
                if (response.content?.has_next == true) {
                    page += 1
                    hasMore = true
                } else {
                    hasMore = false
                }

                val videoList = response.content?.objects?.toList()
                val mappedVideos = VideoMapper.fromCollectVideos(videoList)
                items.addAll(mappedVideos)

                itemsLiveData.postValue(items.toList())

                withContext(Dispatchers.Main) {
                    // Status is 2 when the published list is empty and 0 otherwise. Failed
                    // responses and thrown errors set 3.
                    statusLiveData.value =
                        if (itemsLiveData.value.isNullOrEmpty()) 2 else 0

                    onFetchFinished.invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    statusLiveData.value = 3
                    onFetchFinished.invoke()
                }
            }

        }, {
            withContext(Dispatchers.Main) {
                statusLiveData.value =
                    3
                onFetchFinished.invoke()
            }
        })

    }

}
