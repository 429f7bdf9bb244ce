/*
 * Makes every direct child of the root layout visible, reversing HideChildrenAction, and
 * re-applies the view model's current load state to any LoadingView among them.
 */
package com.brarotia.club.module.detail

import app.databinding.ActivityMomentDetailBinding
import androidx.core.view.children
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.view.LoadingView

internal class ShowChildrenAction(
    private val binding: ActivityMomentDetailBinding,
    private val fragment: MomentDetailFragment,
) : () -> Unit {
    override fun invoke() {
        binding.rootLayout.children.forEach {
            BindingAdapters.bindVisible(it, true)
            if (it is LoadingView) {
                // A null load state is passed on as 0.
                BindingAdapters.bindLoadingState(it, fragment.viewModel.loadStateLive.value ?: 0)
            }
        }
    }
}
