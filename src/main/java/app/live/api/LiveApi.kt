/*
 * Declares the live-room endpoints as Retrofit suspend functions, each returning the server's
 * ApiResponse wrapper around its payload. Reads pass the live ID as the live_id query parameter or
 * take no arguments. Sending a gift and updating the artist room info send form-encoded field maps
 * built by the caller.
 */
package app.live.api

import com.brarotia.club.module.live.bean.GiftsDataBean
import com.brarotia.club.module.live.response.ArtistLiveInfoBean
import com.brarotia.club.module.live.response.IMUserSignBean
import com.brarotia.club.module.live.response.LiveInfoV2Bean
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserAccountBalance

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface LiveApi {
    @GET("api/app/live/gift_list")
    suspend fun getGiftList(@Query("live_id") liveId: Int): ApiResponse<GiftsDataBean>

    @GET("api/app/live")
    suspend fun getLiveInfo(@Query("live_id") liveId: Int): ApiResponse<LiveInfoV2Bean>

    @GET("api/app/live/user_sig")
    suspend fun getUserSig(): ApiResponse<IMUserSignBean>

    @FormUrlEncoded
    @POST("api/app/live/send_gift")
    suspend fun sendGift(@FieldMap params: Map<String, String>): ApiResponse<UserAccountBalance>

    @GET("api/app/live/artist_room_info")
    suspend fun getArtistRoomInfo(): ApiResponse<ArtistLiveInfoBean>

    @FormUrlEncoded
    @PUT("api/app/live/artist_room_info")
    suspend fun updateArtistRoomInfo(@FieldMap params: Map<String, String>): ApiResponse<Unit>
}
