/*
 * Builds the navigation action that leads from the pre-verification screen to the verification
 * screen and carries one integer page type. The outer constructor is private, so callers go
 * through the companion factory. The factory returns a NavDirections object that supplies the
 * action id and the argument Bundle to the navigation controller.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

@kotlin.Suppress("RedundantVisibilityModifier", "Deprecation")
public class SettingBindPreVerificationFragmentDirections private constructor() {
  public companion object {
    public fun actionToBindVerification(pageType: Int): NavDirections =
        ActionPageSettingBindPreVerificationToPageSettingBindVerification(pageType)
  }

  private class ActionPageSettingBindPreVerificationToPageSettingBindVerification(
    public val pageType: Int = 0
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_page_setting_bind_pre_verification_to_page_setting_bind_verification

    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        // The key "page_type" must stay the same as the key
        // SettingBindVerificationFragmentArgs.fromBundle reads. Each read of arguments builds a
        // new Bundle.
        __result.putInt("page_type", this.pageType)
        return __result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionPageSettingBindPreVerificationToPageSettingBindVerification

      if (pageType != other.pageType) return false

      return true
    }

    public override fun hashCode(): Int {
      // The hash is pageType itself, so two actions with the same page type are equal and also
      // hash the same.
      return pageType
    }

    public override fun toString(): String {
      return "ActionPageSettingBindPreVerificationToPageSettingBindVerification(pageType=$pageType)"
    }
  }
}
