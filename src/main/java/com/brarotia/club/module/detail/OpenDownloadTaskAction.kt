package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenDownloadTaskAction(
    private val fragment: MomentDetailFragment,
) : () -> Unit {
    /**
     * Opens the download task screen when this task already exists.
     */
    override fun invoke() {
        ActivityNavigator.startDownloadTask(fragment.requireContext())
    }
}
