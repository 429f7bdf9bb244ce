/*
 * Retrofit service for artists: a GET lists the artists of a club by its id, and two form-encoded
 * POSTs follow or unfollow an artist, returning an ApiResponse with no payload.
 */
package app.artist.network

import com.brarotia.club.module.member.response.MemberPageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ArtistFollowApi {
    @GET("api/artist/list.json")
    suspend fun listArtists(
        @Query("club_id") clubId: Int
    ): ApiResponse<MemberPageBean>

    /**
     * Each map entry is sent as a form field exactly as given, so the caller chooses every key and
     * value the server receives.
     */
    @POST("api/app/artist/follow")
    @FormUrlEncoded
    suspend fun followArtist(
        @FieldMap params: Map<String, String>
    ): ApiResponse<Unit>

    @POST("api/app/artist/unfollow")
    @FormUrlEncoded
    suspend fun unfollowArtist(
        @FieldMap params: Map<String, String>
    ): ApiResponse<Unit>
}
