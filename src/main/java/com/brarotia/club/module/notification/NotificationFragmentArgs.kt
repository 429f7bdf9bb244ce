/*
 * Rebuilds the notification fragment's only argument from a Bundle.
 */
package com.brarotia.club.module.notification

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationFragmentArgs(
  val nextUrl: String = ""
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NotificationFragmentArgs {
      bundle.setClassLoader(NotificationFragmentArgs::class.java.classLoader)
      val __nextUrl : String
      // An absent next_url gives ""; a key present with a null value throws
      // IllegalArgumentException instead.
      if (bundle.containsKey("next_url")) {
        __nextUrl = bundle.getString("next_url") ?:
            throw IllegalArgumentException("Argument \"next_url\" is marked as non-null but was passed a null value.")
      } else {
        __nextUrl = ""
      }
      return NotificationFragmentArgs(__nextUrl)
    }
  }
}
