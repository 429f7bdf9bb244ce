/*
 * Builds the NavDirections for the two actions that leave the login page. One goes to the
 * other-platform login with a platformUserInfo string, and the other goes to the active/unregister
 * page with activeType and activeHint. Callers reach both through the companion's shared
 * ActionFactory. Because the action classes are private, only the NavDirections interface leaves
 * this class. Each action pairs a fixed action id with a Bundle that is rebuilt on every read of
 * arguments, so editing a returned Bundle never changes the action.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

public class LoginDirections {
  private class ToOtherPlatformAction(
    public val platformUserInfo: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_page_login_to_page_login_other_platform

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("platformUserInfo", this.platformUserInfo)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToOtherPlatformAction) return false
      if (this.platformUserInfo != other.platformUserInfo) return false
      return true
    }

    public override fun hashCode(): Int {
      return this.platformUserInfo.hashCode()
    }

    public override fun toString(): String = "ActionPageLoginToPageLoginOtherPlatform(platformUserInfo=${this.platformUserInfo})"
  }

  private class ToActiveUnregisterAction(
    public val activeType: Int = 0,
    public val activeHint: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_page_login_to_page_active_unregister

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys must match the ones LoginActiveUnregisterArgs reads. A mismatched key would
        // not fail; the receiver would just see the defaults 0 and "".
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
      // Uses the same formula as LoginActiveUnregisterArgs, for example activeType 1 with hint "a"
      // gives 31 + "a".hashCode().
      return this.activeType * 31 + this.activeHint.hashCode()
    }

    public override fun toString(): String = "ActionPageLoginToPageActiveUnregister(activeType=${this.activeType}, activeHint=${this.activeHint})"
  }

  /**
   * The constructor is internal, so code outside the module must use the shared actions instance
   * below.
   */
  public class ActionFactory internal constructor() {
    public fun toOtherPlatform(platformUserInfo: String): NavDirections =
        ToOtherPlatformAction(platformUserInfo)

    public fun toActiveUnregister(activeType: Int, activeHint: String): NavDirections =
        ToActiveUnregisterAction(activeType, activeHint)
  }

  public companion object {
    @JvmField
    public val actions: ActionFactory = ActionFactory()
  }
}
