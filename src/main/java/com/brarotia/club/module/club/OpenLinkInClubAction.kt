/*
 * Opens a URI in the app's web view, tagging each launch with a fixed source label.
 */
package com.brarotia.club.module.club

import android.net.Uri
import com.brarotia.club.utils.ActivityNavigator

class OpenLinkInClubAction(
    private val fragment: ClubFragment,
) : Function1<Uri, Unit> {
    override fun invoke(uri: Uri) {
        // requireContext throws if the fragment is detached, so invoke only while it is attached.
        val context = fragment.requireContext()
        ActivityNavigator.startWebView(context, uri.toString(), source = "Club主页")
    }
}
