/*
 * Declares the Retrofit endpoints for a paged notification list, the unread count and marking
 * every notification read. Each method is suspend and wraps its body in ApiResponse, so callers
 * must run it inside a coroutine.
 */
package app.notification2

import com.brarotia.club.module.notification.response.NotificationPageBean
import com.brarotia.club.module.notification.response.UnreadCountBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * markAllAsRead sends its map as form fields, so every key and value must already be a String.
 */
interface NotificationApi {

    /**
     * 获取通知列表。
     * URL: GET /api/app/notifications
     */
    @GET("api/app/notifications")
    suspend fun getNotifications(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<NotificationPageBean>

    /**
     * 获取未读通知数量。
     * URL: GET /api/app/notification_unread_num
     */
    @GET("api/app/notification_unread_num")
    suspend fun getUnreadCount(): ApiResponse<UnreadCountBean>

    /**
     * 全部标为已读。
     * URL: POST /api/app/notification_mark_all_as_read
     */
    @POST("api/app/notification_mark_all_as_read")
    @FormUrlEncoded
    suspend fun markAllAsRead(
        @FieldMap params: Map<String, String>
    ): ApiResponse<Unit>
}
