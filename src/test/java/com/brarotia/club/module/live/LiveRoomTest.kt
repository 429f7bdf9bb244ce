package com.brarotia.club.module.live

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import com.tencent.tauth.Tencent
import com.tencent.imsdk.v2.V2TIMManager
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

    @get:Rule val user = AppRunner.SignedIn("Ann") { LiveStore.reset(); PaywebState.reset() }
    private val userId get() = user.id

    /** The artist of room [id] is streaming; a test alone may mark the user's membership order paid. */
    private fun liveRoom(id: Int, member: Boolean) {
        LiveStore.rooms[id] = 3 to "Tonight"
        if (member) PaywebState.orders[1] = PaywebState.Order(1, userId.toString(), 1, "wechat", paid = true)
    }

    /** The room screen with the extras that ActivityNavigator.startLivePullStream gives it. */
    private fun roomIntent(id: Int) = Intent(RuntimeEnvironment.getApplication(), LivePullStreamActivity::class.java)
        .putExtra("live_id", id).putExtra("source", "club")

    private fun openRoom(id: Int) = AppRunner.start(roomIntent(id))

    private fun room(screen: Activity) = (screen as FragmentActivity).supportFragmentManager.fragments.first()
        .childFragmentManager.fragments.filterIsInstance<LivePullStreamV2Fragment>().first()

    private fun shows(screen: Activity, text: String) = AppRunner.idleUntil { AppRunner.findText(screen, text) != null }

    /** The texts in [v] and its children (a toast's view). */
    private fun texts(v: View?): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMemberWatchesAStreamingRoom() {
        liveRoom(7, member = true)
        val screen = openRoom(7)
        val room = room(screen)
        assertTrue(AppRunner.idleUntil { room.livePlayer?.isPlaying == true })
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
        assertTrue(AppRunner.idleUntil { screen.window.decorView.findViewById<EditText>(R.id.input_edit_text)?.isShown == true })
        screen.window.decorView.findViewById<EditText>(R.id.input_edit_text).setText("Hello room")
        screen.window.decorView.findViewById<android.view.View>(R.id.input_post).performClick()
        assertTrue(shows(screen, "Ann：Hello room"))
    }

    /** A gift chosen in the room's gift panel is paid from the user's coins and sent to the room. */
    @Test
    fun aGiftChosenInThePanelIsPaidFromTheCoins() {
        val screen = sendEchoGift(10, echoWhenSent = 100)
        assertTrue(AppRunner.idleUntil { LiveStore.sent.isNotEmpty() })
        assertEquals(Triple(userId, 2, 1), LiveStore.sent.single())
        assertEquals(90, LiveStore.wallet(userId).echo)
        // The gift's message goes to the room; the IM client is still signed in, so no offline hint comes up.
        assertFalse(AppRunner.idleUntil(1500) { AppRunner.findText(screen, screen.getString(R.string.im_offline)) != null })
    }

    /** A gift that the server refuses for want of coins (the panel showed an older balance) opens the recharge sheet. */
    @Test
    fun aGiftRefusedForWantOfCoinsOpensTheRechargeSheet() {
        val screen = sendEchoGift(13, echoWhenSent = 0)
        assertTrue(AppRunner.idleUntil(8000) { screen.window.decorView.findViewById<View>(R.id.recharge_btn)?.isShown == true })
        assertTrue(LiveStore.sent.isEmpty())
    }

    /**
     * Opens room [id] as a member with 100 echoes, opens its gift panel, sets the wallet to [echoWhenSent] and sends
     * one echo gift from the panel.
     */
    private fun sendEchoGift(id: Int, echoWhenSent: Int): Activity {
        liveRoom(id, member = true)
        LiveStore.wallet(userId).echo = 100
        val screen = openRoom(id)
        val room = room(screen)
        assertTrue(AppRunner.idleUntil { room.viewModel.imGroupJoinedLiveData.value == true })
        room.binding.shareView!!.performClick()
        assertTrue(shows(screen, "回声"))
        LiveStore.wallet(userId).echo = echoWhenSent
        fun cell() = AppRunner.findText(screen, "回声")!!.parent as View
        cell().findViewById<View>(R.id.gift_view).performClick()
        assertTrue(AppRunner.idleUntil { cell().findViewById<View>(R.id.action_view).isShown })
        cell().findViewById<View>(R.id.action_view).performClick()
        return screen
    }

    /** Orders the first coin SKU from room [id]'s gift panel through the recharge sheet, paying with the row [payRow]. */
    private fun orderCoins(id: Int, payRow: Int): Pair<Activity, LivePullStreamV2Fragment> {
        liveRoom(id, member = true)
        val screen = openRoom(id)
        val room = room(screen)
        assertTrue(AppRunner.idleUntil { room.viewModel.imGroupJoinedLiveData.value == true })
        room.binding.shareView!!.performClick()
        fun tap(id: Int) {
            assertTrue(AppRunner.idleUntil { screen.window.decorView.findViewById<View>(id)?.isShown == true })
            screen.window.decorView.findViewById<View>(id).performClick()
        }
        tap(R.id.belongings)
        assertTrue(shows(screen, "60"))
        var sku: View = AppRunner.findText(screen, "60")!!
        while (!sku.hasOnClickListeners()) sku = sku.parent as View
        sku.performClick()
        tap(R.id.recharge_btn)
        tap(payRow)
        tap(R.id.pay)
        assertTrue(AppRunner.idleUntil { LiveStore.orders.isNotEmpty() })
        assertEquals(listOf(userId to 1), LiveStore.orders)
        return screen to room
    }

    /** Coins are ordered from the gift panel's recharge sheet with WeChat Pay; unpaid, they add nothing. */
    @Test
    fun aCoinOrderFromTheRechargeSheetStaysUnpaid() {
        val (_, room) = orderCoins(11, R.id.wechat)
        AppRunner.idleUntil(1000) { false }
        assertEquals(0, room.viewModel.echoBalanceLiveData.value)
    }

    /** Coins ordered with Alipay: its SDK gets the coin order's string and answers unpaid, and the room says the pay failed. */
    @Test
    fun aCoinOrderPaidWithAlipayFails() {
        val (screen, room) = orderCoins(12, R.id.alipay)
        assertTrue(AppRunner.idleUntil { ShadowLog.getLogsForTag("PayTask").any { "out_trade_no%22%3A%22coin-1%22" in it.msg } })
        assertTrue(AppRunner.idleUntil { screen.getString(R.string.pay_failed) in texts(ShadowToast.getLatestToast()?.view) })
        assertEquals(0, room.viewModel.echoBalanceLiveData.value)
    }

    /**
     * The artist's push screen gives the pusher its camera, microphone, mirror and beauty levels; starting
     * the live tells the server, and the pusher refuses it for want of a licence, which the app never sets.
     */
    @Test
    fun anArtistsPushIsRefusedWithoutALicence() {
        LiveStore.rooms[userId] = 1 to "Tonight"  // the audience has been let in
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), LivePushStreamActivity::class.java))
        val push = (screen as FragmentActivity).supportFragmentManager.fragments.first()
            .childFragmentManager.fragments.filterIsInstance<LivePushStreamFragment>().first()
        assertTrue(shows(screen, screen.getString(R.string.start_pushing_live)))
        // What the pusher stand-in keeps of the settings that it was given.
        fun kept(of: Any, name: String) = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val pusher = push.pusher!!
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
        assertEquals(listOf(true, true, true, true), listOf("camera", "microphone", "mirror").map { kept(pusher, it) } +
            kept(pusher.deviceManager, "front"))
        val beauty = push.binding.beautyPanel
        (0 until beauty.childCount).map(beauty::getChildAt).filterIsInstance<android.widget.SeekBar>().first().progress = 7
        assertEquals(7f, kept(pusher.beautyManager, "beautyLevel"))

        AppRunner.findText(screen, screen.getString(R.string.start_pushing_live))!!.performClick()
        assertTrue(shows(screen, screen.getString(R.string.start_now)))
        AppRunner.findText(screen, screen.getString(R.string.start_now))!!.performClick()
        assertTrue(AppRunner.idleUntil { LiveStore.rooms[userId]?.first == 2 })  // PUSH_STATE_START_PUSH
        assertTrue(AppRunner.idleUntil { screen.getString(R.string.invalid_push_license) in texts(ShadowToast.getLatestToast()?.view) })
    }

    /**
     * The player's full-screen button asks for landscape; turned, the room plays on with its landscape
     * controls, whose back button asks for portrait again.
     */
    @Test
    fun theRoomGoesFullScreenInLandscapeAndBack() {
        liveRoom(13, member = true)
        val controller = Robolectric.buildActivity(LivePullStreamActivity::class.java, roomIntent(13)).setup()
        val room = room(controller.get())
        assertTrue(AppRunner.idleUntil { room.livePlayer?.isPlaying == true && room.binding.cameraView!!.isShown })
        room.binding.cameraView!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().requestedOrientation)
        // The device turns as asked.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(RuntimeEnvironment.getApplication().resources.configuration).visible()
        val turned = room(controller.get())
        assertTrue(AppRunner.idleUntil { turned.livePlayer?.isPlaying == true && turned.binding.backView?.isShown == true })
        turned.binding.backView!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().requestedOrientation)
    }

    /**
     * A room opened after another was left plays with its full-screen button; the IM client, one for
     * the process, is signed in again and not taken offline.
     */
    @Test
    fun aSecondRoomPlaysWithItsFullScreenButton() {
        liveRoom(15, member = true)
        liveRoom(16, member = true)
        val first = Robolectric.buildActivity(LivePullStreamActivity::class.java, roomIntent(15)).setup()
        assertTrue(AppRunner.idleUntil { room(first.get()).viewModel.imGroupJoinedLiveData.value == true })
        room(first.get()).onBack()
        first.pause().stop().destroy()
        // Left, the room quits its IM group and then signs the client out, on the main thread, before a user could open
        // the next room; opened while that still waits, the next room's sign-in could come first and be undone.
        assertTrue(AppRunner.idleUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT })
        val screen = openRoom(16)
        val room = room(screen)
        assertTrue(AppRunner.idleUntil { room.viewModel.imGroupJoinedLiveData.value == true && room.livePlayer?.isPlaying == true })
        assertTrue(room.binding.cameraView!!.isShown)
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)
        assertEquals(null, AppRunner.findText(screen, screen.getString(R.string.im_offline)))
    }

    /** The room's menu hides its chat and shares the live to QQ through the share dialog. */
    @Test
    fun theRoomsMenuHidesTheChatAndSharesTheLiveToQq() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Tencent.ACTION_SHARE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tencent.mobileqq"; name = "ShareActivity" } })
        liveRoom(14, member = true)
        val screen = openRoom(14)
        val room = room(screen)
        fun tap(id: Int) {
            assertTrue(AppRunner.idleUntil { screen.window.decorView.findViewById<View>(id)?.isShown == true })
            screen.window.decorView.findViewById<View>(id).performClick()
        }
        assertTrue(AppRunner.idleUntil { room.viewModel.isVisibleLiveData.value == true && room.binding.muteView!!.isShown })
        room.binding.muteView!!.performClick()
        tap(R.id.layout_enable_danmaku)
        // Checked at once: the player's later connect (the room asks for its stream again when resumed) shows it again.
        assertFalse(room.binding.memberList.isShown)
        room.binding.muteView!!.performClick()
        tap(R.id.layout_share)
        tap(R.id.share_qq)
        val sent = AppRunner.nextStarted()!!
        assertEquals(Tencent.ACTION_SHARE, sent.action)
        assertEquals(screen.getString(R.string.share_app_title), sent.getStringExtra("title"))
    }

    /** In portrait the room menu's resolution dialog switches the stream. */
    @Test
    fun theMenusResolutionDialogSwitchesTheStream() {
        liveRoom(17, member = true)
        val screen = openRoom(17)
        val room = room(screen)
        assertTrue(AppRunner.idleUntil { room.livePlayer?.isPlaying == true && room.binding.muteView!!.isShown })
        // The room asks for its info when made and again when resumed; each answer selects the original stream.
        AppRunner.idleUntil(1500) { false }
        room.binding.muteView!!.performClick()
        fun tap(id: Int) {
            assertTrue(AppRunner.idleUntil { screen.window.decorView.findViewById<View>(id)?.isShown == true })
            screen.window.decorView.findViewById<View>(id).performClick()
        }
        tap(R.id.layout_resolution)
        // The options read light on their dark buttons.
        val option = screen.window.decorView.findViewById<android.widget.TextView>(R.id.resolution_1)
        assertTrue(androidx.core.graphics.ColorUtils.calculateLuminance(option.currentTextColor) > 0.5)
        tap(R.id.resolution_1)
        assertTrue(AppRunner.idleUntil { room.viewModel.selectedStreamLiveData.value?.name == "高清" })
    }

    /** In landscape the room's resolution panel switches the stream; the chosen one is marked. */
    @Test
    @Config(qualifiers = "land")
    fun theResolutionPanelSwitchesTheStreamInLandscape() {
        liveRoom(12, member = true)
        val room = room(openRoom(12))
        assertTrue(AppRunner.idleUntil { room.livePlayer?.isPlaying == true })
        // The room asks for its info when made and again when resumed; each answer selects the original stream.
        AppRunner.idleUntil(1500) { false }
        room.binding.micView!!.performClick()
        assertTrue(AppRunner.idleUntil { room.binding.levelView!!.isShown })
        room.binding.levelView!!.performClick()
        assertTrue(AppRunner.idleUntil { room.viewModel.selectedStreamLiveData.value?.name == "高清" })
        assertEquals("高清", room.binding.levelView!!.text)
        assertEquals(android.graphics.Color.BLACK, room.binding.levelView!!.currentTextColor)
    }
}
