package com.brarotia.club.module.webview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.util.PermissionUtils
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.core.db.DownloadTaskEntity
import com.tencent.tauth.Tencent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import stubs.server.ClubState
import stubs.server.DetailStore
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.membership.MembershipActivity
import com.brarotia.club.module.setting.SocialScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowStatFs
import wendu.dsbridge.DWebView
import java.net.URL

/**
 * A page opens from the web base URL, its bridge call opens the membership page, and a payment it asks for stays
 * unpaid; a page shares itself to QQ, has a video downloaded, an image saved to the album, an event put in the calendar and a
 * daily alarm set.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    /** The pages close, so that they leave the event bus (a later test's pay result is not theirs). */
    @get:Rule val signOut = SocialScreens.SignOutAndClose()

    @Test
    fun aPageLoadsFromTheWebBaseUrlAndItsBridgeCallReachesTheApp() {
        AppRunner.pointApp()
        AppRunner.signIn()
        val url = WebViewActivity.membershipRightsUrl()
        val screen = SocialScreens.start(Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url))
        val web = screen.findViewById<DWebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("_dsbridge"))

        val answer = web.call("subscribeMembership", """{"data":{"club_id":3,"source":"web"},"_dscbstub":"cb"}""")
        assertEquals(answer, 0, com.google.gson.JsonParser.parseString(answer).asJsonObject["code"].asInt)
        val next = AppRunner.nextStarted()!!
        assertEquals(MembershipActivity::class.java.name, next.component!!.className)
        assertEquals(3, next.getIntExtra("club_id", 0))
    }

    /**
     * A page opens the app's own pages in its view; another site that it opens so goes to a new web screen, where the
     * bridge is not offered to it.
     */
    @Test
    fun anotherSiteThatAPageOpensGetsNoBridge() {
        val (_, web) = openPage()
        val own = WebViewActivity.userAgreementUrl()
        web.call("openInCurrentView", """{"data":{"url":"$own"},"_dscbstub":"cb"}""")
        assertEquals(own, shadowOf(web).lastLoadedUrl)

        web.call("openInCurrentView", """{"data":{"url":"https://elsewhere.example/pay"},"_dscbstub":"cb"}""")
        assertEquals(own, shadowOf(web).lastLoadedUrl)
        val next = AppRunner.nextStarted()!!
        assertEquals("https://elsewhere.example/pay", next.getStringExtra("url"))
        val other = SocialScreens.start(next).findViewById<DWebView>(R.id.web_view)
        val answer = other.call("login", """{"data":{},"_dscbstub":"cb"}""")
        assertEquals(answer, -1, com.google.gson.JsonParser.parseString(answer).asJsonObject["code"].asInt)
        assertEquals(false, other.settings.allowFileAccess)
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

    private val app get() = RuntimeEnvironment.getApplication()

    /** The membership rights page opened for a signed-in user who has accepted the agreement (the share SDKs start after it). */
    private fun openPage(): Pair<WebViewActivity, DWebView> {
        AppRunner.pointApp()
        AppRunner.signIn()
        DeviceSettings.setRemoteAgreementVersionCode(DeviceSettings.getAgreementVersionCode())
        val screen = SocialScreens.start(Intent(app, WebViewActivity::class.java).putExtra("url", WebViewActivity.membershipRightsUrl()))
        return screen as WebViewActivity to screen.findViewById(R.id.web_view)
    }

    /** An app on the device that takes [intent]'s action. */
    private fun installAppFor(intent: Intent, pkg: String) = shadowOf(app.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })

    private fun DWebView.answered(callback: String, text: String) =
        AppRunner.idleUntil { shadowOf(this).lastEvaluatedJavascript?.let { "$callback(" in it && text in it } == true }

    /** The page's share call offers the share sheet, and QQ gets the page's title and link. */
    @Test
    fun aPageSharesItselfToQq() {
        installAppFor(Intent(Tencent.ACTION_SHARE), "com.tencent.mobileqq")
        val (screen, web) = openPage()
        val url = WebViewActivity.membershipRightsUrl()
        web.call("share", """{"data":{"title":"Member rights","desc":"What members get","url":"$url"},"_dscbstub":"cb"}""")
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.share_qq)) != null })
        screen.window.decorView.findViewById<android.view.View>(R.id.share_qq).performClick()
        val sent = AppRunner.nextStarted()!!
        assertEquals(Tencent.ACTION_SHARE, sent.action)
        assertEquals("Member rights" to url, sent.getStringExtra("title") to sent.getStringExtra("targetUrl"))
    }

    /** A video that the page asks for is measured on the server, confirmed off Wi-Fi and downloaded in full. */
    @Test
    fun aVideoThatThePageAsksForIsDownloaded() {
        // Downloads left running by earlier tests' users stop, as signing out stops them, and free the download slot.
        AppDownload.stopAll()
        // The phone has 4 GB of storage, half of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
        val (screen, web) = openPage()
        // A seeded video that this server stand-in serves, whose size it knows (each stand-in started seeds the videos again).
        val id = (1001..ClubState.ids.get()).first { runCatching { URL(AppRunner.baseUrl + "video/$it.mp4").openStream().close() }.isSuccess }
        DetailStore.videos[id] = URL(AppRunner.baseUrl + "video/$id.mp4").readBytes()
        val url = AppRunner.baseUrl + "video/$id.mp4?web"  // a url of its own: the app keeps one download scope a url
        web.call("downloadVideo", """{"data":{"url":"$url","cover":"","title":"Web clip","ident":"v$id","club_name":"Nebula","buriedPointData":{}},"_dscbstub":"cb"}""")
        // Not on Wi-Fi: the app asks first.
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.yes)) != null })
        AppRunner.findText(screen, app.getString(R.string.yes))!!.performClick()
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.start_download)) != null })
        screen.window.decorView.findViewById<android.view.View>(R.id.active_download_layout).performClick()

        val dao = WaClubDatabase.getDatabase(app)!!.downloadTaskDao()
        val user = WaClubApp.get().userRepo!!.userInfoLiveData.value!!.data!!.user_info!!.id
        var task: DownloadTaskEntity? = null
        assertTrue(AppRunner.idleUntil {
            task = runBlocking(Dispatchers.IO) { dao.loadTasksByUser(user) }.firstOrNull { it.url == url }
            task?.status == DownloadTaskEntity.DONE
        })
        assertEquals(URL(AppRunner.baseUrl + "video/$id.mp4").readBytes().size.toLong(), task!!.currentLength)
    }

    /** An image that the page names is downloaded and saved to the album, and the page hears it succeeded. */
    @Test
    fun anImageThatThePageNamesIsSavedToTheAlbum() {
        shadowOf(app).grantPermissions(*PermissionUtils.mediaPermissions)
        // The album's provider takes the picture's type (image/jpg) only if the MIME map knows it: this device's map does.
        shadowOf(MimeTypeMap.getSingleton()).run { clearMappings(); addExtensionMimeTypeMapping("jpg", "image/jpg") }
        val (screen, web) = openPage()
        web.call("saveImageToPhotosAlbum", """{"data":{"url":"${AppRunner.baseUrl}mobile/img/poster.png"},"_dscbstub":"saved"}""")
        assertTrue(web.answered("saved", "success"))
        val album = screen.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
        assertEquals(1, album.use { it.count })
    }

    /** The page's event goes into the device's calendar with its reminder, and its daily reminder opens the clock's alarm. */
    @Test
    fun aPageAddsACalendarEventAndADailyAlarm() {
        shadowOf(app).grantPermissions(*PermissionUtils.calendarPermissions)
        installAppFor(Intent(AlarmClock.ACTION_SET_ALARM), "com.android.deskclock")
        val (screen, web) = openPage()
        // The device has a calendar already (id 7).
        shadowOf(screen.contentResolver).setCursor(Uri.parse("content://com.android.calendar/calendars"),
            RoboCursor().apply { setColumnNames(listOf(CalendarContract.Calendars._ID)); setResults(arrayOf(arrayOf<Any>(7))) })
        val eventAt = 1_900_000_000_000L
        web.call("addCalendar", """{"data":{"title":"Fan meeting","event_time":$eventAt,"alarm_time":${eventAt - 1_800_000}},"_dscbstub":"cal"}""")
        assertTrue(web.answered("cal", "true"))
        val inserts = shadowOf(screen.contentResolver).insertStatements
        val event = inserts.single { it.uri.toString() == "content://com.android.calendar/events" }.contentValues
        // It is put at the alarm time, half an hour before the meeting, and alerts as it begins.
        assertEquals(listOf("Fan meeting", eventAt - 1_800_000, 7), listOf(event.getAsString(CalendarContract.Events.TITLE),
            event.getAsLong(CalendarContract.Events.DTSTART), event.getAsInteger(CalendarContract.Events.CALENDAR_ID)))
        assertEquals(0, inserts.single { it.uri.toString() == "content://com.android.calendar/reminders" }
            .contentValues.getAsInteger(CalendarContract.Reminders.MINUTES))

        web.call("addDailyReminder", """{"data":{"desc":"Check in","hour":8,"minute":30},"_dscbstub":"alarm"}""")
        val alarm = AppRunner.nextStarted()!!
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.action)
        assertEquals(listOf(8, 30), listOf(alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1), alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1)))
        assertEquals("Check in", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE))
        assertTrue(web.answered("alarm", "true"))
    }

    /** An event that the page tracks with no parameters is answered, as is one whose parameter is an object. */
    @Test
    fun aPagesTrackedEventIsAnswered() {
        val (_, web) = openPage()
        web.call("track", """{"data":{"name":"open_rights"},"_dscbstub":"tracked"}""")
        assertTrue(web.answered("tracked", "true"))
        web.call("track", """{"data":{"name":"tap_right","parameters":{"right":{"id":3}}},"_dscbstub":"tapped"}""")
        assertTrue(web.answered("tapped", "true"))
    }
}
