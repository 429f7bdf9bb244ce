/*
 * Opens the download screen with the fragment's context; requireContext throws if the fragment is
 * detached.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenDownloadTaskSettingsAction(
    private val fragment: MomentDetailFragment,
) : () -> Unit {
    override fun invoke() {
        ActivityNavigator.startKmmDownload(fragment.requireContext())
    }
}
