package com.brarotia.club.module.personal

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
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
import stubs.server.Account
import stubs.server.ChatRec
import stubs.server.ClubState
import stubs.server.PaywebState

/** Jobs 84, 86, 87 and 88: the chat with an artist and a club's chat room, as its screen opens with the type and id extras. */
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
        val screen = chat(0, artist.id)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, artist.name) != null })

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
        var row: View = AppRunner.findText(screen, "Oops")!!
        while (!row.isLongClickable && row.parent is View) row = row.parent as View
        row.performLongClick()
        assertTrue(AppRunner.findText(screen, "Copy") != null)  // the menu's rows read
        SocialScreens.tap(screen, "Recall")
        assertTrue(AppRunner.idleUntil { mine !in state.chat })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Oops") == null })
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
