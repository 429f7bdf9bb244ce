/*
 * Rebuilds the bind-number page's arguments from a navigation Bundle, reading the page type and
 * bridge flag that BindNumberDirections writes, and using 0 and false for any absent key.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SettingBindNumberFragmentArgs(
  public val pageType: Int = 0,
  public val isBridgeBindNumber: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SettingBindNumberFragmentArgs {
      bundle.setClassLoader(SettingBindNumberFragmentArgs::class.java.getClassLoader())
      val __pageType : Int
      // Each key is checked on its own, so a Bundle carrying only one of the two values still gets
      // the default for the other.
      if (bundle.containsKey("page_type")) {
        __pageType = bundle.getInt("page_type")
      } else {
        __pageType = 0
      }
      val __isBridgeBindNumber : Boolean
      if (bundle.containsKey("is_bridge_bind_number")) {
        __isBridgeBindNumber = bundle.getBoolean("is_bridge_bind_number")
      } else {
        __isBridgeBindNumber = false
      }
      return SettingBindNumberFragmentArgs(__pageType, __isBridgeBindNumber)
    }
  }
}
