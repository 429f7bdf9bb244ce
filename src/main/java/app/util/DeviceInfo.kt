/*
 * Singleton of device and app identity values. Fixed app key, product id and version code sit
 * alongside values read live: the current time, platform, manufacturer and model, and package
 * update time and version name. A UUID is kept in the "device_cached" MMKV store and held in
 * memory after the first read.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import cache.CacheManager
import com.tencent.mmkv.MMKV
import java.util.UUID

object DeviceInfo {
    val config = AppConfig()

    val appKey: String
        get() = "YOUR_APP_KEY"

    val productId: String
        get() = "YOUR_PRODUCT_ID"

    /**
     * Computed on every read, so each access gives a fresh millisecond count.
     */
    val timestamp: String
        get() = System.currentTimeMillis().toString()

    val versionCode: Int
        get() = 1600105952

    /**
     * API 33 (TIRAMISU) and later take the PackageInfoFlags overload, where the int-flags form is
     * deprecated.
     */
    fun getLastUpdateTime(context: Context): Long {
        val pm = context.packageManager
        val packageName = context.packageName
        val packageInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                pm.getPackageInfo(packageName, 0)
            }
        return packageInfo.lastUpdateTime
    }

    private const val deviceCacheKey: String = "device_cached"

    private const val keyUuid: String = "key_uuid"
    /**
     * Empty means not yet loaded; the uuid getter fills it on first access.
     */
    private var cachedUuid: String = ""

    private val deviceCache: MMKV = CacheManager.instance.mmkvWithId(deviceCacheKey)

    /**
     * The first read loads the stored value, or generates and stores a random UUID when none is
     * there, so it survives restarts; later reads return the in-memory copy.
     */
    val uuid: String
        get() {
            if (cachedUuid.isEmpty()) {
                var uuid = deviceCache.decodeString(keyUuid)
                if (uuid.isNullOrEmpty()) {
                    uuid = UUID.randomUUID().toString()
                    deviceCache.encode(keyUuid, uuid)
                }
                cachedUuid = uuid
            }
            return cachedUuid
        }

    private var cachedVersion: String = ""

    /**
     * Returns the empty string when the package lookup throws.
     */
    fun getVersionName(context: Context): String {
        var version = ""
        val packageManager = context.packageManager
        try {
            version = "" + packageManager.getPackageInfo(context.packageName, 0).versionName
            AttemptResult(Unit, null)
        } catch (e: Throwable) {
            AttemptResult(null, e)
        }
        return version
    }

    val platform: String
        get() = "Android"

    val deviceModel: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"
}
