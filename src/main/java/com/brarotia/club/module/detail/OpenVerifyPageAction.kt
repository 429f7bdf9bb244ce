/*
 * Confirm handler for ShowVerifyDialogAction.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenVerifyPageAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    /**
     * requireActivity throws IllegalStateException if the fragment is no longer attached when this
     * runs.
     */
    override fun invoke() {
        // Opens the identity verification web page.
        ActivityNavigator.startWebView(fragment.requireActivity(), fragment.viewModel.getIdentifyUrl())
    }
}
