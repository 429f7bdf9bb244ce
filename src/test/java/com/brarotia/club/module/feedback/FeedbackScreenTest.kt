package com.brarotia.club.module.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.setting.SocialScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 106: send feedback with a screenshot picked from the gallery and a contact address. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @After fun signOut() {
        AppRunner.signOut()
        SocialScreens.closeAll()
    }

    @Test
    fun sendsFeedbackWithAScreenshot() {
        val me = AppRunner.signIn("Fay")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val screen = SocialScreens.start(Intent(app, FeedbackActivity::class.java))
        SocialScreens.shown<EditText>(screen, R.id.feedback_msg_input).setText("The chat list is slow")
        screen.findViewById<EditText>(R.id.feedback_email).setText("fay@example.com")
        screen.findViewById<android.view.View>(R.id.upload_img).performClick()

        val shot = File(app.cacheDir, "shot.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        screen.findViewById<android.view.View>(R.id.login_other_platform_next).performClick()

        assertTrue(AppRunner.idleUntil { SocialScreens.state.feedbacks.any { it["user"] == me.id.toString() } })
        val sent = SocialScreens.state.feedbacks.last()
        assertEquals(listOf(me.id.toString(), "The chat list is slow", "fay@example.com"), listOf(sent["user"], sent["text"], sent["mail"]))
        assertTrue(sent["ident"]!! in SocialScreens.state.media)
    }
}
