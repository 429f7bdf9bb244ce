package com.brarotia.club.module.membership

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.setting.SocialScreens
import com.brarotia.club.utils.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import stubs.server.PaywebState

/**
 * The membership page lists the club's goods; a good chosen and paid for with Alipay goes to Alipay's SDK and
 * leaves an unpaid order; overseas, Google Play has no products to sell here, so nothing is bought.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun point() { AppRunner.pointApp() }
    }

    /** The screens close, so that their fragments leave the event bus (a later test's pay result is not theirs). */
    @get:Rule val signOut = SocialScreens.SignOutAndClose()

    private fun Activity.shows(text: String) = AppRunner.idleUntil { AppRunner.findText(this, text) != null }

    @Test
    fun anOrderPaidWithAlipayIsHandedToItsSdkAndStaysUnpaid() {
        PaywebState.reset()
        val user = AppRunner.signIn().id.toString()
        ActivityNavigator.startMembership(Robolectric.buildActivity(Activity::class.java).setup().get(), 3, "test")
        val screen = SocialScreens.start(AppRunner.nextStarted()!!)
        assertTrue(AppRunner.visibleTexts(screen).toString(), screen.shows("18.00") && screen.shows("168.00"))
        assertTrue(screen.shows("Comet Membership") && screen.shows("Claps"))  // club 3's one name; the balances' labels
        (AppRunner.findText(screen, "168.00")!!.parent.parent as android.view.View).performClick()  // the good's card
        screen.findViewById<android.view.View>(R.id.card_btn).performClick()
        assertTrue(AppRunner.idleUntil { screen.findViewById<android.view.View>(R.id.subtitle_text)?.isShown == true })
        // The pay page shows the price as the membership page does.
        assertEquals("168.00", screen.findViewById<TextView>(R.id.forgot_text).text.toString())
        screen.findViewById<android.view.View>(R.id.email_layout).performClick()  // Alipay
        screen.findViewById<android.view.View>(R.id.subtitle_text).performClick()
        assertTrue(AppRunner.idleUntil { PaywebState.orders.isNotEmpty() })
        val order = PaywebState.orders.values.single()
        assertEquals(listOf(user, 2, "1"), listOf(order.user, order.goodsId, order.channel))
        // Alipay's SDK is handed the order string, with the order's number and price.
        assertTrue(AppRunner.idleUntil { ShadowLog.getLogsForTag("PayTask").any { "payV2" in it.msg && "out_trade_no%22%3A%22${order.id}%22" in it.msg && "total_amount%22%3A%22168.00" in it.msg } })
        assertFalse(order.paid)
        assertNull(AppRunner.findText(screen, screen.getString(R.string.pay_result_with_succeed)))
    }

    @Test
    fun theCardShowsTheClubsPictureAndItsRights() {
        AppRunner.signIn()
        ActivityNavigator.startMembership(Robolectric.buildActivity(Activity::class.java).setup().get(), 3, "test")
        val screen = SocialScreens.start(AppRunner.nextStarted()!!)
        // Club 3's rights, as the server keeps them, under a card that shows the club's picture.
        assertTrue(AppRunner.visibleTexts(screen).toString(), screen.shows("The club's chat room with Cass and Cole"))
        assertTrue(AppRunner.idleUntil { screen.findViewById<ImageView>(R.id.membership_card_img).drawable is BitmapDrawable })
    }

    @Test
    fun overseasTheStoreOffersNoProductsAndNothingIsBought() {
        PaywebState.reset()
        AppRunner.signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = SocialScreens.start(Intent(app, MembershipActivity::class.java)
            .putExtra("club_id", 3).putExtra("source", "test").putExtra("is_aboard", true))
        assertTrue(AppRunner.idleUntil { (screen as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.any { it is AboardMembershipFragment } })
        // The goods keep the server's prices: the store, unavailable, prices none of them.
        assertTrue(AppRunner.visibleTexts(screen).toString(), screen.shows("18.00") && screen.shows("168.00"))
        assertFalse(WaClubApp.get().billingClient.isReady)

        (AppRunner.findText(screen, "168.00")!!.parent.parent as android.view.View).performClick()  // the good's card
        screen.findViewById<android.view.View>(R.id.card_btn).performClick()
        assertNull(AppRunner.nextStarted(1000))
        assertTrue(PaywebState.orders.isEmpty())
        assertNull(AppRunner.findText(screen, screen.getString(R.string.pay_result_with_succeed)))
    }
}
