package com.brarotia.club.application

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.brarotia.club.R
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.login.LoginActivity
import com.brarotia.club.module.splash.ADSplashActivity
import com.brarotia.club.module.splash.SplashActivity
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.core.user.UserInfo
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.Avatar
import com.google.android.material.bottomnavigation.BottomNavigationView
import event.LogoutEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.SplashAd
import stubs.server.StartState

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRunner.baseUrl
        }
    }

    /** The app's storage outlives a test here (its database and key-value store are held in statics). */
    @After
    fun reset() {
        StartState.reset()
        runBlocking(Dispatchers.IO) { WaClubApp.instance.userRepo?.deleteUser() }
    }

    private fun logIn() = runBlocking(Dispatchers.IO) {
        WaClubApp.instance.userRepo!!.login(
            UserInfoBean(false, "sk-start", "token", 3600, UserInfo(Avatar("", 0, 0, 0, 0, url_pattern = ""),
                Avatar("", 0, 0, 0, 0, url_pattern = ""), 7, "Mia", 0, 0), false)
        )
    }

    /** Starts the launcher, accepts the first-run agreement and follows the screens until [until] is on top. */
    private fun coldStart(until: Class<out Activity>): Activity =
        AppRunner.follow(AppRunner.launcher(), stop = { it.javaClass == until }, act = AppRunner::acceptAgreement)
            .also { assertEquals(until, it.javaClass) }

    @Test
    fun coldStartWithoutStoredUserReachesLogin() {
        coldStart(LoginActivity::class.java)
    }

    @Test
    fun coldStartWithStoredUserReachesHomeWithFiveTabs() {
        logIn()
        val home = coldStart(HomeActivity::class.java) as HomeActivity
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav).menu
        assertEquals(listOf("Home", "Moments", "VIP", "Shop", "Me"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    }

    @Test
    fun decliningTheAgreementEndsTheApp() {
        DeviceSettings.setRemoteAgreementVersionCode(DeviceSettings.getAgreementVersionCode() + 1)
        val splash = AppRunner.start(AppRunner.launcher())
        assertTrue(AppRunner.idleUntil { splash.findViewById<TextView>(R.id.disagree)?.isShown == true })
        splash.findViewById<TextView>(R.id.disagree).performClick()
        val quit = splash.getString(R.string.quit_app)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(splash, quit) != null })
        assertEquals(0, AppRunner.exitStatusOf { AppRunner.findText(splash, quit)!!.performClick() })
        assertTrue(splash.isFinishing)
    }

    @Test
    fun adSplashCountsDownAndSkipsToHome() {
        logIn()
        val now = System.currentTimeMillis()
        StartState.splashAds += SplashAd("Tour", "img/tour.png", 720, 1280, now - 1000, now + 86_400_000, 3, null)
        val ad = coldStart(ADSplashActivity::class.java)
        val skip = ad.findViewById<TextView>(R.id.skip)
        assertTrue(AppRunner.idleUntil { skip.text == ad.getString(R.string.format_skip, 3) })
        assertTrue(AppRunner.idleUntil(3000) { skip.text == ad.getString(R.string.format_skip, 2) })
        skip.performClick()
        assertEquals(HomeActivity::class.java.name, AppRunner.nextStarted()?.component?.className)
        assertTrue(ad.isFinishing)
    }

    @Test
    fun logoutEventReturnsToLogin() {
        logIn()
        AppRunner.start(Intent(WaClubApp.instance, HomeActivity::class.java))
        AppRunner.nextStarted(500)
        EventBus.getDefault().post(LogoutEvent())
        val login = AppRunner.nextStarted()!!
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals(true, login.getBooleanExtra("is_kick_out", false))
    }
}
