package app.setting

import com.brarotia.club.module.setting.response.VersionInfoBean
import com.brarotia.club.module.setting.response.WatermarkBean
import com.brarotia.core.network.response.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 设置相关 API 接口
 */
interface SettingApi {

    /**
     * 获取版本配置信息
     */
    @GET("api/app/version")
    suspend fun getVersionInfo(): ApiResponse<VersionInfoBean>

    /**
     * 获取用户水印配置
     */
    @GET("api/app/user_watermark")
    suspend fun getWatermark(): ApiResponse<WatermarkBean>

    /**
     * 下载文件的通用接口
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>
}
