package api

import com.brarotia.club.module.teenager.response.TeenagerModeStateBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** Teenager mode: turned on with a 4-digit password and off only with the same one. */
interface TeenagerModeApi {

    @FormUrlEncoded
    @POST("api/app/teenager_mode/open")
    suspend fun openMode(@Field("password") password: String): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("api/app/teenager_mode/close")
    suspend fun closeMode(@Field("password") password: String): ApiResponse<Unit>

    /** Whether the protection period goes on or has ended. */
    @GET("api/app/teenager_mode/state")
    suspend fun getTeenagerModeState(): ApiResponse<TeenagerModeStateBean>
}
