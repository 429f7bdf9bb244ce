package com.brarotia.club.module.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.brarotia.club.application.AppRunner
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.SocialState
import stubs.server.socialState

/** The social screens' tests: the server stand-in's social state, and waits on the screen. */
object SocialScreens {
    val state: SocialState get() = socialState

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

    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Starts [intent]'s screen as AppRunner.start does, and keeps it to be closed after the test. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { started += it }.get()

    /** Closes the screens that the test started, so that their view models leave the event bus. */
    fun closeAll() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /** After each test: signs out, then closes the screens that the test started. */
    class SignOutAndClose : ExternalResource() {
        override fun after() { AppRunner.signOut(); closeAll() }
    }

    /** The intent that [open] starts from a screen, as the app's navigator starts screens from the one on top. */
    fun opened(open: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().also { started += it }.get()
        open(host)
        return shadowOf(host).nextStartedActivity
    }
}
