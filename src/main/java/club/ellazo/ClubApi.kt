/*
 * Declares Retrofit suspend endpoints for club data. They cover paged listings filtered by page,
 * size and club_id query parameters, form-encoded POSTs for join, quit, check-in and view
 * counters, a single club lookup and a paged club feed. Each call returns an ApiResponse holding a
 * typed body, or Unit where no body is read. Being suspend functions, they must be called from a
 * coroutine, and the relative paths are resolved against the Retrofit base URL.
 */
package club.ellazo

import com.brarotia.club.module.club.bean.ClubFeedPageBean
import com.brarotia.club.module.club.response.CheckInBean
import com.brarotia.club.module.club.response.ClubPageBean
import com.brarotia.club.module.club.response.EventsPageBean
import com.brarotia.club.module.club.response.StoryPageBean
import com.brarotia.club.module.club.response.VideoPageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClubApi {

    /**
     * The same materials path serves both stories and videos: this method sends type 1 by default,
     * and callers can override it.
     */
    @GET("api/app/materials")
    suspend fun fetchStoryData(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("club_id") clubId: Int,
        @Query("type") type: Int = 1
    ): ApiResponse<StoryPageBean>

    /**
     * ordering has no default and is sent exactly as the caller passes it.
     */
    @GET("api/app/playbacks")
    suspend fun fetchPlaybacks(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("club_id") clubId: Int,
        @Query("ordering") ordering: String,
    ): ApiResponse<VideoPageBean>

    /**
     * Same path as fetchStoryData but with type 3, and the body is parsed as VideoPageBean.
     */
    @GET("api/app/materials")
    suspend fun fetchVideoData(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("club_id") clubId: Int,
        @Query("type") type: Int = 3
    ): ApiResponse<VideoPageBean>

    /**
     * Events are paged only by page, size and club_id; no type or ordering is sent.
     */
    @GET("api/app/events")
    suspend fun fetchEvents(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("club_id") clubId: Int,
    ): ApiResponse<EventsPageBean>

    /**
     * Every map entry becomes a form field; the keys are not fixed here, so callers must supply
     * the names the server expects.
     */
    @FormUrlEncoded
    @POST("api/app/club/join")
    suspend fun joinClub(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/app/club/quit")
    suspend fun quitClub(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * Unlike join and quit, check-in reads a CheckInBean body from the response.
     */
    @FormUrlEncoded
    @POST("api/app/user/checkin")
    suspend fun checkIn(@FieldMap params: Map<String, String>): ApiResponse<CheckInBean>

    /**
     * Fetches one club by id as a GET query parameter, with no paging.
     */
    @GET("api/app/club")
    suspend fun fetchClub(@Query("club_id") clubId: Int): ApiResponse<ClubPageBean>

    /**
     * Posts the given fields as a form to bump a material's view count; no body is read.
     */
    @FormUrlEncoded
    @POST("api/app/material/increment-views")
    suspend fun incrementMaterialViews(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * 增加回放查看数
     */
    @FormUrlEncoded
    @POST("api/app/playback/increment-views")
    suspend fun incrementPlaybackViews(@FieldMap params:Map<String, String>): ApiResponse<Unit>

    /**
     * 俱乐部动态Feed流
     */
    @GET("api/feed/paged.json")
    suspend fun fetchClubFeed(
        @Query("page") page: Int,
        @Query("club_id") clubId: Int,
    ): ApiResponse<ClubFeedPageBean>
}
