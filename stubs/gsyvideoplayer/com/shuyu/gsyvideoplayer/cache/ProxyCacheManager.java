/*
 * Stand-in for GSYVideoPlayer's ProxyCacheManager (the library is not served): the cache manager that caches a
 * video while it plays.
 */
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}
