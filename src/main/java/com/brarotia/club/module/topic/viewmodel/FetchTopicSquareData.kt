package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.topic.response.TopicSquarePageBean
import feed.mapper.TopicLabelPair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import club.fenvenix.mapper.MomentMapper
import network.ResponseUtils

/**
 * 从服务端拉数据
 */
internal suspend fun TopicViewModel.fetchTopicSquareData(isLoadMore: Boolean, onRequestFinished: ((hasMore: Boolean) -> Unit)?) {

    // A refresh restarts at the first page and assumes more data until the response says
    // otherwise.
    val requestPage: Int
    if (isLoadMore) {
        requestPage = currentPage
    } else {
        requestPage = firstPage
        currentPage = 1
        hasMore = true
    }

    val rsp = topicRepo.fetchTopicSquare(clubIdLive.value, topicIdLive.value, requestPage, 10, orderingLive.value)
    if (ResponseUtils.isSuccess(rsp)) {
        // The list is rebuilt from scratch. Load-more copies the previous feed back in, while a
        // refresh drops it. The topic labels, fetched at the same time, add their pair to the same
        // list, so the two take turns: the pair is neither lost nor posted over.
        synchronized(items) {
        items.clear()
        if (!isLoadMore) {
            labelPair?.let {
                items.add(0, it)
            }

            val artistsData = artistsData.value
            if (artistsData != null) {
                items.add(0, artistsData) //有艺人信息时，添加在频道标签之上
            }
        }

        if (isLoadMore) {
            feedData.value?.let {
                items.addAll(it)
            }
            // The feed posted last may not have reached feedData yet: the labels' pair goes back after the artists.
            labelPair?.takeIf { items.none { item -> item is TopicLabelPair } }
                ?.let { items.add(items.indexOfFirst { item -> item is ArtistsDataBean } + 1, it) }
        }
        val page: TopicSquarePageBean? = rsp.content //新数据可能为空
        val hasNextPage = page?.next
        // This is true only when content and its next link are present and non-empty. A null body
        // gives false.
        hasMore = hasNextPage?.isNotEmpty()?:false
        val topicFeedBean= rsp.content?.results?.toList()

        val feedBeans = MomentMapper.toMomentBeans(topicFeedBean, showBottomDay = false)
        items.addAll(feedBeans)
        feedData.postValue(items.toList())
        }
        // The page moves forward only when a next page exists. Otherwise a repeated load-more asks
        // for the same page again.
        if (hasMore) {
            currentPage ++
        }
        // offsetLive is set through value, so this runs on the main thread.
        withContext(Dispatchers.Main) {
            offsetLive.value = 0
            onRequestFinished?.invoke(hasMore)
        }
    } else {
        withContext(Dispatchers.Main) {
            reportSquareLoadFailed(onRequestFinished)
        }
    }
}
