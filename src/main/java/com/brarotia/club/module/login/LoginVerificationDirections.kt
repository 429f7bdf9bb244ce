/*
 * Gives the verification page an action to the active/unregister page. It builds the same
 * activeType and activeHint Bundle as LoginDirections but uses a separate action id. Both routes
 * land on arguments that LoginActiveUnregisterArgs parses with the same keys and defaults.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

public class LoginVerificationDirections {
  private class ToActiveUnregisterAction(
    public val activeType: Int = 0,
    public val activeHint: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_page_login_verification_to_page_active_unregister

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key names must stay identical to those in LoginActiveUnregisterArgs, or the values
        // arrive as 0 and "".
        result.putInt("activeType", this.activeType)
        result.putString("activeHint", this.activeHint)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToActiveUnregisterAction) return false
      if (this.activeType != other.activeType) return false
      if (this.activeHint != other.activeHint) return false
      return true
    }

    public override fun hashCode(): Int {
      // The hash is activeType * 31 plus the hint's hash, so activeType 0 with an empty hint gives
      // 0.
      return this.activeType * 31 + this.activeHint.hashCode()
    }

    public override fun toString(): String = "ActionPageLoginVerificationToPageActiveUnregister(activeType=${this.activeType}, activeHint=${this.activeHint})"
  }

  public class ActionFactory internal constructor() {
    public fun toActiveUnregister(activeType: Int, activeHint: String): NavDirections =
        ToActiveUnregisterAction(activeType, activeHint)
  }

  public companion object {
    @JvmField
    public val actions: ActionFactory = ActionFactory()
  }
}
