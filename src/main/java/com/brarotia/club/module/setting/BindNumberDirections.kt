/*
 * Builds the navigation request from the bind settings page to the bind-number page, carrying a
 * page type and a bridge flag that default to 0 and false.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

class BindNumberDirections {
  private data class BindNumberAction(
    public val pageType: Int = 0,
    public val isBridgeBindNumber: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_page_setting_bind_to_page_setting_bind_number

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys must match the ones SettingBindNumberFragmentArgs.fromBundle looks up, or the
        // destination falls back to its defaults.
        result.putInt("page_type", this.pageType)
        result.putBoolean("is_bridge_bind_number", this.isBridgeBindNumber)
        return result
      }
  }

  public companion object {
    public fun createAction(pageType: Int = 0, isBridgeBindNumber: Boolean = false): NavDirections
        = BindNumberAction(pageType,
        isBridgeBindNumber)
  }
}
