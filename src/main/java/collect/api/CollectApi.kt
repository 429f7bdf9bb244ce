/*
 * Declares the Retrofit endpoints used by CollectRepository. Collect and uncollect calls are
 * form-encoded POSTs whose body fields come entirely from the map the caller passes. List calls
 * are GETs to one shared path. They differ only by the type query value and by the response class
 * the converter parses the body into. Each method is a suspend function returning ApiResponse.
 */
package collect.api

import com.brarotia.club.module.collection.response.CollectFeedPageContent
import com.brarotia.club.module.collection.response.CollectMomentPageBean
import com.brarotia.club.module.collection.response.CollectStoryContent
import com.brarotia.club.module.collection.response.CollectVideoPageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CollectApi {

    // ==================== 关注（Feed）====================

    @FormUrlEncoded
    @POST("api/app/feed/collect")
    suspend fun collectFeed(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * Retrofit writes each map entry as one URL-encoded form field, so the map must already hold
     * every field the server needs; the interface adds none of its own.
     */
    @FormUrlEncoded
    @POST("api/app/feed/uncollect")
    suspend fun uncollectFeed(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * Page, size and type become query parameters; since the four list methods share this path,
     * the type value is the only part of the request that tells them apart.
     */
    @GET("api/app/collects")
    suspend fun getFeedCollects(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int
    ): ApiResponse<CollectFeedPageContent>

    // ==================== 动态（Moment）====================

    @FormUrlEncoded
    @POST("api/app/moment/collect")
    suspend fun collectMoment(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/app/moment/uncollect")
    suspend fun uncollectMoment(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    @GET("api/app/collects")
    suspend fun getMomentCollects(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int
    ): ApiResponse<CollectMomentPageBean>

    // ==================== 直播（Live）====================

    @FormUrlEncoded
    @POST("api/app/live/collect")
    suspend fun collectLive(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * Live has collect and uncollect endpoints but no list method in this interface.
     */
    @FormUrlEncoded
    @POST("api/app/live/uncollect")
    suspend fun uncollectLive(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    // ==================== 短视频（Video）====================

    @FormUrlEncoded
    @POST("api/app/material/collect")
    suspend fun collectMaterial(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/app/material/uncollect")
    suspend fun uncollectMaterial(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * Serves both CollectRepository.getCollectedReels and getCollectedVideos, which call it with
     * different type values.
     */
    @GET("api/app/collects")
    suspend fun getCollectedVideos(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int
    ): ApiResponse<CollectVideoPageBean>

    // ==================== 图文（Post）====================

    @FormUrlEncoded
    @POST("api/app/material/collect")
    suspend fun collectMaterialWithType(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * Same path as uncollectMaterial, and collectMaterialWithType above uses the same path as
     * collectMaterial, so these pairs differ only in their Kotlin names and in what callers put in
     * the map.
     */
    @FormUrlEncoded
    @POST("api/app/material/uncollect")
    suspend fun uncollectMaterialWithType(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * Posts have their own path; their map carries only target_id.
     */
    @FormUrlEncoded
    @POST("api/app/post/collect")
    suspend fun collectPost(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/app/post/uncollect")
    suspend fun uncollectPost(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    // ==================== 故事（Story）====================

    @GET("api/app/collects")
    suspend fun getStoryCollects(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int
    ): ApiResponse<CollectStoryContent>
}
