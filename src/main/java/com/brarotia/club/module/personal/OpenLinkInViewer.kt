/*
 * Opens a URI through an ACTION_VIEW intent. If no installed activity can handle it,
 * ActivityNotFoundException is caught and nothing further happens.
 */
package com.brarotia.club.module.personal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class OpenLinkInViewer(private val fragment: ChatFragment) : (Uri) -> Unit {
    override operator fun invoke(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try { fragment.startActivity(intent) } catch (e: ActivityNotFoundException) { }
    }
}
