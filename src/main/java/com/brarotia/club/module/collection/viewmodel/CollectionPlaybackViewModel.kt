/*
 * Loads the user's collected videos page by page from the repository into videoLiveData and
 * reports empty or failed loads through stateLiveData. A refresh resets paging and replaces the
 * list, while a load-more appends to the list already published. The caller's onFetchFinished
 * callback runs on the main thread on every path, including when no pages remain. An EventBus
 * subscription, registered at construction and removed in onCleared, toggles the matching video's
 * collected flag and republishes only the videos still collected.
 */
package com.brarotia.club.module.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import app.inject.CollectRepository
import app.model.VideoUncollectedEvent
import com.brarotia.core.mvvm.base.BaseViewModel
import network.ResponseUtils
import feed.mapper.VideoItem
import feed.mapper.VideoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionPlaybackViewModel(
    private val repository: CollectRepository
) : BaseViewModel() {

    /**
     * Used only as the page number a refresh requests, so a refresh always asks for page 1.
     */
    private val pageSize = 1
    /**
     * Page a load-more requests; after a refresh whose response has has_next, it becomes 2.
     */
    private var currentPage = 1
    private var hasMore = true

    val videoLiveData = MutableLiveData<List<Any>>()
    private val items = mutableListOf<Any>()

    /**
     * 0 means the list loaded normally.
     */
    val stateLiveData = MutableLiveData(0) // 2 无数据 3 加载失败

    init {
        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    // 更新收藏状态
    private fun refreshVisibleItems(id: Int) {

        // The shared list serves only as a scratch copy of the published list here.
        items.clear()
        videoLiveData.value?.let { items.addAll(it) }

        val updated = items.map { item ->
            if (item is VideoItem && id == item.id) {
                item.toggleCollected()
            } else {
                item
            }
        }

        // Non-video entries are dropped as well as videos no longer collected.
        videoLiveData.postValue(
            updated
                .filterIsInstance<VideoItem>()
                .filter { it.collectedByMe }
        )
    }

    override fun onCleared() {
        // 反注册EventBus
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * EventBus通信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoUncollectedEvent) {
        // id
        refreshVisibleItems(event.value)
    }

    /**
     * 拉取视频数据
     */
    fun fetchCollectionVideoData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO({
            // A refresh clears the paging state before requesting the first page.
            val localPage = if (isLoadMore) currentPage else {
                currentPage = 1
                hasMore = true
                pageSize
            }

            // Once a response has reported no next page, a load-more sends no request but still
            // runs the callback.
            if (!hasMore) {
                withContext(Dispatchers.Main) {
                    onFetchFinished()
                }
                return@launchOnIO
            }

            val apiResponse = repository.getCollectedVideos(localPage)

            if (ResponseUtils.isSuccess(apiResponse)) {

                // 使用副本
                val items = mutableListOf<Any>()
                // A load-more builds on the published list; a refresh starts empty and so replaces
                // it.
                if (isLoadMore) videoLiveData.value?.let { items.addAll(it) }

                val response = apiResponse.content
                // A null response or null has_next counts as the last page.
                if (response?.has_next == true) {
                    currentPage ++
                    hasMore = true
                } else {
                    hasMore = false
                }

                val itemList = response?.objects?.toList()
                items.addAll(VideoMapper.fromCollectVideos(itemList))

                // 子线程用 postValue
                videoLiveData.postValue(items.toList())

                withContext(Dispatchers.Main) {
                    // 2 when the published list is empty, otherwise 0.
                    stateLiveData.value = if (videoLiveData.value.isNullOrEmpty()) 2 else 0
                    onFetchFinished()
                }


            } else {
                // 加载失败
                withContext(Dispatchers.Main) {
                    stateLiveData.value = 3
                    onFetchFinished()
                }
            }

        }, {
            // Exceptions from the request are reported as state 3, the same as an unsuccessful
            // response.
            withContext(Dispatchers.Main) {
                // 加载失败
                stateLiveData.value = 3
                onFetchFinished()
            }
        })
    }

}
