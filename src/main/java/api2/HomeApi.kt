/*
 * Retrofit suspend endpoints that fetch home screen data, paged or cursor-based recommendations
 * and app-wide settings, plus one form POST that syncs teenager mode time. Each call returns its
 * bean wrapped in ApiResponse.
 */
package api2

import app.home.converter.HomePostPageBean
import com.brarotia.club.module.home.bean.HomeFeedPageBean
import com.brarotia.club.module.home.bean.HomeGoodPageBean
import com.brarotia.club.module.home.bean.HomePageBean
import com.brarotia.club.module.home.response.RemoteConfigBean
import com.brarotia.club.module.home.response.RenewInfoBean
import com.brarotia.club.module.home.response.TeenagerModeBean
import com.brarotia.club.module.splash.data.SplashConfigBean
import com.brarotia.core.network.response.ApiResponse
import model2.RemoteDurationBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeApi {
    @GET("api/app/home")
    suspend fun getHome(): ApiResponse<HomePageBean>

    @GET("api/app/open_screen")
    @Headers("CONNECT_TIMEOUT:500", "READ_TIMEOUT:500", "WRITE_TIMEOUT:500")
    suspend fun getSplashConfig(): ApiResponse<SplashConfigBean>

    @GET("api/app/post/recommend")
    suspend fun getRecommendPosts(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<HomePostPageBean>

    @GET("api/app/teenager_mode_status")
    suspend fun getTeenagerModeStatus(): ApiResponse<TeenagerModeBean>

    @GET("api/app/good/recommend")
    suspend fun getGoodRecommend(
        @Query("club_id") clubId: Int?
    ): ApiResponse<HomeGoodPageBean>

    @GET("api/app/feed/recommend")
    suspend fun getFeedRecommend(
        @Query("next_cursor") nextCursor: String?
    ): ApiResponse<HomeFeedPageBean>

    @GET("api/app/config")
    suspend fun getAppConfig(): ApiResponse<RemoteConfigBean>

    @GET("api/app/membership_remind_renewal")
    suspend fun getRenewInfo(): ApiResponse<RenewInfoBean>

    @FormUrlEncoded
    @POST("api/app/teenager_mode/time_sync")
    suspend fun syncTeenagerModeTime(@FieldMap params: Map<String, String>): ApiResponse<RemoteDurationBean>

}
