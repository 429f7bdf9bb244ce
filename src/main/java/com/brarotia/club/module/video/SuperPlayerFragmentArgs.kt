/*
 * Builds a SuperPlayerFragmentArgs from a navigation Bundle. fromBundle hands off to parse, which
 * reads url, width and height and uses an empty string or zero for any key that is missing.
 */
package com.brarotia.club.module.video

import android.os.Bundle
import androidx.navigation.NavArgs

data class SuperPlayerFragmentArgs(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SuperPlayerFragmentArgs {
            return parse(bundle)
        }

        @JvmStatic
        private fun parse(bundle: Bundle): SuperPlayerFragmentArgs {
            bundle.classLoader = SuperPlayerFragmentArgs::class.java.classLoader
            // A url key that is present but holds null throws IllegalArgumentException, while a
            // missing key gives the empty default. width and height have no null case because
            // getInt returns an int.
            val url = if (bundle.containsKey("url")) {
                bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val width = if (bundle.containsKey("width")) {
                bundle.getInt("width")
            } else {
                0
            }
            val height = if (bundle.containsKey("height")) {
                bundle.getInt("height")
            } else {
                0
            }
            return SuperPlayerFragmentArgs(url, width, height)
        }

    }
}
