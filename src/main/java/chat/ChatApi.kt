/*
 * Declares the Retrofit suspend endpoints for conversations and chatrooms, each returning the
 * server's ApiResponse wrapper around a bean. Form posts take a field map the caller builds, so
 * this interface fixes no posted field. Page reads pass the cursor, the page size and the
 * conversation or chatroom id as query parameters.
 */
package chat

import com.brarotia.club.module.personal.response.ChatroomConfigBean
import com.brarotia.club.module.personal.response.ConversationDetailBean
import com.brarotia.club.module.personal.response.ReceiveMessagePageBean
import com.brarotia.club.module.personal.response.SendMessageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Chat with an artist: a one-to-one conversation, or an artist's group chatroom.
 * Message pages are read by an opaque cursor (next_cursor of the previous page, empty for the first).
 */
interface ChatApi {

    /**
     * Every query parameter comes from the map, so the caller decides which ones are sent.
     */
    @GET("api/app/conversation")
    suspend fun getConversationDetail(@QueryMap params: Map<String, String>): ApiResponse<ConversationDetailBean>

    /**
     * Pages a one-to-one conversation the way getReceiveMessages pages a chatroom, but the cursor
     * comes first here.
     */
    @GET("api/app/conversation/messages")
    suspend fun getReceiveMessagesPage(
        @Query("cursor") cursor: String,
        @Query("size") size: Int,
        @Query("conversation_id") conversationId: Int
    ): ApiResponse<ReceiveMessagePageBean>

    @POST("api/app/conversation/message")
    @FormUrlEncoded
    suspend fun sendText(@FieldMap params: Map<String, String>): ApiResponse<SendMessageBean>

    @POST("api/app/conversation/remark")
    @FormUrlEncoded
    suspend fun updateRemark(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @GET("api/app/chatroom/config")
    suspend fun getChatroomConfig(@Query("chatroom_id") chatroomId: Int): ApiResponse<ChatroomConfigBean>

    /**
     * The chatroom id comes first here, unlike getReceiveMessagesPage, so positional calls must
     * follow each signature.
     */
    @GET("api/app/chatroom/messages")
    suspend fun getReceiveMessages(
        @Query("chatroom_id") chatroomId: Int,
        @Query("cursor") cursor: String,
        @Query("size") size: Int
    ): ApiResponse<ReceiveMessagePageBean>

    @POST("api/app/chatroom/message")
    @FormUrlEncoded
    suspend fun sendMessage(@FieldMap params: Map<String, String>): ApiResponse<SendMessageBean>

    /**
     * Delete and recall have a body typed Any, so the caller gets no typed result beyond the
     * wrapper's own fields.
     */
    @POST("api/app/message/delete")
    @FormUrlEncoded
    suspend fun deleteMessage(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @POST("api/app/message/recall")
    @FormUrlEncoded
    suspend fun recallMessage(@FieldMap params: Map<String, String>): ApiResponse<Any>
}
