package com.brarotia.club.module.teenager

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.webview.WebViewActivity
import com.tuo.customview.VerificationCodeView
import event.ForegroundEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import stubs.server.PaywebState
import stubs.server.StartState

/**
 * Teenager mode is turned on with a password typed twice, a wrong password is refused, the right one turns it off;
 * the day's usage time, once used up, blocks the app.
 */
@RunWith(RobolectricTestRunner::class)
class TeenagerModeActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The app's API client is made with the application, so the stand-in's address is set before it.
            AppRunner.pointApp()
        }
    }

    /** Later tests start from no stored user. */
    @After fun signOut() { AppRunner.signOut() }

    private fun Activity.button() = findViewById<TextView>(R.id.button)
    private fun Activity.typeCode(code: String) {
        assertTrue(AppRunner.idleUntil { findViewById<VerificationCodeView>(R.id.code_view)?.isShown == true })
        findViewById<VerificationCodeView>(R.id.code_view).editText.setText(code)
    }

    @Test
    fun turnsOnRefusesAWrongPasswordAndTurnsOff() {
        val user = AppRunner.signIn().id.toString()
        val app = RuntimeEnvironment.getApplication()
        val screen = AppRunner.start(Intent(app, TeenagerModeActivity::class.java)
            .putExtra("teenager_mode_setting_page", true))
        assertTrue(AppRunner.idleUntil { screen.button()?.text == app.getString(R.string.launch_teenager_mode) })
        screen.button().performClick()
        screen.typeCode("1234")
        screen.typeCode("1234")
        assertTrue("${StartState.teenagerMode[user]} ${AppRunner.visibleTexts(screen)}", AppRunner.idleUntil { screen.button()?.text == app.getString(R.string.close_teenager_mode) })
        assertEquals(true, StartState.teenagerMode[user])

        screen.button().performClick()
        // The password page offers its forgotten-password link, which opens the reset page.
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.teenager_forgot_password)) != null })
        AppRunner.findText(screen, app.getString(R.string.teenager_forgot_password))!!.performClick()
        assertEquals(WebViewActivity.teenmodePassResetUrl(), AppRunner.nextStarted()?.getStringExtra("url"))
        screen.typeCode("0000")
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.password_error)) != null })
        assertEquals(true, StartState.teenagerMode[user])
        screen.typeCode("1234")
        assertTrue(AppRunner.idleUntil { screen.button()?.text == app.getString(R.string.launch_teenager_mode) })
        assertEquals(false, StartState.teenagerMode[user])
    }

    @Test
    fun theDaysUsageTimeUsedUpBlocksTheApp() {
        PaywebState.reset()
        val user = AppRunner.signIn().id.toString()
        // Teenager mode is on, and another device has used up today's time.
        PaywebState.passwords[user] = "1234"
        StartState.teenagerMode[user] = true
        PaywebState.usedSeconds[user] = HomeActivity.TEENAGER_DAILY_SECONDS
        // Home screens of earlier tests stay registered on the static EventBus; only this one is to answer.
        val bus = EventBus.getDefault()
        ReflectionHelpers.getField<Map<Any, *>>(bus, "typesBySubscriber").keys.filterIsInstance<HomeActivity>().forEach(bus::unregister)
        // The app has recorded the mode as turning it on does, and its signed-in user carries it.
        val users = WaClubApp.get().userRepo!!
        runBlocking(Dispatchers.IO) { users.updateTeenagerMode(true) }
        assertTrue(AppRunner.idleUntil { users.userInfoLiveData.value?.data?.is_teenager_mode == true })
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        try {
            // Each minute in the foreground the app reports its time: the first answer takes the server's day, the next one blocks.
            bus.post(ForegroundEvent())
            assertTrue(AppRunner.idleUntil { runBlocking(Dispatchers.IO) { users.getAllowedDuration() } > HomeActivity.TEENAGER_DAILY_SECONDS })
            bus.post(ForegroundEvent())
            assertTrue(AppRunner.visibleTexts(home.get()).toString(),
                AppRunner.idleUntil { AppRunner.findText(home.get(), app.getString(R.string.close_teenager_mode)) != null })
            assertTrue(PaywebState.usedSeconds[user]!! > HomeActivity.TEENAGER_DAILY_SECONDS)
            AppRunner.findText(home.get(), app.getString(R.string.close_teenager_mode))!!.performClick()
            val next = AppRunner.nextStarted()!!
            assertEquals(TeenagerModeActivity::class.java.name, next.component!!.className)
            assertTrue(next.getBooleanExtra("teenager_mode_setting_page", false))
        } finally {
            home.pause().stop().destroy()
            // Teenager mode goes off again: an account of a later test may get the same id once a server stand-in starts again.
            PaywebState.reset()
            StartState.teenagerMode.remove(user)
        }
    }
}
