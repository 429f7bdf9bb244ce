/*
 * Shows twentyFourthText and makes twentySecondText unclickable; ResetEnableAudienceState reverses
 * both changes.
 */
package com.brarotia.club.module.live

import android.view.View
import app.databinding.LivePushStreamBinding

internal class ShowLoadingState(private val binding: LivePushStreamBinding) : Function0<Unit> {
    override fun invoke() {
        binding.twentyFourthText.visibility = View.VISIBLE
        binding.twentySecondText.isClickable = false
    }
}
