/*
 * Builds the navigation action to the password screen, and actionToTeenagerPassword wraps the mode
 * in a private NavDirections.
 */
package com.brarotia.club.module.teenager

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

class TeenagerPasswordFragmentDirections private constructor() {
  private data class ActionPageOpenTeenagerModeToPageTeenagerPassword(
    public val inputType: Int = 0
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_page_open_teenager_mode_to_page_teenager_password

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under input_type, the same key the Args class reads back. A new Bundle is built
        // on each access.
        result.putInt("input_type", this.inputType)
        return result
      }
  }

  public companion object {
    public fun actionToTeenagerPassword(inputType: Int): NavDirections =
        ActionPageOpenTeenagerModeToPageTeenagerPassword(inputType)
  }
}
