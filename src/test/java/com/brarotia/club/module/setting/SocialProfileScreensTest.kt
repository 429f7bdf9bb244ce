package com.brarotia.club.module.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import chat.AudioMessage
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.util.PermissionUtils
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.home.HomeScreenTest
import com.brarotia.club.module.im.ImActivity
import com.brarotia.club.utils.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubs.server.Account
import stubs.server.ClubState
import stubs.server.LoginStore
import stubs.server.SocialMessage
import java.io.File

/** Someone's profile, following them, their followers, and direct messages; an artist's moments. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Two followers are counted on the Me tab and both listed behind its followers count. */
    @Test
    fun countsAndListsBothFollowersFromTheMeTab() {
        val bob = LoginStore.create("Bob")
        val cat = LoginStore.create("Cat")
        val me = AppRunner.signIn("Ann")
        listOf(bob, cat).forEach { SocialScreens.state.of(it).following.add(me.id) }
        val home = SocialScreens.start(Intent(app, HomeActivity::class.java))
        home.findViewById<View>(R.id.nav_profile).performClick()
        val followers = SocialScreens.shown<TextView>(home, R.id.followers_count_text)
        assertTrue(AppRunner.idleUntil { followers.text == "2" })
        val likes = home.findViewById<TextView>(R.id.like_count_text)
        assertEquals("0", likes.text)
        // The likes count has its word beside it, as the other two have.
        assertEquals(app.getString(R.string.profile_likes), ((likes.parent as ViewGroup).getChildAt(1) as? TextView)?.text)
        home.findViewById<View>(R.id.followers_count_box).performClick()
        val list = SocialScreens.start(AppRunner.nextStarted()!!)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(list, "Bob") != null && AppRunner.findText(list, "Cat") != null })
    }

    /** My own profile's message entry opens my conversations, with the unread count; opening one marks it read. */
    @Test
    fun readsAMessageFromMyConversations() {
        val bob = LoginStore.create("Bob")
        val me = AppRunner.signIn("Ann")
        val state = SocialScreens.state
        val message = SocialMessage(state.ids.incrementAndGet(), state.ids.incrementAndGet(), bob.id, me.id, 0, "Hi Ann",
            emptyList(), 0, System.currentTimeMillis())
        state.conversations["${bob.id}:${me.id}"] = message.conversation  // "smaller:larger" id
        state.messages.add(message)
        val profile = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startSocialUserInfo(it, null) })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(profile, "Ann") != null })
        SocialScreens.shown<View>(profile, R.id.iv_to_message).performClick()
        val im = SocialScreens.start(AppRunner.nextStarted()!!)
        assertTrue(im.isFinishing)
        val list = SocialScreens.start(AppRunner.nextStarted()!!)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(list, "Hi Ann") != null })
        assertEquals("1", list.findViewById<TextView>(R.id.unread_count).text)
        SocialScreens.tap(list, "Bob")
        assertTrue(AppRunner.idleUntil { message.read })
        assertEquals(ImActivity::class.java.name, AppRunner.nextStarted()!!.component!!.className)
        assertTrue(AppRunner.idleUntil { list.findViewById<TextView>(R.id.unread_count).visibility == View.INVISIBLE })
    }

    /** The chat's more button opens the picture and voice page; the picture chosen there is sent and shown. */
    @Test
    fun sendsAPictureInAMessage() {
        val bob = LoginStore.create("Bob")
        val me = AppRunner.signIn("Ann")
        val chat = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startImWithUser(it, bob.id, "Bob", "") })
        SocialScreens.shown<View>(chat, R.id.back_icon).performClick()
        val page = SocialScreens.start(AppRunner.nextStarted()!!)
        SocialScreens.tap(page, "+")
        assertTrue(AppRunner.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        shadowOf(app).grantPermissions(*PermissionUtils.mediaPermissions, *PermissionUtils.cameraPermissions)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.msg_type_image).performClick()
        lateinit var pick: ShadowActivity.IntentForResult
        assertTrue(AppRunner.idleUntil { shadowOf(page).peekNextStartedActivityForResult()?.also { pick = it } != null })
        val png = File(app.cacheDir, "dm.png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        SocialScreens.tap(page, app.getString(R.string.social_send))
        assertTrue(AppRunner.idleUntil { SocialScreens.state.messages.any { it.sender == me.id && it.receiver == bob.id && it.type == 1 } })
        // The picture (a red square) comes back from the server into the chat's own bubble.
        assertTrue(AppRunner.idleUntil {
            val image = chat.findViewById<ImageView>(R.id.local_msg_image)
            image?.isShown == true && (image.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) == Color.RED } == true
        })
    }

    /** On the picture and voice page, the voice recorded while the record button is held is attached on release. */
    @Test
    fun attachesTheVoiceRecordedWhileTheButtonIsHeld() {
        val bob = LoginStore.create("Bob")
        AppRunner.signIn("Ann")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }  // the microphone's 3 s clip
        val chat = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startImWithUser(it, bob.id, "Bob", "") })
        SocialScreens.shown<View>(chat, R.id.back_icon).performClick()
        val page = SocialScreens.start(AppRunner.nextStarted()!!)
        SocialScreens.tap(page, "+")
        assertTrue(AppRunner.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.msg_type_audio).performClick()
        assertTrue(AppRunner.idleUntil { page.window.decorView.findViewById<View>(R.id.record_btn)?.isShown == true })
        val button = page.window.decorView.findViewById<View>(R.id.record_btn)
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val list = page.findViewById<RecyclerView>(R.id.message_list)
        assertTrue(AppRunner.idleUntil { (list.adapter as MultiTypeAdapter).items.any { it is AudioMessage } })
    }

    /** Once the chat's last page of history is shown, a pull-down asks for no page again. */
    @Test
    fun aPullDownAfterTheLastPageRepeatsNoMessage() {
        val (_, _, chat) = chatFromBob((1..5).map { "Hi $it" })
        val list = SocialScreens.shown<RecyclerView>(chat, R.id.message_list)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(chat, "Hi 5") != null })
        AppRunner.idleUntil(500) { false }  // the page's end is marked 200 ms after it is shown
        val shown = list.adapter!!.itemCount
        HomeScreenTest.pullDown(chat.findViewById(R.id.refresh_layout))
        assertFalse(AppRunner.idleUntil(2000) { list.adapter!!.itemCount != shown })
    }

    /** A pull-up on the chat ends its loading once the answer has come. */
    @Test
    fun aPullUpOnTheChatEndsItsLoading() {
        val (_, _, chat) = chatFromBob(listOf("Hi"))
        assertTrue(AppRunner.idleUntil { AppRunner.findText(chat, "Hi") != null })
        val layout = chat.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        HomeScreenTest.pullUp(layout)
        assertTrue(layout.state != RefreshState.None)  // the finger let go past the footer
        assertTrue(AppRunner.idleUntil(3000) { layout.state == RefreshState.None })
    }

    /** Taps the chat's message entry and returns the message box it opens. */
    private fun openMessageBox(chat: Activity): DialogFragment {
        SocialScreens.shown<View>(chat, R.id.unread_text).performClick()
        val manager: FragmentManager = (chat as FragmentActivity).supportFragmentManager
        lateinit var dialog: DialogFragment
        assertTrue(AppRunner.idleUntil {
            manager.fragments.flatMap { it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments } }
                .filterIsInstance<DialogFragment>().firstOrNull()?.also { dialog = it } != null
        })
        return dialog
    }

    /** A message typed to Bob goes under his, and past a long history the list scrolls to it. */
    @Test
    fun sendsSomeoneAMessageUnderTheirs() {
        val (bob, me, chat) = chatFromBob((1..30).map { "Hi $it" })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(chat, "Hi 30") != null })
        val dialog = openMessageBox(chat)
        // The user types once the keyboard is up (the dialog asks for it a moment after it shows).
        val keyboard = app.getSystemService(InputMethodManager::class.java)
        assertTrue(AppRunner.idleUntil { shadowOf(keyboard).isSoftInputVisible })
        assertFalse(dialog.requireDialog().findViewById<View>(R.id.message_send).isEnabled)  // nothing typed yet
        dialog.requireDialog().findViewById<EditText>(R.id.inputText).setText("Hello Bob")
        dialog.requireDialog().findViewById<View>(R.id.message_send).performClick()
        assertTrue(AppRunner.idleUntil { SocialScreens.state.messages.any { it.sender == me.id && it.receiver == bob.id && it.content == "Hello Bob" } })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(chat, "Hello Bob") != null })
    }

    /** The message box shut before the keyboard comes up leaves the chat open. */
    @Test
    fun theMessageBoxShutAtOnceLeavesTheChatOpen() {
        val (_, _, chat) = chatFromBob(listOf("Hi"))
        val dialog = openMessageBox(chat)
        dialog.dismiss()
        AppRunner.idleUntil(500) { false }  // the keyboard is asked for 200 ms after the box shows
        assertFalse(chat.isFinishing)
    }

    /** A long-press on Bob's message asks whether to report it; the dialog's Confirm reports it. */
    @Test
    fun reportsSomeonesMessageFromTheDialogsConfirm() {
        val (_, me, chat) = chatFromBob(listOf("Buy now"))
        assertTrue(AppRunner.idleUntil { AppRunner.findText(chat, "Buy now") != null })
        AppRunner.findText(chat, "Buy now")!!.performLongClick()
        assertTrue(AppRunner.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        HomeScreenTest.find(ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")!!.performClick()
        val id = SocialScreens.state.messages.last { it.content == "Buy now" }.id.toString()
        assertTrue(AppRunner.idleUntil { SocialScreens.state.reports.any { it["reporter"] == me.id.toString() && it["content_id"] == id } })
        assertTrue(AppRunner.idleUntil { ShadowToast.getTextOfLatestToast() == "已举报" })
    }

    /** An artist's profile lists the artist's own moments, and no other artist's. */
    @Test
    fun listsTheArtistsOwnMomentsOnTheirProfile() {
        ClubState.reset()
        AppRunner.signIn("Ann")
        val profile = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startArtistProfile(it, 100, "test") })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(profile, "Aurora's moment 1") != null })
        assertTrue(AppRunner.findText(profile, "Nova's moment 1") == null)
    }

    /** Bob's messages [texts] to Ann, signed in, in their conversation; the chat with Bob opened. */
    private fun chatFromBob(texts: List<String>): Triple<Account, Account, Activity> {
        val bob = LoginStore.create("Bob")
        val me = AppRunner.signIn("Ann")
        val state = SocialScreens.state
        val conversation = state.ids.incrementAndGet().also { state.conversations["${bob.id}:${me.id}"] = it }
        texts.forEach { state.messages.add(SocialMessage(state.ids.incrementAndGet(), conversation, bob.id, me.id, 0, it,
            emptyList(), 0, System.currentTimeMillis())) }
        return Triple(bob, me, SocialScreens.start(SocialScreens.opened { ActivityNavigator.startImWithUser(it, bob.id, "Bob", "") }))
    }
}
