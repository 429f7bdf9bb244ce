/*
 * Holds app settings: the web base URL comes from a system property with a fixed fallback, and
 * backendType is stored as an Int in the "mmkv_path" MMKV store.
 */
package app.util

import cache.CacheManager

class AppConfig {

    val baseUrl: String
        get() = System.getProperty("club.web.baseUrl") ?: "https://web.service.example/"

    /**
     * Every get and set goes through MMKV, so the value persists; it reads 0 until it is first
     * set.
     */
    internal var backendType: Int
        get() = CacheManager.instance.mmkvWithId("mmkv_path").getInt("mmkv_backend_type", 0)
        set(value) {
            CacheManager.instance.mmkvWithId("mmkv_path").putInt("mmkv_backend_type", value)
        }

    companion object {

    }

}
