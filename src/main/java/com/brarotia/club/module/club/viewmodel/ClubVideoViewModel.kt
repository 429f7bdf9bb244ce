/*
 * Fetches a club's videos one page at a time from the repository, filtered by the current keyword,
 * and publishes the combined list through LiveData. A refresh resets the page counter and the
 * more-pages flag, while a load-more reuses the stored page and appends to the list already
 * published. The completion callback runs on the main thread on every path, including the catch
 * block.
 */
package com.brarotia.club.module.club.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brarotia.core.mvvm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import feed.mapper.HeaderItem
import feed.mapper.StoryItem
import feed.mapper.VideoMapper
import network.ResponseUtils
import club.ClubRepository

class ClubVideoViewModel(private val clubApi: ClubRepository) : BaseViewModel() {

    private val firstPage = 1
    /**
     * This is the next page to request, and it advances only when a successful response reports
     * has_next.
     */
    private var currentPage = firstPage
    private var canLoadMore = true

    val keywordLiveData = MutableLiveData<String>()
    val videoListLiveData = MutableLiveData<List<Any>>()
    private val videoList = mutableListOf<Any>()
    val statusLiveData = MutableLiveData<Int>(0) //0成功 3失败 99没有数据

    fun fetchVideoPage(hasPreview: Boolean, isLoadMore: Boolean, clubId: Int, onFetchFinished: () -> Unit) {
        launchOnIO({

                val page = if (isLoadMore) {
                    currentPage
                } else {
                    currentPage = firstPage
                    canLoadMore = true
                    firstPage
                }

                // After the last page has been read, a load-more call makes no request but still
                // calls onFetchFinished.
                if (!canLoadMore) {
                    withContext(Dispatchers.Main) {
                        onFetchFinished()
                    }
                    return@launchOnIO
                }

                val keyword = keywordLiveData.value ?: ""
                val videoPage = clubApi.getVideoPage(page, clubId, keyword)

                if (ResponseUtils.isSuccess(videoPage)) {
                    // The list is rebuilt from the last published value, so a refresh keeps none
                    // of the older pages.
                    videoList.clear()
                    if (isLoadMore) {
                        videoListLiveData.value?.let { list ->
                            videoList.addAll(list)
                        }
                    }

                    // For example, if page 1 returns has_next true, currentPage becomes 2 and the
                    // next load-more requests page 2.
                    canLoadMore = if (videoPage.content?.has_next == true) {
                        currentPage += 1
                        true
                    } else
                        false

                    videoList.addAll(VideoMapper.fromVideoPages(videoPage.content?.objects?.toList()))
                    // The story item is inserted first, so the header added next pushes it to
                    // index 1, giving the order header, story, videos.
                    if (hasPreview && !isLoadMore) {
                        videoList.add(0, StoryItem())
                    }
                    if (!isLoadMore) {
                        videoList.add(0, HeaderItem())
                    }
                    videoListLiveData.postValue(videoList.toList())

                    withContext(Dispatchers.Main) {
                        // An empty page sets 99 even on load-more, while a null objects list sets
                        // 0.
                        statusLiveData.value = if (videoPage.content?.objects?.size == 0) 99 else 0
                        onFetchFinished()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        statusLiveData.value = 3
                        onFetchFinished()
                    }
                }
            },
            catchBlock = {
                withContext(Dispatchers.Main) {
                    statusLiveData.value = 3
                    onFetchFinished()
                }
            }
        )
    }
}
