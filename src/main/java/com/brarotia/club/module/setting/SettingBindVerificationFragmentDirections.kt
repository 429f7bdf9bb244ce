/*
 * Builds the navigation action from the verification screen to the number-binding screen. It
 * carries a page type and a bridge flag, which default to 0 and false when omitted. Callers use
 * actionToBindNumber, and the private action class supplies the action id and writes both values
 * into a new Bundle on each read of arguments.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

@kotlin.Suppress("RedundantVisibilityModifier", "Deprecation")
public class SettingBindVerificationFragmentDirections private constructor() {
  public companion object {
    public fun actionToBindNumber(pageType: Int = 0, isBridgeBindNumber: Boolean = false):
        NavDirections = ActionPageSettingBindVerificationToPageSettingBindNumber(pageType,
        isBridgeBindNumber)
  }

  private class ActionPageSettingBindVerificationToPageSettingBindNumber(
    public val pageType: Int = 0,
    public val isBridgeBindNumber: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_page_setting_bind_verification_to_page_setting_bind_number

    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        __result.putInt("page_type", this.pageType)
        // The screen that receives this action must read the same two keys, "page_type" and
        // "is_bridge_bind_number".
        __result.putBoolean("is_bridge_bind_number", this.isBridgeBindNumber)
        return __result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionPageSettingBindVerificationToPageSettingBindNumber

      if (pageType != other.pageType) return false
      if (isBridgeBindNumber != other.isBridgeBindNumber) return false

      return true
    }

    public override fun hashCode(): Int {
      // The hash combines both fields as pageType * 31 plus the flag bit. For example, pageType 2
      // gives 63 with the flag true and 62 with it false, so the hash stays consistent with
      // equals.
      return pageType * 31 + (if (isBridgeBindNumber) 1 else 0)
    }

    public override fun toString(): String {
      return "ActionPageSettingBindVerificationToPageSettingBindNumber(pageType=$pageType," +
          " isBridgeBindNumber=$isBridgeBindNumber)"
    }
  }
}
