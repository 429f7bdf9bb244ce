/*
 * Rebuilds the verification screen's arguments from a navigation Bundle by reading the integer
 * stored under "page_type".
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.NavArgs

@kotlin.Suppress("RedundantVisibilityModifier", "Deprecation")
public data class SettingBindVerificationFragmentArgs(
  public val pageType: Int = 0
) : NavArgs {

  public companion object {
    @kotlin.jvm.JvmStatic
    public fun fromBundle(bundle: Bundle): SettingBindVerificationFragmentArgs {
      bundle.setClassLoader(SettingBindVerificationFragmentArgs::class.java.classLoader)
      val __pageType : Int
      // A missing key gives 0, the same as the constructor default, so a Bundle without the key
      // still yields valid args.
      if (bundle.containsKey("page_type")) {
        __pageType = bundle.getInt("page_type")
      } else {
        __pageType = 0
      }
      return SettingBindVerificationFragmentArgs(__pageType)
    }
  }
}
