package com.brarotia.club.module.webview

import android.content.Intent
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.membership.MembershipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView
import java.net.URL

/** Jobs 136-141: the membership rights page opens from the web base URL, and its bridge call opens the membership page. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @After
    fun signOut() { AppRunner.signOut() }

    @Test
    fun aPageLoadsFromTheWebBaseUrlAndItsBridgeCallReachesTheApp() {
        AppRunner.pointApp()
        AppRunner.signIn()
        val url = WebViewActivity.membershipRightsUrl()
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url))
        val web = screen.findViewById<DWebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("_dsbridge"))

        val answer = web.call("subscribeMembership", """{"data":{"club_id":3,"source":"web"},"_dscbstub":"cb"}""")
        assertEquals(answer, 0, com.google.gson.JsonParser.parseString(answer).asJsonObject["code"].asInt)
        val next = AppRunner.nextStarted()!!
        assertEquals(MembershipActivity::class.java.name, next.component!!.className)
        assertEquals(3, next.getIntExtra("club_id", 0))
    }
}
