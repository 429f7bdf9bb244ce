/*
 * Declares Retrofit suspend endpoints: one fetches an artist's detail by user id, and the other
 * fetches one feed page filtered by artist id.
 */
package app.club.feed

import artist.ArtistDetailPageBean
import com.brarotia.club.module.club.bean.ClubFeedPageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ArtistFeedApi {

    // 根据艺人id获取详情
    @GET("api/app/artist")
    suspend fun getArtist(@Query("user_id") userId: Int): ApiResponse<ArtistDetailPageBean>

    // 按艺人id分页获取动态
    @GET("api/feed/paged.json")
    suspend fun getFeedPage(
        @Query("page") page: Int,
        @Query("artist_id") artistId: Int
    ): ApiResponse<ClubFeedPageBean>
}
