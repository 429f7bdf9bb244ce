/*
 * Builds VideoPlayerFragmentArgs from a navigation Bundle. fromBundle hands off to parse, which
 * reads each of the five keys when present and otherwise uses the same defaults as the
 * constructor.
 */
package com.brarotia.club.module.video

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoPlayerFragmentArgs(
    val url: String = "",
    val title: String = "",
    val isLand: Boolean = false,
    val playPosition: Int = 0,
    val enableShowFullScreen: Boolean = true
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
            return parse(bundle)
        }

        @JvmStatic
        private fun parse(bundle: Bundle): VideoPlayerFragmentArgs {
            bundle.classLoader = VideoPlayerFragmentArgs::class.java.classLoader
            // url and title throw IllegalArgumentException only when the key exists but holds
            // null. A missing key gives an empty string.
            val url = if (bundle.containsKey("url")) {
                bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val title = if (bundle.containsKey("title")) {
                bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val isLand = if (bundle.containsKey("isLand")) {
                bundle.getBoolean("isLand")
            } else {
                false
            }
            val playPosition = if (bundle.containsKey("playPosition")) {
                bundle.getInt("playPosition")
            } else {
                0
            }
            // This is the only argument that defaults to true, so the fullscreen button shows
            // unless a caller passes false.
            val enableShowFullScreen = if (bundle.containsKey("enableShowFullScreen")) {
                bundle.getBoolean("enableShowFullScreen")
            } else {
                true
            }
            return VideoPlayerFragmentArgs(
                url,
                title,
                isLand,
                playPosition,
                enableShowFullScreen
            )
        }

    }

}
