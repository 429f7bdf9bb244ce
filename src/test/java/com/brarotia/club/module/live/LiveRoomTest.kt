package com.brarotia.club.module.live

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LiveStore
import stubs.server.PaywebState

/** The pull-side live jobs through the live room screen, as a signed-in user opens it from a club. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Other test classes point the app at servers of their own; this one uses the runner's.
            AppRunner.pointApp()
        }
    }

    private var userId = 0

    @Before
    fun signIn() {
        LiveStore.reset()
        PaywebState.reset()
        userId = AppRunner.signIn().id
    }

    @After
    fun signOut() {
        AppRunner.signOut()
    }

    /** The artist of room [id] is streaming; a test alone may mark the user's membership order paid. */
    private fun liveRoom(id: Int, member: Boolean) {
        LiveStore.rooms[id] = 3 to "Tonight"
        if (member) PaywebState.orders[1] = PaywebState.Order(1, userId.toString(), 1, "wechat", paid = true)
    }

    /** The room screen with the extras that ActivityNavigator.startLivePullStream gives it. */
    private fun openRoom(id: Int) = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), LivePullStreamActivity::class.java)
        .putExtra("live_id", id).putExtra("source", "club"))

    private fun room(screen: Activity) = (screen as FragmentActivity).supportFragmentManager.fragments.first()
        .childFragmentManager.fragments.filterIsInstance<LivePullStreamV2Fragment>().first()

    private fun shows(screen: Activity, text: String) = AppRunner.idleUntil { AppRunner.findText(screen, text) != null }

    @Test
    fun aMemberWatchesAStreamingRoom() {
        liveRoom(7, member = true)
        val screen = openRoom(7)
        val room = room(screen)
        assertTrue(AppRunner.idleUntil(10_000) { room.livePlayer?.isPlaying == true })
        assertEquals(3, room.viewModel.statusLiveData.value)
        assertTrue(shows(screen, "Artist 7"))
    }

    @Test
    fun aNonMemberGetsTheSubscribePrompt() {
        liveRoom(8, member = false)
        val screen = openRoom(8)
        assertTrue(shows(screen, "加入Club 8"))
    }

    @Test
    fun aCommentSentFromTheRoomShowsInItsChat() {
        liveRoom(9, member = true)
        val screen = openRoom(9)
        val room = room(screen)
        assertTrue(AppRunner.idleUntil { room.viewModel.imGroupJoinedLiveData.value == true })
        room.binding.onlineView.performClick()
        AppRunner.idleUntil(500) { false }
        screen.window.decorView.findViewById<EditText>(R.id.input_edit_text).setText("Hello room")
        screen.window.decorView.findViewById<android.view.View>(R.id.input_post).performClick()
        assertTrue(shows(screen, "Ann：Hello room"))
    }

    /** Taps the view [id] in the row that shows [text] (a gift, a SKU). */
    private fun tapInRow(screen: Activity, text: String, id: Int) {
        assertTrue(text, shows(screen, text))
        (AppRunner.findText(screen, text)!!.parent as android.view.View).findViewById<android.view.View>(id).performClick()
    }

    /** Opens the gift sheet of a streaming room and taps a gift that the user's coins can't pay for. */
    private fun giftWithoutCoins(): Activity {
        liveRoom(10, member = true)
        val screen = openRoom(10)
        room(screen).binding.shareView!!.performClick()
        tapInRow(screen, "回声", R.id.action_view)
        return screen
    }

    @Test
    fun aGiftWithoutEnoughCoinsIsRefusedWithTheRechargeSheet() {
        val screen = giftWithoutCoins()
        assertTrue(AppRunner.visibleTexts(screen).toString(), shows(screen, String.format(screen.getString(R.string.format_recharge_now), "600")))
        assertTrue(LiveStore.sent.none { it.first == userId })
    }

    @Test
    fun coinsBoughtWithWeChatLeaveAnUnpaidOrder() {
        val screen = giftWithoutCoins()
        val recharge = String.format(screen.getString(R.string.format_recharge_now), "600")
        assertTrue(shows(screen, recharge))
        AppRunner.findText(screen, recharge)!!.performClick()
        assertTrue(AppRunner.idleUntil { screen.window.decorView.findViewById<android.view.View>(R.id.wechat)?.isShown == true })
        screen.window.decorView.findViewById<android.view.View>(R.id.wechat).performClick()
        screen.window.decorView.findViewById<android.view.View>(R.id.pay).performClick()
        assertTrue(AppRunner.idleUntil { LiveStore.orders.contains(userId to 1) })
        assertEquals(0, LiveStore.wallet(userId).echo)
    }

    @Test
    fun theMenuHidesTheDanmakuOffersTheResolutionsAndShares() {
        liveRoom(11, member = true)
        val screen = openRoom(11)
        val room = room(screen)
        assertTrue(AppRunner.idleUntil(10_000) { room.livePlayer?.isPlaying == true })
        fun fromMenu(id: Int) {
            AppRunner.idleUntil(500) { false }
            room.binding.muteView!!.performClick()
            assertTrue(AppRunner.idleUntil { screen.window.decorView.findViewById<android.view.View>(id)?.isShown == true })
            screen.window.decorView.findViewById<android.view.View>(id).performClick()
        }
        fromMenu(R.id.layout_enable_danmaku)
        assertTrue(AppRunner.idleUntil { room.viewModel.isVisibleLiveData.value == false })
        fromMenu(R.id.layout_resolution)
        assertTrue(shows(screen, "标清"))
        fromMenu(R.id.layout_share)
        assertTrue(shows(screen, screen.getString(R.string.share_wechat)))
    }
}
