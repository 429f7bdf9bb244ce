package cache

import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager

/**
 * The cache manager of the video page: caches a video while it plays.
 */
class VideoCache : ProxyCacheManager()
