/*
 * Loads the user's collected stories page by page from the repository and publishes them, with a
 * load state, through LiveData. Each fetch runs on the IO dispatcher and maps the page through
 * StoryMapper. On load-more the page is appended to the list; on refresh it replaces the list. The
 * view model registers with EventBus when built and unregisters in onCleared.
 */
package com.brarotia.club.module.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import app.inject.CollectRepository
import app.model.StoryUncollectedEvent
import com.brarotia.core.mvvm.base.BaseViewModel
import network.isSuccess
import feed.mapper.RouteService
import feed.mapper.StoryMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionStoryViewModel(private val repository: CollectRepository) : BaseViewModel() {
    private val firstPage = 1
    /**
     * This is the next page to request; it advances only when the response reports has_next.
     */
    private var currentPage = firstPage
    /**
     * Once this is false, load-more calls return without a request until a refresh resets it.
     */
    private var hasMore = true

    private val stories = MutableLiveData<List<Any>>()
    private val items = ArrayList<Any>()

    // 0: has data, 2: empty, 3: load failed
    private val state = MutableLiveData<Int>(0)

    val stateLiveData
        get() = state

    val storiesLiveData
        get() = stories

    init {
        EventBus.getDefault().register(this)
    }

    private fun updateCollectState(collectId: Int) {
        items.clear()
        stories.value?.let { items.addAll(it) }
        // With collectId 5, a RouteService with id 5 that was collected flips to uncollected and
        // the filter removes it; items that are not RouteService are removed too.
        items.map {
            if (it is RouteService && it.id == collectId) {
                it.copy(collectedByMe = !it.collectedByMe)
            } else {
                it
            }
        }.filter {
            if (it is RouteService && it.collectedByMe) {
                true
            } else {
                false
            }
        }.apply {
            storiesLiveData.postValue(toList())
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(idCollect: StoryUncollectedEvent) {
        updateCollectState(idCollect.value)
    }

    fun fetchCollectionStoryData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO({
            // A refresh resets paging and turns loading back on.
            val page = if (isLoadMore) currentPage
            else {
                currentPage = firstPage
                hasMore = true
                firstPage
            }

            if (!hasMore) {
                withContext(Dispatchers.Main) {
                    onFetchFinished()
                }
                return@launchOnIO
            }

            val result = repository.getStoryCollects(page)
            if (result.isSuccess()) {
                val items = ArrayList<Any>()

                if (isLoadMore) {
                    // On refresh this stays empty, so the new page replaces the list.
                    stories.value?.let { items.addAll(it) }
                }

                val content = result.content
                if (content != null && content.has_next) {
                    currentPage++
                    hasMore = true
                } else
                    hasMore = false
                items.addAll(StoryMapper.mapCollectStories(result.content?.objects?.toList()))
                storiesLiveData.postValue(items.toList())
                withContext(Dispatchers.Main) {
                    // Sets 2 when there are no stories and 0 otherwise; onFetchFinished runs on
                    // the main thread in every path.
                    state.value = if (stories.value.isNullOrEmpty()) 2 else 0
                    onFetchFinished()
                }
            } else {
                withContext(Dispatchers.Main) {
                    state.value = 3
                    onFetchFinished()
                }
            }
        }, {
            // A thrown error sets the same failed state as an unsuccessful result.
            withContext(Dispatchers.Main) {
                state.value = 3
                onFetchFinished()
            }
        })
    }
}
