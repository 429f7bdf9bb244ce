/*
 * Invokes ActivityNavigator.startKmmDownload using requireContext, which throws
 * IllegalStateException whenever the fragment is not attached.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator
import kotlin.jvm.internal.Lambda

internal class OpenDownloadTaskFromSheetAction(
    private val fragment: PlaybackDetailFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        ActivityNavigator.startKmmDownload(fragment.requireContext())
    }
}
