package com.brarotia.club.module.navigate

import android.content.Intent
import android.net.Uri
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.profile.ArtistProfileActivity
import com.brarotia.club.module.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 5: a deeplink opens the screen its route names, and a link to another site opens the web view. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkParseActivityTest {
    private fun open(link: String): Intent {
        AppRunner.baseUrl
        val app = RuntimeEnvironment.getApplication()
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeeplinkParseActivity::class.java))
        return AppRunner.nextStarted()!!
    }

    @Test
    fun anArtistLinkOpensTheArtistAndAnUnknownLinkTheWebView() {
        val artist = open("https://weechoapp.com/artist/7")
        assertEquals(ArtistProfileActivity::class.java.name, artist.component!!.className)
        assertEquals(7, artist.getIntExtra("PARAM_ARTIST_ID", -1))

        val web = open("https://example.org/page")
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/page", web.getStringExtra("url"))
    }
}
