/*
 * Pages through notifications, marks them all read and reads the unread count through
 * NotificationApi. Only markAllRead builds signed parameters.
 */
package app.notification3

import app.notification2.NotificationApi
import com.brarotia.club.module.notification.response.NotificationPageBean
import com.brarotia.club.module.notification.response.UnreadCountBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * 通知列表的接口请求
 */
class NotificationRepository(private val factory: ApiFactory, private val signer: ParamSigner) {

    companion object {
    }

    suspend fun getNotifications(page: Int): ApiResponse<NotificationPageBean> {
        // Page size is fixed at 15 here, so callers choose only the page number.
        return factory.getService(NotificationApi::class.java).getNotifications(page, 15)
    }

    suspend fun markAllRead(): ApiResponse<Unit> {
        // An empty map, not null, is signed, so the request carries only what ParamSigner adds.
        val params = signer.sign(LinkedHashMap<String, String>())
        return factory.getService(NotificationApi::class.java).markAllAsRead(params)
    }

    suspend fun getUnreadCount(): ApiResponse<UnreadCountBean> {
        return factory.getService(NotificationApi::class.java).getUnreadCount()
    }
}
