package cache

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The app's key-value store: one MMKV instance per id, under the root directory given to init.
 */
class CacheManager private constructor() {

    fun init(context: Context, rootDir: String) {
        MMKV.initialize(context, rootDir)
    }

    fun mmkvWithId(id: String): MMKV = MMKV.mmkvWithID(id)

    companion object {
        @JvmStatic
        val instance = CacheManager()
    }
}
