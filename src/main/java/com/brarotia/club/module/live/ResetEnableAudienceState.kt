/*
 * Returns the enable-audience controls to their idle state, undoing what ShowLoadingState sets on
 * the same two views.
 */
package com.brarotia.club.module.live

import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import app.databinding.LivePushStreamBinding

internal class ResetEnableAudienceState(private val binding: LivePushStreamBinding) :
    Function0<Unit> {
    override fun invoke() {
        binding.twentyFourthText.visibility = View.GONE
        binding.twentySecondText.isClickable = true
        binding.twentySecondText.alpha = 1F
        // The text is read from the app's string resources, so it follows the current locale.
        binding.twentySecondText.text = StringUtils.getString(R.string.enable_audience)
    }
}
