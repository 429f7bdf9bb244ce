/*
 * Gives the other-platform login page its own action into the verification page, with a separate
 * action id from the login-number route. It carries the same single verifyType argument under the
 * same Bundle key, so LoginVerificationArgs parses both routes the same way.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

class LoginOtherPlatformDirections {
  private class ToVerificationAction(
    public val verifyType: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_page_login_other_platform_to_page_login_verification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "verifyType" must match LoginVerificationArgs, otherwise the receiver falls back
        // to 0.
        result.putInt("verifyType", this.verifyType)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToVerificationAction) return false
      if (this.verifyType != other.verifyType) return false
      return true
    }

    public override fun hashCode(): Int {
      return this.verifyType
    }

    public override fun toString(): String =
        "ActionPageLoginOtherPlatformToPageLoginVerification(verifyType=${this.verifyType})"
  }

  public class ActionFactory internal constructor() {
    public fun toVerification(verifyType: Int): NavDirections = ToVerificationAction(verifyType)
  }

  public companion object {
    @JvmField
    public val actions: ActionFactory = ActionFactory()
  }
}
