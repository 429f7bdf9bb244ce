/*
 * Rebuilds the pre-verification screen's arguments, a code string and a number string, from a
 * navigation Bundle. Each key is read on its own, using the same rule for both.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.NavArgs

@kotlin.Suppress("RedundantVisibilityModifier", "Deprecation")
public data class SettingBindingPreVerificationFragmentArgs(
  public val code: String = "",
  public val number: String = ""
) : NavArgs {

  public companion object {
    @kotlin.jvm.JvmStatic
    public fun fromBundle(bundle: Bundle): SettingBindingPreVerificationFragmentArgs {
      bundle.setClassLoader(SettingBindingPreVerificationFragmentArgs::class.java.classLoader)
      // An absent key falls back to an empty string. A key that is present but holds null throws
      // IllegalArgumentException, because both fields are non-null Strings.
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
        if (__code == null) {
          throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
        }
      } else {
        __code = ""
      }
      val __number : String?
      if (bundle.containsKey("number")) {
        __number = bundle.getString("number")
        if (__number == null) {
          throw IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.")
        }
      } else {
        __number = ""
      }
      // Both values have passed the null checks above, so the constructor receives non-null
      // Strings.
      return SettingBindingPreVerificationFragmentArgs(__code, __number)
    }
  }
}
