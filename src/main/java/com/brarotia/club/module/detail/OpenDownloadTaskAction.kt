package com.brarotia.club.module.detail

import androidx.fragment.app.Fragment
import com.brarotia.club.utils.ActivityNavigator

/** Used by the moment and the playback detail pages alike. */
internal class OpenDownloadTaskAction(
    private val fragment: Fragment,
) : () -> Unit {
    /**
     * Opens the download task screen when this task already exists.
     */
    override fun invoke() {
        ActivityNavigator.startKmmDownload(fragment.requireContext())
    }
}
