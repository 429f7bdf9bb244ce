/*
 * Rebuilds the navigation arguments for the other-platform login screen from a Bundle, where
 * platformUserInfo falls back to an empty string when the key is absent.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginOtherPlatformFragmentArgs(
    val platformUserInfo: String = ""
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginOtherPlatformFragmentArgs {
            bundle.classLoader = LoginOtherPlatformFragmentArgs::class.java.classLoader
            val __platformUserInfo : String?
            if (bundle.containsKey("platformUserInfo")) {
                __platformUserInfo = bundle.getString("platformUserInfo")
                // A key that is present but holds null is rejected, not defaulted, so only a
                // missing key gives the empty string.
                if (__platformUserInfo == null) {
                    throw IllegalArgumentException("Argument \"platformUserInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                __platformUserInfo = ""
            }
            return LoginOtherPlatformFragmentArgs(__platformUserInfo)
        }
    }
}
