package cache

import com.shuyu.gsyvideoplayer.cache.CacheFactory

/**
 * Player settings: which cache manager the video players cache through while playing.
 */
object PlayerConfig {
    fun setCacheManager(manager: Class<*>) = CacheFactory.setCacheManager(manager)
}
