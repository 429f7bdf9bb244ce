/*
 * Toggles the beauty panel between VISIBLE and GONE each time it is invoked.
 */
package com.brarotia.club.module.live

import android.view.View
import app.databinding.LivePushStreamBinding

internal class BeautyPanelVisibilityToggle(private val binding: LivePushStreamBinding) :
    Function0<Unit> {
    override fun invoke() {
        // isShown also needs every ancestor visible, so a hidden parent makes this branch set
        // GONE.
        if (binding.beautyPanel.isShown) {
            binding.beautyPanel.visibility = View.GONE
        } else {
            binding.beautyPanel.visibility = View.VISIBLE
        }
    }
}
