/*
 * Opens the download screen; DownloadSizeCheckAction uses it as gotoDownload when no task entity
 * exists.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenDownloadTaskRetryAction(
    private val fragment: MomentDetailFragment,
) : () -> Unit {
    override fun invoke() {
        ActivityNavigator.startKmmDownload(fragment.requireContext())
    }
}
