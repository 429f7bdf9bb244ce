/*
 * Holds the two arguments of the active/unregister page and rebuilds them from a navigation
 * Bundle. ArgsParser.fromBundle reads "activeType" and "activeHint" and uses the constructor
 * defaults, 0 and "", for any key that is missing. The companion keeps one shared parser, and its
 * static fromBundle passes straight through to that parser. equals and hashCode compare both
 * fields, so two instances with equal values count as the same arguments.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import androidx.navigation.NavArgs

public class LoginActiveUnregisterArgs(
  public val activeType: Int = 0,
  public val activeHint: String = ""
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is LoginActiveUnregisterArgs) return false
    if (this.activeType != other.activeType) return false
    if (this.activeHint != other.activeHint) return false
    return true
  }

  public override fun hashCode(): Int {
    // Combines the two fields with a multiplier of 31, so activeType 2 with an empty hint gives 2
    // * 31 + 0 = 62.
    return this.activeType * 31 + this.activeHint.hashCode()
  }

  public override fun toString(): String = "LoginActiveUnregisterFragmentArgs(activeType=${this.activeType}, activeHint=${this.activeHint})"

  public class ArgsParser internal constructor() {
    public fun fromBundle(bundle: Bundle): LoginActiveUnregisterArgs {
      bundle.classLoader = LoginActiveUnregisterArgs::class.java.classLoader
      val __activeType : Int
      // A missing key falls back to 0, the same default the constructor uses, so a Bundle without
      // this key still parses.
      if (bundle.containsKey("activeType")) {
        __activeType = bundle.getInt("activeType")
      } else {
        __activeType = 0
      }
      val __activeHint : String?
      if (bundle.containsKey("activeHint")) {
        __activeHint = bundle.getString("activeHint")
        // A key that is present but holds null is rejected, while a missing key quietly becomes
        // "".
        if (__activeHint == null) {
          throw IllegalArgumentException("Argument \"activeHint\" is marked as non-null but was passed a null value.")
        }
      } else {
        __activeHint = ""
      }
      return LoginActiveUnregisterArgs(__activeType, __activeHint)
    }
  }

  public companion object {
    @JvmField
    public val parser: ArgsParser = ArgsParser()

    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoginActiveUnregisterArgs = parser.fromBundle(bundle)
  }
}
