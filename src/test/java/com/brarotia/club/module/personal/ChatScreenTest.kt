package com.brarotia.club.module.personal

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import com.brarotia.club.module.membership.MembershipActivity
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
import org.robolectric.shadows.ShadowStatFs
import stubs.server.Account
import stubs.server.ChatRec
import stubs.server.ClubState
import stubs.server.DetailStore
import stubs.server.PaywebState

/** The chat with an artist and a club's chat room, as its screen opens with the type and id extras. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @After fun signOut() {
        AppRunner.signOut()
        SocialScreens.closeAll()
        // The paid order goes: an account of a later test may get the same id once a server stand-in starts again.
        paid.forEach { PaywebState.orders.remove(it) }
    }

    private val paid = mutableListOf<Int>()

    private fun chat(type: Int, id: Int): Activity = SocialScreens.start(
        Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("type", type).putExtra("chat_id", id))

    /** A paid membership, which only a test may make: the pay stand-ins answer unpaid. */
    private fun subscribe(me: Account) {
        val id = PaywebState.nextOrder.getAndIncrement()
        PaywebState.orders[id] = PaywebState.Order(id, me.id.toString(), 1, "test", paid = true)
        paid += id
    }

    @Test
    fun sendsAMessageToAnArtist() {
        val me = AppRunner.signIn("Cat")
        val artist = ClubState.artists.values.first()
        fromArtist(me, artist.id, listOf(SocialScreens.state.ids.incrementAndGet()), texts = listOf("Hi fan"))
        val screen = chat(0, artist.id)
        // Replies once the history shows, as a user does: a send while it loads is overwritten by the loaded page.
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Hi fan") != null })

        SocialScreens.shown<LinearLayout>(screen, R.id.input_bar).getChildAt(1).performClick()
        val input = SocialScreens.shown<EditText>(screen, R.id.input_edit_text)
        input.setText("Hello star")
        // The popup's own send button, not the chat bar's of the same id.
        var popup: View = input
        while (popup !is BasePopupView) popup = popup.parent as View
        popup.findViewById<View>(R.id.input_post).performClick()
        assertTrue(AppRunner.idleUntil { SocialScreens.state.chat.any { it.sender == me.id && it.text == "Hello star" } })
        // Shown as a row of the message list, not as the text left in an input box.
        fun texts(v: View, inList: Boolean = false): List<String> = when {
            v is TextView -> if (inList && v.isShown) listOf(v.text.toString()) else emptyList()
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), inList || v is RecyclerView) }
            else -> emptyList()
        }
        assertTrue(AppRunner.idleUntil { "Hello star" in texts(screen.window.decorView) })
    }

    @Test
    fun recallsMyMessageFromItsMenu() {
        val me = AppRunner.signIn("Ivy")
        val artist = ClubState.artists.values.first()
        val state = SocialScreens.state
        val conversation = state.conversations.getOrPut("${-artist.id}:${me.id}") { state.ids.incrementAndGet() }
        val mine = ChatRec(state.ids.incrementAndGet(), "conversation:$conversation", me.id, false, 0, "Oops", "", true,
            System.currentTimeMillis())
        state.chat.add(mine)
        val screen = chat(0, artist.id)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Oops") != null })
        longPress(AppRunner.findText(screen, "Oops")!!)
        assertTrue(AppRunner.findText(screen, "Copy") != null)  // the menu's rows read
        SocialScreens.tap(screen, "Recall")
        assertTrue(AppRunner.idleUntil { mine !in state.chat })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Oops") == null })
    }

    /** [artist]'s messages [texts] (of [type], showing the media [ident]) in its conversation with [me]. */
    private fun fromArtist(me: Account, artist: Int, ids: List<Int>, type: Int = 0, texts: List<String> = ids.map { "" },
                           ident: String = "") {
        val state = SocialScreens.state
        val room = "conversation:" + state.conversations.getOrPut("${-artist}:${me.id}") { state.ids.incrementAndGet() }
        ids.zip(texts).forEach { (id, text) -> state.chat.add(ChatRec(id, room, artist, true, type, text, ident, true, System.currentTimeMillis())) }
    }

    /** Long-presses the message row that [view] is in, which opens its menu. */
    private fun longPress(view: View) {
        var v = view
        while (!v.isLongClickable && v.parent is View) v = v.parent as View
        v.performLongClick()
    }

    /** Long-presses the message row [row] is in and taps [item] in its menu. */
    private fun menu(screen: Activity, row: View, item: String) {
        longPress(row)
        SocialScreens.tap(screen, item)
    }

    /** The artist's messages show moments of the artist's club: Details opens each one's page, Report hides that one alone. */
    @Test
    fun detailsOpensEachMessagesMomentAndAReportedOneAloneLeaves() {
        val app = RuntimeEnvironment.getApplication()
        // Report is offered on the google channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("InstallChannel", "google")
        val me = AppRunner.signIn("Jo")
        val artist = ClubState.artists.values.first()
        ClubScreens.join(me.id, artist.clubId)
        val moments = ClubState.moments.filter { it.userId == artist.id && it.type == 0 }.take(2)
        fromArtist(me, artist.id, moments.map { it.id }, texts = moments.map { it.text })
        val screen = chat(0, artist.id)
        assertTrue(AppRunner.idleUntil { moments.all { AppRunner.findText(screen, it.text) != null } })
        for (moment in moments) {
            menu(screen, AppRunner.findText(screen, moment.text)!!, "Details")
            val link = AppRunner.nextStarted()!!
            val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
            assertTrue(ClubScreens.shows(SocialScreens.start(link.setClassName(handler.packageName, handler.name)), moment.text))
        }
        menu(screen, AppRunner.findText(screen, moments[1].text)!!, "Report")
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, moments[1].text) == null })
        assertTrue(AppRunner.findText(screen, moments[0].text) != null)
    }

    /** Off Wi-Fi, a video message's Download asks first; its 继续 goes on to the download. */
    @Test
    fun aVideoMessageDownloadsOnceContinued() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
        val me = AppRunner.signIn("Gus")
        val artist = ClubState.artists.values.first()
        fromArtist(me, artist.id, listOf(ClubState.ids.incrementAndGet()), 3, ident = "v${DetailStore.videos.keys.first()}")
        val screen = chat(0, artist.id)
        menu(screen, SocialScreens.shown(screen, R.id.item_video_bg), "Download")
        SocialScreens.tap(screen, screen.getString(R.string.yes))
        assertTrue(AppRunner.idleUntil { screen.window.decorView.findViewById<View>(R.id.download_size_value)?.isShown == true })
    }

    @Test
    fun aSubscriberGivesTheArtistARemark() {
        val me = AppRunner.signIn("Dot")
        subscribe(me)
        val artist = ClubState.artists.values.first()
        val screen = chat(0, artist.id)
        SocialScreens.tap(screen, artist.name)
        SocialScreens.shown<EditText>(screen, R.id.et_content).setText("My star")
        screen.findViewById<View>(R.id.tv_publish).performClick()
        assertTrue(AppRunner.idleUntil { SocialScreens.state.remarks["${me.id}:${artist.id}"] == "My star" })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "My star") != null })
    }

    /** A chat that fails to open keeps its no-message page instead of going back to a spinner. */
    @Test
    fun aChatThatFailsToOpenKeepsItsNoMessagePage() {
        AppRunner.signIn("Fay")
        val screen = chat(0, 999_999)  // no such artist
        val hint = screen.getString(R.string.no_message_hint)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, hint) != null })
        AppRunner.idleUntil(1500) { false }  // past the second a loaded chat waits before it shows its list
        assertTrue(AppRunner.findText(screen, hint) != null)
    }

    @Test
    fun aNonMemberIsAskedToSubscribeToTheChatRoom() {
        AppRunner.signIn("Eli")
        val club = ClubState.clubs.values.first()
        val screen = chat(1, club.id)
        val subscribe = SocialScreens.shown<TextView>(screen, R.id.subscript_btn)
        assertTrue(subscribe.text.contains(club.name))
        subscribe.performClick()
        assertEquals(MembershipActivity::class.java.name, AppRunner.nextStarted()!!.component!!.className)
    }
}
