/*
 * Hands a URI to whichever activity handles ACTION_VIEW for it, launched from the fragment.
 */
package com.brarotia.club.module.club

import android.content.Intent
import android.net.Uri

class ViewLinkIntentHandler(
    private val fragment: ClubFragment,
) : Function1<Uri, Unit> {
    override fun invoke(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // startActivity throws ActivityNotFoundException when no installed activity can view this
        // URI.
        fragment.startActivity(intent)
    }
}
