/*
 * Opens the URI's string form in the app's web view screen, passing false and a fixed source label
 * through ActivityNavigator.
 */
package com.brarotia.club.module.personal

import android.net.Uri
import com.brarotia.club.utils.ActivityNavigator

class OpenLinkInWebView(private val fragment: ChatFragment) : (Uri) -> Unit {
    override operator fun invoke(uri: Uri) {
        ActivityNavigator.startWebView(fragment.requireContext(), uri.toString(), false, "艺人主页")
    }
}
