package app.network.sign

import android.app.Application
import app.util.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the device facts kept on this device with every request: app version, device id,
 * platform and model, as headers of the same names the web pages get as cookies.
 */
class LocalStorage(private val application: Application) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("version", DeviceInfo.getVersionName(application))
            .header("device_id", DeviceInfo.uuid)
            .header("platform", DeviceInfo.platform)
            .header("device_model", DeviceInfo.deviceModel.filter { it.code in 0x20..0x7e })
            .build()
        return chain.proceed(request)
    }
}
