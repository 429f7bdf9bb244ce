/*
 * Declares Retrofit endpoints for privacy settings, user profiles, posts, follow lists and direct
 * messages, all as suspend calls returning ApiResponse. Read calls pass paging and ids as query
 * parameters, while write calls send a String map as form fields. The message and conversation
 * endpoints sit under api/social/ with trailing slashes, and the others sit under api/app/.
 */
package app.setting

import com.brarotia.club.module.setting.response.FollowResultBean
import com.brarotia.club.module.setting.response.SocialConversationBean
import com.brarotia.club.module.setting.response.SocialFollowInfoBean
import com.brarotia.club.module.setting.response.SocialMessageItem
import com.brarotia.club.module.setting.response.SocialMessageUnreadBean
import com.brarotia.club.module.setting.response.SocialMessagesBean
import com.brarotia.club.module.setting.response.SocialUserInfoBean
import com.brarotia.club.module.topic.response.TopicSquarePageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit drops a nullable user_id, tab or conversation_id from the URL when it is null, so
 * getUserInfo(null) requests api/app/user/userinfo with no user_id at all. updatePrivacySettings
 * is the only PUT. follow, sendMessage and markMessagesRead are POSTs whose field names come
 * entirely from the caller's map, so the interface itself checks no keys. markMessagesRead is
 * typed ApiResponse<Any?>, so callers get no typed body from it.
 */
interface SocialApi {

    /**
     * 更新隐私设置
     */
    @PUT("api/app/user/privacy_settings")
    @FormUrlEncoded
    suspend fun updatePrivacySettings(
        @FieldMap params: Map<String, String>
    ): ApiResponse<Void>

    /**
     * 获取用户信息
     */
    @GET("api/app/user/userinfo")
    suspend fun getUserInfo(@Query("user_id") user_id: Int?): ApiResponse<SocialUserInfoBean>

    /**
     * 获取用户主页中的动态列表
     */
    @GET("api/app/posts")
    suspend fun getPosts(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("tab") tab: String?,
        @Query("user_id") user_id: Int?
    ): ApiResponse<TopicSquarePageBean>

    /**
     * 取消/关注 操作
     */
    @POST("api/app/user/follow")
    @FormUrlEncoded
    suspend fun follow(
        @FieldMap params: Map<String, String>
    ): ApiResponse<FollowResultBean>

    /**
     * 获取关注列表
     */
    @GET("api/app/user/following")
    suspend fun getFollowing(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("user_id") user_id: Int?
    ): ApiResponse<SocialFollowInfoBean>

    /**
     * 获取粉丝列表
     */
    @GET("api/app/user/followers")
    suspend fun getFollowers(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("user_id") user_id: Int?
    ): ApiResponse<SocialFollowInfoBean>

    /**
     * 获取会话列表
     */
    @GET("api/social/conversations/")
    suspend fun getConversations(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<SocialConversationBean>

    /**
     * 获取消息列表
     */
    @GET("api/social/messages/")
    suspend fun getMessages(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("conversation_id") conversation_id: Int?,
        @Query("user_id") user_id: Int?
    ): ApiResponse<SocialMessagesBean>

    /**
     * 发送消息
     */
    @POST("api/social/messages/send/")
    @FormUrlEncoded
    suspend fun sendMessage(
        @FieldMap params: Map<String, String>
    ): ApiResponse<SocialMessageItem>

    /**
     * 标记消息为已读
     */
    @POST("api/social/messages/mark_read/")
    @FormUrlEncoded
    suspend fun markMessagesRead(
        @FieldMap params: Map<String, String>
    ): ApiResponse<Any?>

    /**
     * 获取未读消息数量
     */
    @GET("api/social/messages/unread_count/")
    suspend fun getUnreadMessageCount(): ApiResponse<SocialMessageUnreadBean>
}
