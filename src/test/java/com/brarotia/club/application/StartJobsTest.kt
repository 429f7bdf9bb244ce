/*
 * Drives the app's start-up paths under Robolectric: cold starts from the launcher, the agreement
 * popup, the ad splash, and the NFC, push and dropped-session entry points. Each test seeds server
 * state through StartState or LoginStore and a user through AppRunner, starts activities with
 * AppRunner, then reads AppRunner.nextStarted to see where the app goes next without running that
 * screen. Storage and the start state are held in statics, so reset clears both after every test.
 * The server is pointed at once per class, before any test starts an activity.
 */
package com.brarotia.club.application

import android.app.Activity
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.brarotia.club.R
import com.brarotia.club.push.GTPushMessageService
import com.igexin.sdk.GTIntentService
import org.robolectric.Robolectric
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.login.LoginActivity
import com.brarotia.club.module.splash.ADSplashActivity
import com.brarotia.club.module.splash.SplashActivity
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.DeviceSettings
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.server.LoginStore
import stubs.server.SplashAd
import stubs.server.StartState

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRunner.pointApp()  // another test class may have pointed the app elsewhere
        }
    }

    /** The app's storage outlives a test here (its database and key-value store are held in statics). */
    @After
    fun reset() {
        // Both steps are needed: StartState holds the seeded splash ads, and a user left signed in
        // by one test would send the next cold start to home rather than login.
        StartState.reset()
        AppRunner.signOut()
    }

    /** Starts the launcher, accepts the first-run agreement and follows the screens until [until] is on top. */
    private fun coldStart(until: Class<out Activity>): Activity =
        AppRunner.follow(AppRunner.launcher(), stop = { it.javaClass == until }, act = AppRunner::acceptAgreement)
            .also { assertEquals(until, it.javaClass) }

    /** A cold start, past the agreement and the splash, reaches login or home. */
    @Test
    fun coldStartWithoutStoredUserReachesLogin() {
        // No user is stored, because reset signs out after each test, so follow has to stop on
        // LoginActivity; coldStart's assertion fails if it ends on any other screen.
        coldStart(LoginActivity::class.java)
    }

    @Test
    fun coldStartWithStoredUserReachesHomeWithFiveTabs() {
        // Storing a user before the launch is what makes the start sequence end on home instead of
        // login.
        AppRunner.signIn()
        val home = coldStart(HomeActivity::class.java) as HomeActivity
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav).menu
        // Titles are compared in menu order, so a renamed, missing or reordered tab all fail this
        // check.
        assertEquals(listOf("Home", "Moments", "VIP", "Shop", "Me"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    }

    @Test
    fun decliningTheAgreementEndsTheApp() {
        // Setting the remote agreement version one above the local one (local 2 becomes remote 3)
        // makes the agreement show; this test then waits for its disagree button rather than using
        // coldStart, which would tap Agree.
        DeviceSettings.setRemoteAgreementVersionCode(DeviceSettings.getAgreementVersionCode() + 1)
        // start runs only the launcher screen, with no act and no follow, so the splash stays on
        // top with the popup open.
        val splash = AppRunner.start(AppRunner.launcher())
        assertTrue(AppRunner.idleUntil { splash.findViewById<TextView>(R.id.disagree)?.isShown == true })
        splash.findViewById<TextView>(R.id.disagree).performClick()
        val quit = splash.getString(R.string.quit_app)
        // Declining brings up a second prompt carrying the quit text, so the test waits for that
        // text before it taps it.
        assertTrue(AppRunner.idleUntil { AppRunner.findText(splash, quit) != null })
        // exitStatusOf runs the tap and returns the status the app exits with; the assertion
        // expects 0.
        assertEquals(0, AppRunner.exitStatusOf { AppRunner.findText(splash, quit)!!.performClick() })
        assertTrue(splash.isFinishing)
    }

    /** The first-run agreement, a centred popup, sits in the middle of the screen. */
    @Test
    fun theAgreementSitsInTheMiddleOfTheScreen() {
        DeviceSettings.setRemoteAgreementVersionCode(DeviceSettings.getAgreementVersionCode() + 1)
        val splash = AppRunner.start(AppRunner.launcher())
        assertTrue(AppRunner.idleUntil { splash.findViewById<TextView>(R.id.disagree)?.isShown == true })
        // The sequence starts at the disagree button and walks up through its parents. The first
        // view whose grandparent is the popup base view is taken as the popup's content box.
        val content = generateSequence(splash.findViewById<View>(R.id.disagree)) { it.parent as? View }
            .first { it.parent?.parent is com.lxj.xpopup.core.BasePopupView }
        // getLocationOnScreen fills at[0] with x and at[1] with y.
        val at = IntArray(2).also(content::getLocationOnScreen)
        assertTrue(content.width < splash.window.decorView.width)
        // The box's centre must lie within 1 pixel of half the window width. For example, on a
        // 1080-wide window a 900-wide box has to start near x 90, because 90 + 450 = 540.
        assertEquals(splash.window.decorView.width / 2f, at[0] + content.width / 2f, 1f)
    }

    /** The ad splash counts down, skips to home, and a tap on the ad opens home and then its link. */
    @Test
    fun adSplashCountsDownAndSkipsToHome() {
        AppRunner.signIn()
        val now = System.currentTimeMillis()
        // The ad is valid from one second ago until one day ahead (86 400 000 ms). Its last
        // argument, the link, is null here.
        StartState.splashAds += SplashAd("Tour", "img/tour.png", 720, 1280, now - 1000, now + 86_400_000, 3, null)
        val ad = coldStart(ADSplashActivity::class.java)
        val skip = ad.findViewById<TextView>(R.id.skip)
        // Waiting for 3 and then 2 shows that the label counts down, not only that it was set
        // once.
        assertTrue(AppRunner.idleUntil { skip.text == ad.getString(R.string.format_skip, 3) })
        assertTrue(AppRunner.idleUntil { skip.text == ad.getString(R.string.format_skip, 2) })
        skip.performClick()
        // A skip starts home straight away; nextStarted reads that intent without running home.
        assertEquals(HomeActivity::class.java.name, AppRunner.nextStarted()?.component?.className)
        assertTrue(ad.isFinishing)
    }

    @Test
    fun tappingTheAdOpensHomeAndThenItsLink() {
        AppRunner.signIn()
        val now = System.currentTimeMillis()
        StartState.splashAds += SplashAd("Tour", "img/tour.png", 720, 1280, now - 1000, now + 86_400_000, 3,
            "https://weechoapp.com/club/2")
        // Home screens of earlier tests stay registered on the static EventBus; none of them runs in this app.
        val bus = EventBus.getDefault()
        // Reads EventBus's private subscriber map and unregisters each HomeActivity left in it.
        // This leaves only the home started below to act on the ad's link.
        ReflectionHelpers.getField<Map<Any, *>>(bus, "typesBySubscriber").keys.filterIsInstance<HomeActivity>().forEach(bus::unregister)
        val ad = coldStart(ADSplashActivity::class.java)
        // The ad image gets its click listener only after the ad is set up, and a tap before that
        // does nothing.
        assertTrue(AppRunner.idleUntil { ad.findViewById<View>(R.id.img_ad).hasOnClickListeners() })
        ad.findViewById<View>(R.id.img_ad).performClick()
        val home = AppRunner.nextStarted()!!
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // Home has to be started for the link to open. The link then arrives rewritten to the wa
        // scheme.
        AppRunner.start(home)
        assertEquals("wa://weechoapp.com/club/2", AppRunner.nextStarted()?.dataString)
    }

    /** An NFC tag's text opens its link. */
    @Test
    fun ndefTextOpensItsLink() {
        AppRunner.signIn()
        val home = AppRunner.start(Intent(WaClubApp.instance, HomeActivity::class.java)) as HomeActivity
        // createMockTag is a hidden framework method, reached by reflection, that gives a Tag with
        // a one-byte id, no technologies and cookie 0.
        val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
            ClassParameter.from(ByteArray::class.java, byteArrayOf(1)), ClassParameter.from(IntArray::class.java, IntArray(0)),
            ClassParameter.from(Array<android.os.Bundle>::class.java, arrayOf<android.os.Bundle>()),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L))
        // Calls the NFC handler directly with the tag and one text record. Only the path of the
        // record's text survives: the page opens at the server's base URL plus club/12.
        home.handleNfcIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createTextRecord("en", "app.example/club/12")))))
        val web = AppRunner.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // The URL is looked for in the extras' string form, so the key it is stored under does not
        // matter to this test.
        assertTrue(web.extras.toString().contains(AppRunner.baseUrl + "club/12"))
    }

    /** A push message opens its location. */
    @Test
    fun aPushMessageOpensItsLocationOnTheScreenOnTop() {
        AppRunner.signIn()
        val home = AppRunner.start(Intent(WaClubApp.instance, HomeActivity::class.java))
        // The push opens its location on the screen on top, so home must be that screen before the
        // push arrives.
        assertEquals(home, ActivityUtils.getTopActivity())
        val push = """{"location":"https://weechoapp.com/club/2","title":"Nova"}""".toByteArray()
        // Builds the push service, hands it the JSON payload as raw bytes and runs one start
        // command with flags 0 and start id 1.
        Robolectric.buildService(GTPushMessageService::class.java,
            Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, push)).create().startCommand(0, 1)
        assertEquals("wa://weechoapp.com/club/2", AppRunner.nextStarted()?.dataString)
    }

    /** The server drops the session; the next page the user opens brings login, and Me shows the user no more. */
    @Test
    fun aSessionTheServerDroppedBringsLogin() {
        val me = AppRunner.signIn("Hana")
        val home = AppRunner.start(Intent(WaClubApp.instance, HomeActivity::class.java))
        // Opening the profile tab shows the signed-in user's name, which the test waits for below.
        home.findViewById<View>(R.id.nav_profile).performClick()
        assertTrue(AppRunner.idleUntil { AppRunner.findText(home, "Hana") != null })
        // Removing the user's session only on the server keeps the app's stored login as it was,
        // so the next request that needs the session is the one that fails.
        LoginStore.sessions.values.removeIf { it.id == me.id }
        AppRunner.findText(home, "Hana")!!.performClick()
        AppRunner.start(AppRunner.nextStarted()!!)  // the user's own profile page, which asks the server for it
        val login = AppRunner.nextStarted()!!
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The login intent must carry is_kick_out as true; the default given here is false, so a
        // missing extra fails the check.
        assertEquals(true, login.getBooleanExtra("is_kick_out", false))
        AppRunner.start(login)
        // Once login runs, the stored user has to be cleared. The test waits for both the
        // repository and the Me tab on the still-open home to drop the name.
        assertTrue(AppRunner.idleUntil { WaClubApp.get().userRepo!!.getUserInfo() == null && AppRunner.findText(home, "Hana") == null })
    }
}
