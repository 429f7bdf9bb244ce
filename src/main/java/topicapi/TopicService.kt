/*
 * Declares the topic HTTP endpoints as a Retrofit interface whose suspend methods each return the
 * server's ApiResponse wrapper around a typed body. The POST calls send a form built from a map
 * that the caller fills, the reads go as GET with query parameters, and deleting a post goes as
 * DELETE with its id in the query. The interface holds no state: Retrofit generates the
 * implementation, and callers must invoke the methods from a coroutine.
 */
package topicapi

import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.topic.response.ContentDeleteBean
import com.brarotia.club.module.topic.response.CreateTopicBean
import com.brarotia.club.module.topic.response.CreateTopicContentBean
import com.brarotia.club.module.topic.response.TopicContentGiftBean
import com.brarotia.club.module.topic.response.TopicDetailPageBean
import com.brarotia.club.module.topic.response.TopicLabelAllBean
import com.brarotia.club.module.topic.response.TopicLabelDetailBean
import com.brarotia.club.module.topic.response.TopicSquarePageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for topics: the square, labels, details and view counts, creating topics, posts
 * and replies, and deleting posts. Signed calls send their parameters as a form.
 */
interface TopicService {

    @FormUrlEncoded
    @POST("api/app/topic/create")
    suspend fun createTopic(@FieldMap params: Map<String, String>): ApiResponse<CreateTopicBean>

    @FormUrlEncoded
    @POST("api/app/topic/reply")
    suspend fun createReply(@FieldMap params: Map<String, String>): ApiResponse<RepliesItem>

    @FormUrlEncoded
    @POST("api/app/topic/content")
    suspend fun createTopicContent(@FieldMap params: Map<String, String>): ApiResponse<CreateTopicContentBean>

    /**
     * The body type is Unit, so callers learn only whether the ApiResponse reports success; there
     * is no payload to read.
     */
    @FormUrlEncoded
    @POST("api/app/topic/increment-views")
    suspend fun incrementTopicViews(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/app/topic/content/gift")
    suspend fun fetchContentGift(@FieldMap params: Map<String, String>): ApiResponse<TopicContentGiftBean>

    /**
     * A DELETE here carries no body: the post to remove is named only by the topic_content_id
     * query parameter.
     */
    @DELETE("api/app/topic/content")
    suspend fun deleteContent(@Query("topic_content_id") contentId: Int): ApiResponse<ContentDeleteBean>

    @GET("api/app/topic/artists")
    suspend fun fetchArtists(@Query("topic_id") topicId: Int): ApiResponse<ArtistsDataBean>

    @GET("api/app/topic")
    suspend fun fetchTopicDetail(@Query("topic_id") topicId: Int): ApiResponse<TopicDetailPageBean>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null clubId, topicId or
     * ordering drops that filter from the URL, while page and pageSize are always sent.
     */
    @GET("api/app/topic/square")
    suspend fun fetchTopicSquare(
        @Query("club_id") clubId: Int?,
        @Query("topic_id") topicId: Int?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("ordering") ordering: String?
    ): ApiResponse<TopicSquarePageBean>

    @GET("api/app/topic/label")
    suspend fun fetchTopicLabelDetail(@Query("label_id") labelId: Int): ApiResponse<TopicLabelDetailBean>

    /**
     * Unlike the square call, keyword is non-null and is therefore always sent, as an empty value
     * when the caller passes an empty string.
     */
    @GET("api/app/topic/labels")
    suspend fun fetchTopicLabelAll(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<TopicLabelAllBean>
}
