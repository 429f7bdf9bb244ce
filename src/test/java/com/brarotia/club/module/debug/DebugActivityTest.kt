package com.brarotia.club.module.debug

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.widget.RadioButton
import app.util.AppConfig
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The developer panel copies the user's id, and a backend switch is stored before the app exits. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun point() { AppRunner.pointApp() }
    }

    @After
    fun signOut() { AppRunner.signOut() }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // text takes its real width
    fun copiesTheUserIdAndSwitchesTheBackend() {
        val id = AppRunner.signIn().id.toString()
        val app = RuntimeEnvironment.getApplication()
        val panel = AppRunner.start(Intent(app, DebugActivity::class.java))
        // The row lies on the screen, under the rows before it.
        assertTrue(AppRunner.idleUntil { AppRunner.findText(panel, "用户ID:$id")?.getGlobalVisibleRect(Rect()) == true })
        AppRunner.findText(panel, "用户ID:$id")!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text.toString())

        try {
            // The app closes its screens a second after the switch, then exits.
            AppRunner.exitStatusOf {
                panel.findViewById<RadioButton>(R.id.rb2).performClick()
                AppRunner.idleUntil { panel.isFinishing }
            }
            assertEquals(1, AppConfig().backendType)
            assertTrue(panel.isFinishing)
        } finally {
            AppConfig().backendType = 0
        }
    }
}
