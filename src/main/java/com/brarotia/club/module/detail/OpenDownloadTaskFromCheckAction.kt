/*
 * Calls ActivityNavigator.startKmmDownload with the fragment's context; requireContext throws
 * IllegalStateException when the fragment is detached.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator
import kotlin.jvm.internal.Lambda

internal class OpenDownloadTaskFromCheckAction(
    private val fragment: PlaybackDetailFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        ActivityNavigator.startKmmDownload(fragment.requireContext())
    }
}
