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
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView
import java.net.URL

/** Jobs 136-142: a page opens from the web base URL, its bridge call opens the membership page, and a payment it asks for stays unpaid. */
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

    @Test
    fun aWeChatPaymentFromAPageComesBackUnpaid() {
        AppRunner.pointApp()
        AppRunner.signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("url", WebViewActivity.membershipRightsUrl())).setup()
        val web = screen.get().findViewById<DWebView>(R.id.web_view)
        val order = """{\"appId\":\"wx\",\"nonceStr\":\"n\",\"packageValue\":\"Sign=WXPay\",\"partnerId\":\"p\",\"prepayId\":\"1\",\"sign\":\"s\",\"timeStamp\":\"1\"}"""
        web.call("requestPayment", """{"data":{"pay_channel":2,"pay_data":"$order"},"_dscbstub":"paid"}""")
        assertTrue(AppRunner.idleUntil { screen.get().wxPayPending })

        // The user comes back from WeChat without paying (WeChat isn't here): the page hears "cancelled".
        screen.pause().resume()
        val looper = shadowOf(Looper.getMainLooper())
        while (shadowOf(web).lastEvaluatedJavascript?.contains("paid(") != true && !looper.isIdle) looper.runOneTask()
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(app.getString(R.string.pay_cancel)))
    }
}
