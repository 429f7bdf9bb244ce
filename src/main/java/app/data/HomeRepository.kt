/*
 * Fetches home-screen data by asking the ApiFactory for a HomeApi service in every method and
 * returning that call's ApiResponse as is. Every method is a suspend function, so callers must run
 * it inside a coroutine. Only reportDuration builds its own request body: it puts the duration and
 * start timestamp into a string map and runs that map through the ParamSigner before sending. No
 * state is kept between calls beyond the two injected collaborators.
 */
package app.data

import api2.HomeApi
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
import network.ApiFactory
import signing.ParamSigner

/**
 * 首页相关的数据仓库，封装首页内容的获取逻辑
 */
class HomeRepository(
    private val apiFactory: ApiFactory,
    private val signer: ParamSigner
) {

    suspend fun getHomePage(): ApiResponse<HomePageBean> {
        return apiFactory.getService(HomeApi::class.java).getHome()
    }

    /**
     * next is forwarded unchanged, including null; the repository does not read or check it.
     */
    suspend fun getHomeFeed(next: String?): ApiResponse<HomeFeedPageBean> {
        return apiFactory.getService(HomeApi::class.java).getFeedRecommend(next)
    }

    /**
     * Unlike getHomeFeed, the paging value here is an Int, and it is also forwarded as given, null
     * included.
     */
    suspend fun getHomeGoods(next: Int?): ApiResponse<HomeGoodPageBean> {
        return apiFactory.getService(HomeApi::class.java).getGoodRecommend(next)
    }

    /**
     * 获取分页帖子列表的suspend函数
     * @param page 当前页码
     * @param pageSize 每页数量
     */
    suspend fun getPagedItems(page: Int, pageSize: Int = 20): ApiResponse<HomePostPageBean> {
        return apiFactory.getService(HomeApi::class.java).getRecommendPosts(page, pageSize)
    }

    suspend fun getSplashConfig(): ApiResponse<SplashConfigBean> {
        return apiFactory.getService(HomeApi::class.java).getSplashConfig()
    }

    suspend fun getRemoteConfig(): ApiResponse<RemoteConfigBean> {
        return apiFactory.getService(HomeApi::class.java).getAppConfig()
    }

    suspend fun getTeenagerMode(): ApiResponse<TeenagerModeBean> {
        return apiFactory.getService(HomeApi::class.java).getTeenagerModeStatus()
    }

    suspend fun reportDuration(startTimestamp: Long, duration: Long): ApiResponse<RemoteDurationBean> {
        // Both numbers become decimal strings because the signer takes a String-to-String map; for
        // example, duration 3000 and start 1000 become "3000" and "1000".
        val params = mapOf<String, String>(
            "duration" to "$duration",
            "timestamp" to "$startTimestamp"
        )
        // The map returned by sign, not the original params, is what syncTeenagerModeTime
        // receives.
        val finalParams = signer.sign(params)
        return apiFactory.getService(HomeApi::class.java).syncTeenagerModeTime(finalParams)
    }

    suspend fun getRenewInfo(): ApiResponse<RenewInfoBean> {
        return apiFactory.getService(HomeApi::class.java).getRenewInfo()
    }
}
