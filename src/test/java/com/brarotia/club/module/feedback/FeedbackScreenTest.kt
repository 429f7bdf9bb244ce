package com.brarotia.club.module.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.setting.SocialScreens
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeviceSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView
import java.io.File

/** Send feedback with a screenshot picked from the gallery and a contact address; the web support page. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val signOut = SocialScreens.SignOutAndClose()

    @Test
    fun sendsFeedbackWithAScreenshot() {
        val me = sendFeedback("Fay", "The chat list is slow", "fay@example.com", "shot.png") { shot ->
            shot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val sent = SocialScreens.state.feedbacks.last()
        assertEquals(listOf(me.id.toString(), "The chat list is slow", "fay@example.com"), listOf(sent["user"], sent["text"], sent["mail"]))
        assertTrue(sent["ident"]!! in SocialScreens.state.media)
    }

    /** A picked screenshot that can't be decoded is sent as it is, with the feedback. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sendsFeedbackWithAScreenshotThatCannotBeDecoded() {
        sendFeedback("Flo", "The upload fails", null, "broken.png") { it.writeText("not a picture") }
        assertEquals("not a picture", String(SocialScreens.state.media.getValue(SocialScreens.state.feedbacks.last()["ident"]!!)))
    }

    /**
     * Signs [name] in, writes [text] (and [email]) on the feedback screen, attaches the screenshot [writeShot] writes to
     * [shotName] as picked in the album, sends it and waits until the server has it.
     */
    private fun sendFeedback(name: String, text: String, email: String?, shotName: String, writeShot: (File) -> Unit): stubs.server.Account {
        val me = AppRunner.signIn(name)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val screen = SocialScreens.start(Intent(app, FeedbackActivity::class.java))
        SocialScreens.shown<EditText>(screen, R.id.feedback_msg_input).setText(text)
        email?.let { screen.findViewById<EditText>(R.id.feedback_email).setText(it) }
        screen.findViewById<android.view.View>(R.id.upload_img).performClick()

        val shot = File(app.cacheDir, shotName).also(writeShot)
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        screen.findViewById<android.view.View>(R.id.login_other_platform_next).performClick()

        assertTrue(AppRunner.idleUntil { SocialScreens.state.feedbacks.any { it["user"] == me.id.toString() } })
        return me
    }

    /**
     * The support page is the one that the remote config fetched at start names, on the server stand-in;
     * the page's file input gets the screenshot picked in the album.
     */
    @Test
    fun opensTheSupportPageThatTheServerNames() {
        AppRunner.signIn("Gus")
        val app = RuntimeEnvironment.getApplication()
        val page = AppRunner.baseUrl + "feedback"
        SocialScreens.start(Intent(app, HomeActivity::class.java))
        assertTrue(AppRunner.idleUntil { DeviceSettings.getFeedBackUrl() == page })
        val screen = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startWebFeedback(it) })
        val web = screen.findViewById<DWebView>(R.id.web_view)
        assertEquals(page, shadowOf(web).lastLoadedUrl)

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        var chosen: List<Uri>? = null
        web.webChromeClient!!.onShowFileChooser(web, { chosen = it?.toList() }, null)
        val shot = Uri.fromFile(File(app.cacheDir, "page.png").apply { writeBytes(ByteArray(8)) })
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(shot))
        assertEquals(listOf(shot), chosen)
    }
}
