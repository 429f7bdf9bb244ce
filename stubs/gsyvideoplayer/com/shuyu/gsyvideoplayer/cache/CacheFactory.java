/*
 * Stand-in for GSYVideoPlayer's CacheFactory (the library is not served): remembers which cache manager the app
 * picks for playing while caching.
 */
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> cacheManager = ProxyCacheManager.class;

    public static void setCacheManager(Class<?> manager) {
        cacheManager = manager;
    }

    public static Class<?> getCacheManager() {
        return cacheManager;
    }
}
