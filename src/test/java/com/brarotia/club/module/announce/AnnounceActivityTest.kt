/*
 * Checks the announcement deep link end to end. The link goes through DeeplinkParseActivity, and
 * the intent it starts is resolved through the package manager to AnnounceActivity. That screen
 * loads the announcement page into its web view, and a share call from the page brings up the
 * share options.
 */
package com.brarotia.club.module.announce

import android.content.Intent
import android.net.Uri
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.navigate.DeeplinkParseActivity
import com.brarotia.club.module.setting.SocialScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

/** An announcement link opens the announcement's page, and the page's share call offers the share sheet. */
@RunWith(RobolectricTestRunner::class)
class AnnounceActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun point() { AppRunner.pointApp() }
    }

    /** The screens close, so that the announcement page leaves the event bus. */
    @After fun close() = SocialScreens.closeAll()

    @Test
    fun anAnnouncementLinkOpensItsPageAndSharesIt() {
        val base = AppRunner.baseUrl
        val app = RuntimeEnvironment.getApplication()
        SocialScreens.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://weechoapp.com/announcement/1"))
            .setClass(app, DeeplinkParseActivity::class.java))
        val link = AppRunner.nextStarted()!!
        // The started intent is resolved the way the system would resolve it, which shows that the
        // manifest maps it to AnnounceActivity, not just that some class name was set.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(AnnounceActivity::class.java.name, target.name)
        val screen = SocialScreens.start(link.setClassName(app, target.name))

        val web = screen.findViewById<DWebView>(R.id.webview)
        val page = base.removeSuffix("/") + "/mobile/#/announcement/1"
        // The last loaded URL is also the failure message, so a timeout shows what the view loaded
        // instead.
        assertTrue(shadowOf(web).lastLoadedUrl, AppRunner.idleUntil { shadowOf(web).lastLoadedUrl == page })

        // Calls the page's share handler through the bridge as the page itself would, giving a
        // title, the page URL and a callback stub name.
        web.call("share", """{"data":{"title":"Season tickets open","url":"$page"},"_dscbstub":"cb"}""")
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.share_qq)) != null })
        assertNotNull(AppRunner.findText(screen, app.getString(R.string.share_wechat)))
    }
}
