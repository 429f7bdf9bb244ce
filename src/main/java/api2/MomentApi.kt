/*
 * Retrofit endpoints that page through moments and delete one by id.
 */
package api2

import com.brarotia.club.module.home.response.MomentPageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

interface MomentApi {
    @GET("api/app/moments")
    suspend fun getClubMoments(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("club_id") clubId: Int?
    ): ApiResponse<MomentPageBean>

    /**
     * Uses the same path as getClubMoments but filters by user_id instead, and a null userId drops
     * that parameter.
     */
    @GET("api/app/moments")
    suspend fun getUserMoments(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("user_id") userId: Int?
    ): ApiResponse<MomentPageBean>

    /**
     * The id goes in the query string, not in the path.
     */
    @DELETE("api/app/moment")
    suspend fun deleteMoment(
        @Query("id") id: String
    ): ApiResponse<Unit>
}
