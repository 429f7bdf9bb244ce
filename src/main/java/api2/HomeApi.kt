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
import vg.d_2
import vg.e_2
import vg.f_2
import vg.k_2
import vg.o_2
import vg.t_2

interface HomeApi {
    @f_2("api/app/home")
    suspend fun getHome(): ApiResponse<HomePageBean>

    /**
     * Only this call carries the timeout entries, each set to 500, so it is tuned apart from every
     * other call.
     */
    @f_2("api/app/open_screen")
    @k_2("CONNECT_TIMEOUT:500", "READ_TIMEOUT:500", "WRITE_TIMEOUT:500")
    suspend fun getSplashConfig(): ApiResponse<SplashConfigBean>

    @f_2("api/app/post/recommend")
    suspend fun getRecommendPosts(
        @t_2("page") page: Int,
        @t_2("size") size: Int
    ): ApiResponse<HomePostPageBean>

    @f_2("api/app/teenager_mode_status")
    suspend fun getTeenagerModeStatus(): ApiResponse<TeenagerModeBean>

    /**
     * clubId may be null.
     */
    @f_2("api/app/good/recommend")
    suspend fun getGoodRecommend(
        @t_2("club_id") clubId: Int?
    ): ApiResponse<HomeGoodPageBean>

    /**
     * Paged by a cursor string rather than by page and size like the other feeds here.
     */
    @f_2("api/app/feed/recommend")
    suspend fun getFeedRecommend(
        @t_2("next_cursor") nextCursor: String
    ): ApiResponse<HomeFeedPageBean>

    @f_2("api/app/config")
    suspend fun getAppConfig(): ApiResponse<RemoteConfigBean>

    @f_2("api/app/membership_remind_renewal")
    suspend fun getRenewInfo(): ApiResponse<RenewInfoBean>

    /**
     * Parameters go in as a string map; the reply is read as a RemoteDurationBean.
     */
    @e_2
    @o_2("api/app/teenager_mode/time_sync")
    suspend fun syncTeenagerModeTime(@d_2 params: Map<String, String>): ApiResponse<RemoteDurationBean>

}
