/*
 * Retrofit calls that read and change push settings; the two writes send their map entries as form
 * fields and, like the read, suspend and return the server's envelope.
 */
package service

import com.brarotia.club.module.setting.response.PushSettingBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Push notification settings of the signed-in user.
 */
interface PushSettingApi {

    @GET("api/app/user/push_settings")
    suspend fun fetchPushSettings(): ApiResponse<PushSettingBean>

    /**
     * Shares its path with the fetch above; only the HTTP method differs.
     */
    @POST("api/app/user/push_settings")
    @FormUrlEncoded
    suspend fun updatePushSettings(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    @POST("api/app/user/push_settings/unfollow_club")
    @FormUrlEncoded
    suspend fun unfollowClub(@FieldMap params: Map<String, String>): ApiResponse<Unit>
}
