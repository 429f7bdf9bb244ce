/*
 * Stores one sk string in its own MMKV instance obtained through CacheManager; the getter yields
 * null when nothing is set, and clearSk removes the key.
 */
package com.brarotia.core.network.vo

import cache.CacheManager

class SkManager {
    var sk: String?
        get() = CacheManager.instance.mmkvWithId("mmkv_sk_manager").getString(MMKV_SK_MANAGER_KEY, null)
        set(value) {
            CacheManager.instance.mmkvWithId("mmkv_sk_manager").putString(MMKV_SK_MANAGER_KEY, value)
        }

    fun clearSk() {
        CacheManager.instance.mmkvWithId("mmkv_sk_manager").remove(MMKV_SK_MANAGER_KEY)
    }

    companion object {
        private const val MMKV_SK_MANAGER_KEY = "mmkv_sk_manager_key"
    }
}
