/*
 * Opens the user repository's identify URL in a web view.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

/**
 * Opens the verification screen.
 */
internal class OpenVerifyAction(
    private val fragment: PlaybackDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is detached.
        ActivityNavigator.startWebView(fragment.requireActivity(), fragment.viewModel.userRepo.getIdentifyUrl())
    }
}
