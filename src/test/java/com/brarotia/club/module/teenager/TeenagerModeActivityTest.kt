package com.brarotia.club.module.teenager

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.tuo.customview.VerificationCodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartState

/** Jobs 130-132: teenager mode is turned on with a password typed twice, a wrong password is refused, the right one turns it off. */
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

    private fun Activity.button() = findViewById<TextView>(R.id.button)
    private fun Activity.typeCode(code: String) {
        AppRunner.idleUntil { findViewById<VerificationCodeView>(R.id.code_view)?.isShown == true }
        findViewById<VerificationCodeView>(R.id.code_view).editText.setText(code)
        AppRunner.idleUntil(300) { false }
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
        screen.typeCode("0000")
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.password_error)) != null })
        assertEquals(true, StartState.teenagerMode[user])
        screen.typeCode("1234")
        assertTrue(AppRunner.idleUntil { screen.button()?.text == app.getString(R.string.launch_teenager_mode) })
        assertEquals(false, StartState.teenagerMode[user])
    }
}
