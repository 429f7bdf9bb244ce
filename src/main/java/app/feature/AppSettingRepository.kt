/*
 * Reads app version info and watermark data through SettingApi, and downloads a file by path. The
 * two reads use the plain service from ApiFactory. The download builds its service through
 * getServiceWithOption with a progress callback and hands back the raw Retrofit Response.
 */
package app.feature

import app.setting.SettingApi
import com.brarotia.club.module.setting.response.VersionInfoBean
import com.brarotia.club.module.setting.response.WatermarkBean
import com.brarotia.core.network.response.ApiResponse
import download.DownloadManager
import network.ApiFactory
import okhttp3.ResponseBody
import retrofit2.Response
import signing.ParamSigner

/**
 * app 设置的接口
 */
class AppSettingRepository(private val factory: ApiFactory, private val signer: ParamSigner) {

    suspend fun getVersionInfo(): ApiResponse<VersionInfoBean> {
        return factory.getService(SettingApi::class.java).getVersionInfo()
    }

    /**
     * The result is not wrapped in ApiResponse; callers check the Response and consume or close
     * the ResponseBody themselves.
     */
    suspend fun downloadFile(callback: DownloadManager.ProgressCallback, path: String): Response<ResponseBody> {
        return factory.getServiceWithOption(callback, SettingApi::class.java).downloadFile(path)
    }

    suspend fun getWatermark(): ApiResponse<WatermarkBean> {
        return factory.getService(SettingApi::class.java).getWatermark()
    }
}
