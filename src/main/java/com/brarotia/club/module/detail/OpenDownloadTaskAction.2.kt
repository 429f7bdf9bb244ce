package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator
import kotlin.jvm.internal.Lambda

/**
 * Opens the download task list from the dialog for an existing task.
 */
internal class OpenDownloadTaskAction(
    private val fragment: PlaybackDetailFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        ActivityNavigator.startDownloadTask(fragment.requireContext())
    }
}
