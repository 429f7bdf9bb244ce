package com.brarotia.club.module.setting

import android.app.Activity
import android.view.View
import com.brarotia.club.application.AppRunner
import org.junit.Assert.assertTrue
import stubs.server.SocialState
import stubs.server.StubServer
import stubs.server.socialState

/** The social screens' tests: their own server stand-in, and waits on the screen. */
object SocialScreens {
    private var server: StubServer? = null
    private val saved = mutableMapOf<String, String?>()
    lateinit var state: SocialState

    /** Starts a server stand-in of the test class's own, before the app is made, and points the app at it. */
    fun startServer() {
        val url = StubServer().also { server = it }.start()
        state = socialState!!
        for (key in listOf("club.api.baseUrl", "club.web.baseUrl")) saved[key] = System.setProperty(key, url)
    }

    /** Stops the server and gives the settings back as they were. */
    fun stopServer() {
        server?.stop()
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    /** Waits until the view [id] is shown on [screen], and returns it. */
    fun <T : View> shown(screen: Activity, id: Int): T {
        assertTrue("view ${screen.resources.getResourceEntryName(id)} not shown",
            AppRunner.idleUntil { screen.findViewById<View>(id)?.isShown == true })
        return screen.findViewById(id)
    }

    /** Taps the shown text [text] on [screen] as a finger would: the nearest view holding it that takes clicks. */
    fun tap(screen: Activity, text: String) {
        assertTrue("\"$text\" not shown", AppRunner.idleUntil { AppRunner.findText(screen, text) != null })
        var v: View = AppRunner.findText(screen, text)!!
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }
}
