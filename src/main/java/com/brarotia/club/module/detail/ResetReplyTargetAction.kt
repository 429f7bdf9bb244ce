/*
 * String callback that ignores its argument and clears the view model's reply target.
 */
package com.brarotia.club.module.detail

internal class ResetReplyTargetAction(
    private val fragment: MomentDetailFragment
) : ((String) -> Unit) {
    override fun invoke(anchor: String) {
        fragment.viewModel.resetReplyTarget()
    }
}
