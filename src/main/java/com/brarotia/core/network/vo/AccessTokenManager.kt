/*
 * Persists one access token string in a dedicated MMKV instance from CacheManager, looking it up
 * by id for each read, write and removal under one fixed key.
 */
package com.brarotia.core.network.vo

import cache.CacheManager

class AccessTokenManager {

    /**
     * Null when nothing is stored.
     */
    var accessToken: String?
        get() = CacheManager.instance.mmkvWithId("mmkv_access_token_manager").getString(MMKV_ACCESS_TOKEN_MANAGER_KEY, null)
        set(value) {
            CacheManager.instance.mmkvWithId("mmkv_access_token_manager").putString(MMKV_ACCESS_TOKEN_MANAGER_KEY, value)
        }

    fun clearAccessToken() {
        CacheManager.instance.mmkvWithId("mmkv_access_token_manager").remove(MMKV_ACCESS_TOKEN_MANAGER_KEY)
    }

    companion object {
        private const val MMKV_ACCESS_TOKEN_MANAGER_KEY = "mmkv_access_token_manager_key"
    }
}
