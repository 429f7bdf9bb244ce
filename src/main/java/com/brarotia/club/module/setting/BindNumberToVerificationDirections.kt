/*
 * Builds the navigation request from the bind-number page to the bind verification page, passing
 * only a page type in the arguments Bundle.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

class BindNumberToVerificationDirections {
  private data class BindNumberToVerificationAction(
    public val pageType: Int = 0,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_page_setting_bind_number_to_page_setting_bind_verification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("page_type", this.pageType)
        return result
      }
  }

  public companion object {
    /**
     * Callers must supply pageType, so the data class default of 0 is never reached through this
     * factory.
     */
    public fun createAction(pageType: Int): NavDirections =
        BindNumberToVerificationAction(pageType)
  }
}
