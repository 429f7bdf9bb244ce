/*
 * Loads notifications page by page from the repository and publishes one flat list of mapped
 * items, date headers and a single divider through notifications, with a numeric code in status.
 * fetchNotificationData either restarts at the first page or adds the next page to the items
 * already published. After each successful page it calls markAllAsRead, which sets the stored
 * unread count to zero once the server confirms. The page and hasMore values carry over between
 * calls and change only on a successful response.
 */
package com.brarotia.club.module.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notification.NoticeItem
import app.notification.NotificationDivider
import app.notification.NotificationMapper
import app.notification3.NotificationRepository
import network.ResponseUtils

class NotificationViewModel(
    private val notificationApi: NotificationRepository,
    private val userRepo: UserRepo
) : BaseViewModel() {

    /**
     * Receives a copy of notificationList, so observers never hold the list that later fetches
     * clear and refill.
     */
    val notifications = MutableLiveData<List<Any>>()
    
    private val notificationList = mutableListOf<Any>()
    
    /**
     * Set to 0 after a successful non-empty load, 6 when the loaded list is empty, and 3 on a
     * failed response or an exception.
     */
    val status = MutableLiveData(0)

    private val firstPage = 1
    private var page = 1
    /**
     * Once false, load-more calls make no request and only run the callback, until a refresh sets
     * it back to true.
     */
    private var hasMore = true

    fun fetchNotificationData(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO(
            block = {
                if (!isLoadMore) {
                    page = firstPage
                    hasMore = true
                }

                if (!hasMore) {
                    withContext(Dispatchers.Main) {
                        onFetchFinished()
                    }
                    return@launchOnIO
                }

                val response = notificationApi.getNotifications(page)
                if (ResponseUtils.isSuccess(response)) {
                    synchronized(notificationList) {
                    notificationList.clear()
                    
                    if (isLoadMore) {
                        // Keep the already loaded items, without the old divider
                        notifications.value?.filterNot { it is NotificationDivider }?.let {
                            notificationList.addAll(it)
                        }
                    }

                    val content = response.content
                    if (content?.has_next == true) {
                        // For example, if page 2 reports has_next, the next load-more call
                        // requests page 3.
                        page++
                        hasMore = true
                    } else {
                        hasMore = false
                    }

                    val items = content?.objects?.toList()

                    val mappedItems = NotificationMapper.toItems(items?.filterNotNull())
                    notificationList.addAll(NotificationMapper.addDateHeaders(mappedItems))
                    
                    // Insert a divider after the last unread item
                    val firstReadIndex = notificationList.indexOfLast { it is NoticeItem && !it.isRead() }
                    if (firstReadIndex >= 0) {
                        notificationList.add(firstReadIndex + 1, NotificationDivider())
                    }

                    notifications.postValue(notificationList.toList())
                    }

                    // 成功拉取一页后，将其全部标为已读
                    markAllAsRead()

                    withContext(Dispatchers.Main) {
                        // Tests the working list, which includes earlier pages when loading more.
                        if (notificationList.isEmpty()) {
                            status.value = 6
                        } else {
                            status.value = 0
                        }
                        onFetchFinished()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        status.value = 3
                        onFetchFinished()
                    }
                }
            },
            onError = {
                withContext(Dispatchers.Main) {
                    // Any exception in the block also ends with status 3, so onFetchFinished runs
                    // on every path.
                    status.value = 3
                    onFetchFinished()
                }
            }
        )
    }

    fun markAllAsRead() {
        launchOnIO(
            block = {
                val response = notificationApi.markAllRead()
                if (ResponseUtils.isSuccess(response)) {
                    // The count is cleared only on a successful response, and errors are ignored
                    // by the empty onError.
                    userRepo.updateUnreadCount(0)
                }
            },
            onError = { }
        )
    }
}
