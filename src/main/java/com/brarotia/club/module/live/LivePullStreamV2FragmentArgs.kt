/*
 * Carries a live id and a source string as navigation arguments and rebuilds them from a Bundle,
 * using the default values when a key is absent.
 */
package com.brarotia.club.module.live

import android.os.Bundle
import androidx.navigation.NavArgs

data class LivePullStreamV2FragmentArgs(
    val liveId:Int = 0,
    val source:String = ""
):NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LivePullStreamV2FragmentArgs {
            bundle.classLoader = LivePullStreamV2FragmentArgs::class.java.classLoader

            var __blocking = 0
            if (bundle.containsKey("live_id")) {
                __blocking = bundle.getInt("live_id")
            }

            val __source: String
            if (bundle.containsKey("source")) {
                // A "source" key that is present but holds null throws IllegalArgumentException;
                // it does not fall back to the default.
                __source = requireNotNull(bundle.getString("source")) { "Argument \"source\" is marked as non-null but was passed a null value." }
            } else {
                __source = ""
            }
            return LivePullStreamV2FragmentArgs(__blocking, __source)
        }
    }
}
