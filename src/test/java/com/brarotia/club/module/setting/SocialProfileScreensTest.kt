package com.brarotia.club.module.setting

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.im.ImActivity
import com.brarotia.club.utils.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ClubState
import stubs.server.LoginStore
import stubs.server.SocialMessage

/** Jobs 125-129: someone's profile, following them, their followers, and direct messages; job 90: an artist's moments. */
@RunWith(RobolectricTestRunner::class)
class SocialProfileScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val signOut = SocialScreens.SignOutAndClose()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun followsSomeoneFromTheirProfileAndSeesTheirFollowers() {
        val bob = LoginStore.create("Bob")
        val me = AppRunner.signIn("Ann")
        val profile = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startSocialUserInfo(it, bob.id) })
        val follow = SocialScreens.shown<TextView>(profile, R.id.btn_action_left)
        assertTrue(AppRunner.idleUntil { follow.text == app.getString(R.string.follow) })
        follow.performClick()
        assertTrue(AppRunner.idleUntil { bob.id in SocialScreens.state.of(me).following })
        assertTrue(AppRunner.idleUntil { follow.text == app.getString(R.string.followed) })

        profile.findViewById<View>(R.id.btn_followers).performClick()
        val followers = SocialScreens.start(AppRunner.nextStarted()!!)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(followers, "Ann") != null })
    }

    @Test
    fun readsAMessageFromTheList() {
        val bob = LoginStore.create("Bob")
        val me = AppRunner.signIn("Ann")
        val state = SocialScreens.state
        val message = SocialMessage(state.ids.incrementAndGet(), state.ids.incrementAndGet(), bob.id, me.id, 0, "Hi Ann",
            emptyList(), 0, System.currentTimeMillis())
        state.conversations["${bob.id}:${me.id}"] = message.conversation  // "smaller:larger" id
        state.messages.add(message)
        val list = SocialScreens.start(Intent(app, SocialMyMessageActivity::class.java))
        SocialScreens.tap(list, "Bob")
        assertTrue(AppRunner.idleUntil { message.read })
        assertEquals(ImActivity::class.java.name, AppRunner.nextStarted()!!.component!!.className)
    }

    @Test
    fun sendsSomeoneAMessageUnderTheirs() {
        val bob = LoginStore.create("Bob")
        val me = AppRunner.signIn("Ann")
        val state = SocialScreens.state
        val conversation = state.ids.incrementAndGet().also { state.conversations["${bob.id}:${me.id}"] = it }
        state.messages.add(SocialMessage(state.ids.incrementAndGet(), conversation, bob.id, me.id, 0, "Hi Ann",
            emptyList(), 0, System.currentTimeMillis()))
        val chat = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startImWithUser(it, bob.id, "Bob", "") })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(chat, "Hi Ann") != null })
        SocialScreens.shown<View>(chat, R.id.unread_text).performClick()
        val manager: FragmentManager = (chat as FragmentActivity).supportFragmentManager
        lateinit var dialog: DialogFragment
        assertTrue(AppRunner.idleUntil {
            manager.fragments.flatMap { it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments } }
                .filterIsInstance<DialogFragment>().firstOrNull()?.also { dialog = it } != null
        })
        // The user types once the keyboard is up (the dialog asks for it a moment after it shows).
        val keyboard = app.getSystemService(InputMethodManager::class.java)
        assertTrue(AppRunner.idleUntil { shadowOf(keyboard).isSoftInputVisible })
        dialog.requireDialog().findViewById<EditText>(R.id.inputText).setText("Hello Bob")
        dialog.requireDialog().findViewById<View>(R.id.message_send).performClick()
        assertTrue(AppRunner.idleUntil { SocialScreens.state.messages.any { it.sender == me.id && it.receiver == bob.id && it.content == "Hello Bob" } })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(chat, "Hello Bob") != null })
    }

    /** Job 90: an artist's profile lists the artist's own moments, and no other artist's. */
    @Test
    fun listsTheArtistsOwnMomentsOnTheirProfile() {
        ClubState.reset()
        AppRunner.signIn("Ann")
        val profile = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startArtistProfile(it, 100, "test") })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(profile, "Aurora's moment 1") != null })
        assertTrue(AppRunner.findText(profile, "Nova's moment 1") == null)
    }
}
