/*
 * Holds the single verifyType argument of the verification page and rebuilds it from a navigation
 * Bundle. Both login-number and other-platform directions write the key this parser reads. The
 * companion's static fromBundle passes straight through to one shared parser.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import androidx.navigation.NavArgs

public class LoginVerificationArgs(
  public val verifyType: Int = 0
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is LoginVerificationArgs) return false
    if (this.verifyType != other.verifyType) return false
    return true
  }

  public override fun hashCode(): Int {
    return this.verifyType
  }

  public override fun toString(): String = "LoginVerificationFragmentArgs(verifyType=${this.verifyType})"

  public class ArgsParser internal constructor() {
    public fun fromBundle(bundle: Bundle): LoginVerificationArgs {
      bundle.classLoader = LoginVerificationArgs::class.java.classLoader
      val __verifyType : Int
      // A missing key gives 0, which matches the constructor default, so parsing an empty Bundle
      // never fails.
      if (bundle.containsKey("verifyType")) {
        __verifyType = bundle.getInt("verifyType")
      } else {
        __verifyType = 0
      }
      return LoginVerificationArgs(__verifyType)
    }
  }

  public companion object {
    @JvmField
    public val parser: ArgsParser = ArgsParser()

    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoginVerificationArgs = parser.fromBundle(bundle)
  }
}
