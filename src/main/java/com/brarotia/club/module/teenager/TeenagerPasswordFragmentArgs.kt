/*
 * Reads this screen's navigation argument from a Bundle, where the input_type int chooses the
 * entry mode. A bundle without that key gives mode 0.
 */
package com.brarotia.club.module.teenager

import android.os.Bundle
import androidx.navigation.NavArgs

data class TeenagerPasswordFragmentArgs(
  public val inputType: Int = 0,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TeenagerPasswordFragmentArgs {
      bundle.setClassLoader(TeenagerPasswordFragmentArgs::class.java.classLoader)
      val __inputType : Int
      if (bundle.containsKey("input_type")) {
        __inputType = bundle.getInt("input_type")
      } else {
        __inputType = 0
      }
      return TeenagerPasswordFragmentArgs(__inputType)
    }
  }
}
