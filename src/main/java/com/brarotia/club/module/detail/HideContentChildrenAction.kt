/*
 * Hides each direct child of contentLayout via BindingAdapters.bindVisible(child, false).
 */
package com.brarotia.club.module.detail

import androidx.core.view.children
import com.brarotia.club.utils.BindingAdapters
import app.databinding.PlaybackDetailBinding
import kotlin.jvm.internal.Lambda

internal class HideContentChildrenAction(
    private val binding: PlaybackDetailBinding
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // children yields direct children only; deeper views are not passed to bindVisible.
        binding.contentLayout.children.forEach { child ->
            BindingAdapters.bindVisible(child, false)
        }
    }
}
