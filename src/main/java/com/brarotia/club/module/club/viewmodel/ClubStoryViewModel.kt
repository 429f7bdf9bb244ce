/*
 * Loads a club's feed one page at a time, either stories or videos depending on loadStateLiveData,
 * and publishes the combined list with a numeric status. fetchPage hands off to one of two nearly
 * identical loaders. Each loader runs its work through launchOnIO, requests a page from the
 * repository, and on success rebuilds itemList from the new page, starting from the previously
 * published items when loading more. Both loaders share page, hasNext and itemList. Every status
 * write and onFetchFinished call inside the loaders runs on the main dispatcher.
 */
package com.brarotia.club.module.club.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brarotia.core.mvvm.base.BaseViewModel
import feed.mapper.ArticleListHeaderItem
import feed.mapper.StoryItem
import feed.mapper.StoryMapper
import feed.mapper.VideoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils
import club.ClubRepository

class ClubStoryViewModel(private val repository: ClubRepository) : BaseViewModel() {
    private val firstPage = 1
    /**
     * Next page to request; it advances only when the response reports has_next, so after the last
     * page it stays put and hasNext stops further load-more calls.
     */
    private var page = firstPage
    private var hasNext = true

    // 1 selects the story feed, 3 the video feed
    val loadStateLiveData = MutableLiveData<Int>(3)
    val itemsLiveData = MutableLiveData<List<Any>>()
    /**
     * Scratch buffer cleared and rebuilt on each successful load; observers receive only the copy
     * made by toList.
     */
    private val itemList = arrayListOf<Any>()

    val statusLiveData = MutableLiveData<Int>(0)

    fun fetchPage(
        hasPreview: Boolean, isLoadMore: Boolean, clubId: Int,
        onFetchFinished: () -> Unit
    ) {
        // Any other value, including null, matches no branch, so nothing is fetched and
        // onFetchFinished is never called.
        when (loadStateLiveData.value) {
            1 -> fetchStoryPage(hasPreview, isLoadMore, clubId, onFetchFinished)
            3 -> fetchVideoPage(hasPreview, isLoadMore, clubId, onFetchFinished)
        }
    }

    fun fetchStoryPage(
        hasPreview: Boolean,
        isLoadMore: Boolean,
        clubID: Int,
        onFetchFinished: () -> Unit
    ) {
        launchOnIO({
            // A refresh resets paging to page 1. Example: after pages 1 and 2, both with has_next
            // true, page is 3; a refresh requests 1 and leaves page at 2 if that response also has
            // has_next true.
            val requestPage: Int = if (isLoadMore) {
                page
            } else {
                page = firstPage
                hasNext = true
                firstPage
            }
            // Only a load-more can get here, since a refresh has just set hasNext to true; the
            // callback still runs so the caller can finish its loading state.
            if (!hasNext) {
                withContext(Dispatchers.Main) { onFetchFinished() }
                return@launchOnIO
            }
            val response = repository.getStoryPage(requestPage, clubID)

            if (ResponseUtils.isSuccess(response)) {
                itemList.clear()
                // Load-more appends to the list observers last received, read from itemsLiveData
                // rather than from itemList.
                if (isLoadMore) itemsLiveData.value?.let { itemList.addAll(it) }
                if (response.content?.has_next == true) {
                    page++
                    hasNext = true
                } else {
                    hasNext = false
                }
                itemList.addAll(StoryMapper.mapStoryPages(response.content?.objects?.toList()))
                // StoryItem goes in at index 0 first, so the header inserted next ends up ahead of
                // it.
                if (hasPreview && !isLoadMore) itemList.add(0, StoryItem())
                // Only a refresh adds it, once, at the top. With a preview the list starts
                // ArticleListHeaderItem, StoryItem, then the page items.
                if (!isLoadMore && itemList.none { it is ArticleListHeaderItem }) itemList.add(
                    0,
                    ArticleListHeaderItem()
                )
                // postValue is used because this code is not on the main thread; the status below
                // is set on Main instead.
                itemsLiveData.postValue(itemList.toList())
                withContext(Dispatchers.Main) {
                    // 99 marks an empty page, 0 a loaded one
                    statusLiveData.value =
                        if (response.content?.objects?.size == 0) 99 else 0
                    onFetchFinished()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // 3 marks a failed load
                    statusLiveData.value = 3
                    onFetchFinished()
                }
            }
        }, {
            // Failure block passed to launchOnIO; it reports status 3 just like an unsuccessful
            // response.
            withContext(Dispatchers.Main) {
                statusLiveData.value = 3
                onFetchFinished()
            }
        })
    }

    /**
     * Same flow as fetchStoryPage, but it calls getVideoPage and maps with VideoMapper, sharing
     * the same paging state and buffer.
     */
    fun fetchVideoPage(
        hasPreview: Boolean,
        isLoadMore: Boolean,
        clubID: Int,
        onFetchFinished: () -> Unit
    ) {
        launchOnIO({
            val requestPage: Int = if (isLoadMore) {
                page
            } else {
                page = firstPage
                hasNext = true
                firstPage
            }
            if (!hasNext) {
                withContext(Dispatchers.Main) { onFetchFinished() }
                return@launchOnIO
            }
            val response = repository.getVideoPage(requestPage, clubID)

            if (ResponseUtils.isSuccess(response)) {
                itemList.clear()
                if (isLoadMore) itemsLiveData.value?.let { itemList.addAll(it) }
                if (response.content?.has_next == true) {
                    page++
                    hasNext = true
                } else {
                    hasNext = false
                }
                itemList.addAll(VideoMapper.fromVideoPages(response.content?.objects?.toList()))
                // Same ordering as the story loader: with a preview the list starts with the
                // header, then StoryItem.
                if (hasPreview && !isLoadMore) itemList.add(0, StoryItem())
                if (!isLoadMore && itemList.none { it is ArticleListHeaderItem }) itemList.add(
                    0,
                    ArticleListHeaderItem()
                )
                itemsLiveData.postValue(itemList.toList())
                withContext(Dispatchers.Main) {
                    // 99 marks an empty page, 0 a loaded one
                    statusLiveData.value =
                        if (response.content?.objects?.size == 0) 99 else 0
                    onFetchFinished()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // 3 marks a failed load
                    statusLiveData.value = 3
                    onFetchFinished()
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                statusLiveData.value = 3
                onFetchFinished()
            }
        })
    }
}
