/*
 * Loads paged following or follower lists from the repository and sends follow and unfollow
 * actions for a user. getFollowInfo adds each page to a private list, posts a copy to users, and
 * moves page forward only when the response names a next page. So a call with isLoadMore false
 * must come before any load-more calls. Each request passes a work block and a second block to
 * launchOnIO, and both switch to Main before touching loadState or invoking callbacks. loadState
 * becomes 0 after success and 3 after failure.
 */
package com.brarotia.club.module.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.core.mvvm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.isSuccess
import app.feature.SocialRepository

class SocialFollowViewModel(private val repository: SocialRepository) :
    BaseViewModel() {
    companion object {}

    /**
     * Holds every result loaded since the last reset. users receives a toList copy, so later
     * addAll calls leave an already-posted list unchanged.
     */
    private val items = mutableListOf<Any>()
    val users = MutableLiveData<List<Any>>()
    val filter = MutableLiveData<Int?>()

    val loadState = MutableLiveData(0)

    val firstPage = 1
    //页数
    var page = 1
    val pageSize = 100

    /**
     * 分页加载关注信息
     */
    fun getFollowInfo(
        type: Int,
        isLoadMore: Boolean,
        onRequestFinished: ((hasNext: Boolean) -> Unit)?
    ) {
        launchOnIO({
            val currentPage = if (isLoadMore) page else {
                // A reset clears the gathered items and rewinds page. For example, after pages 1
                // and 2 have loaded, page is 3, and a refresh requests page 1 again.
                items.clear()
                page = firstPage
                firstPage
            }
            // Type 0 loads the following list and any other value loads followers. The current
            // filter value is sent with both.
            val response = if (type == 0) repository.getFollowing(currentPage, pageSize, filter.value)
            else repository.getFollowers(currentPage, pageSize, filter.value)

            if (response.isSuccess()) {
                // True only when next is non-null and non-empty. Only then does page advance, so
                // page keeps naming the next page to request.
                val hasNext = !response.content?.next.isNullOrEmpty()
                if (hasNext) page++
                response.content?.results?.let {
                    items.addAll(it)
                    users.postValue(items.toList())
                }
                withContext(Dispatchers.Main) {
                    loadState.value = 0
                    onRequestFinished?.invoke(hasNext)
                }
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(response.msg)
                    loadState.value = 3
                    // A failure reports hasNext as true, just as the second block does.
                    onRequestFinished?.invoke(true)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                loadState.value = 3
                onRequestFinished?.invoke(true)
            }
        })
    }

    fun follow(userId: Int, onRequestFinished: ((isSuccess: Boolean, followStatus: Int) -> Unit)?) {
        launchOnIO({
            val response = repository.followUser(userId, "follow")
            if (response.isSuccess()) {
                // Falls back to 1 when follow_status is missing, while the failure paths report 0.
                val followStatus = response.content?.follow_status ?: 1
                withContext(Dispatchers.Main) {
                    onRequestFinished?.invoke(true, followStatus)
                }
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(response.msg)
                    onRequestFinished?.invoke(false, 0)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(false, 0)
            }
        })
    }

    fun unfollow(userId: Int, onRequestFinished: ((isSuccess: Boolean) -> Unit)?) {
        launchOnIO({
            // Uses the same followUser call as follow, with the "unfollow" action. The callback
            // reports only success or failure.
            val response = repository.followUser(userId, "unfollow")
            if (response.isSuccess()) {
                withContext(Dispatchers.Main) {
                    onRequestFinished?.invoke(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(response.msg)
                    onRequestFinished?.invoke(false)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(false)
            }
        })
    }
}
