/*
 * Stateless helpers for checking the manifest install channel and the device maker, sending
 * analytics through the Sensors Data SDK, and mapping codes to display labels.
 */
package com.brarotia.club.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object AppHelper {
    fun isInstallChannel(channel: String, context: Context): Boolean {
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Exact, case-sensitive match against the manifest's InstallChannel meta-data value.
        return channel == applicationInfo.metaData.getString("InstallChannel", "")
    }

    fun isManufacturer(vararg manufacturers: String): Boolean {
        // Case-insensitive substring test: true if any argument matches, and false when none are
        // passed.
        return manufacturers.any { Build.MANUFACTURER.contains(it, true) }
    }

    fun trackEvent(event: String, properties: Map<String, Any?>) {
        // Any exception is swallowed, so tracking cannot break the caller. A null value makes
        // JSONObject.put drop that key.
        runCatching {
            val jsonObject = JSONObject()
            for (entry in properties) {
                jsonObject.put(entry.key, entry.value)
            }
            SensorsDataAPI.sharedInstance().track(event, jsonObject)
        }
    }

    fun typeNameForCode(code: Int): String? {
        return when (code) {
            0 -> "文字"
            // Codes 1 to 4 share one label, and the order here differs from the string keys in
            // typeNameForKey.
            1, 2, 3, 4 -> "图片"
            5 -> "视频"
            6 -> "语音"
            else -> null
        }
    }

    fun typeNameForKey(type: String?): String? {
        return when (type) {
            "0" -> "文字"
            "1" -> "图片"
            "2" -> "语音"
            "3" -> "视频"
            else -> null
        }
    }

    fun platformName(type: String?): String? {
        return when (type) {
            "1" -> "微信"
            "2" -> "qq"
            "3" -> "微博"
            else -> null
        }
    }
}
