/*
 * Gives the login-number page one action into the verification page, carrying an integer
 * verifyType. Callers use the companion's ActionFactory, which hides the private action class
 * behind NavDirections.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

class LoginNumberDirections {
  private class ToVerificationAction(
    public val verifyType: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_page_login_number_to_page_login_verification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "verifyType" must match the key LoginVerificationArgs reads, or the receiver
        // gets 0.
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
      // The hash is verifyType itself, so verifyType 3 hashes to 3.
      return this.verifyType
    }

    public override fun toString(): String =
        "ActionPageLoginNumberToPageLoginVerification(verifyType=${this.verifyType})"
  }

  public class ActionFactory internal constructor() {
    public fun toVerification(verifyType: Int): NavDirections = ToVerificationAction(verifyType)
  }

  public companion object {
    @JvmField
    public val actions: ActionFactory = ActionFactory()
  }
}
