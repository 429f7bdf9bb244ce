/*
 * Hides every direct child of the detail binding's root layout through
 * BindingAdapters.bindVisible; ShowChildrenAction makes them visible again.
 */
package com.brarotia.club.module.detail

import app.databinding.ActivityMomentDetailBinding
import androidx.core.view.children
import com.brarotia.club.utils.BindingAdapters

internal class HideChildrenAction(
    private val binding: ActivityMomentDetailBinding,
) : () -> Unit {
    override fun invoke() {
        binding.rootLayout.children.forEach {
            BindingAdapters.bindVisible(it, false)
        }
    }
}
