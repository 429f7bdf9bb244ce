/*
 * Drives the account security page of the setting screen and the unregister code page against the
 * stub LoginStore, editing Account fields directly to set up each case. Verification codes are
 * read from LoginStore.smsInbox, keyed by country code and number joined by a space, and typed
 * into the code view; the tests press no button after that. Results are checked on the Account
 * object (phone, platforms, unregistering) and on the live sessions. accountPage waits for the
 * loading popup to go before returning, so no test taps the page before its bind state has
 * arrived.
 */
package com.brarotia.club.module.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.utils.ActivityNavigator
import com.lxj.xpopup.impl.LoadingPopupView
import com.tuo.customview.VerificationCodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.LoginStore

/** Change the bound phone, unbind WeChat, unregister, through the account screens. */
@RunWith(RobolectricTestRunner::class)
class SettingAccountScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val signOut = SocialScreens.SignOutAndClose()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Types the code last sent to [phone] ("86 139...") into the verification page's code boxes. */
    private fun enterCode(screen: Activity, phone: String) {
        val view = SocialScreens.shown<VerificationCodeView>(screen, R.id.bind_verification_code)
        // Sending is asynchronous, so the test waits for the code to reach the inbox before
        // reading it.
        assertTrue(AppRunner.idleUntil { LoginStore.smsInbox[phone] != null })
        // Filling the view's edit text is how the page receives the code.
        view.editText.setText(LoginStore.smsInbox[phone]!!.code)
    }

    /** The account page once its bind state has come (its loading popup goes then): a tap before that does nothing. */
    private fun accountPage(): Activity = SocialScreens.start(Intent(app, SettingActivity::class.java)).also {
        SocialScreens.shown<View>(it, R.id.setting_account_security).performClick()
        SocialScreens.shown<View>(it, R.id.bind_number_block)
        val content = it.findViewById<ViewGroup>(android.R.id.content)
        // On each poll, scans the content view's children and passes once none of them is a
        // LoadingPopupView.
        assertTrue(AppRunner.idleUntil { (0 until content.childCount).none { i -> content.getChildAt(i) is LoadingPopupView } })
    }

    @Test
    fun bindsAPhoneToAnAccountWithout() {
        val me = AppRunner.signIn("Abe")
        // With no phone, the block's flow asks straight away for a new number, as the steps below
        // show.
        me.phone = null  // as after a third-party sign-in
        val screen = accountPage()
        SocialScreens.shown<View>(screen, R.id.bind_number_block).performClick()
        SocialScreens.shown<EditText>(screen, R.id.bind_number_input_content).setText("13600001111")
        screen.findViewById<View>(R.id.bind_number_next).performClick()
        // The stored phone is the country code, a space, then the number.
        enterCode(screen, "86 13600001111")
        assertTrue(AppRunner.idleUntil { me.phone == "86 13600001111" })
    }

    @Test
    fun changesMyPhone() {
        val me = AppRunner.signIn("Ann")
        val old = me.phone!!
        val screen = accountPage()
        SocialScreens.shown<View>(screen, R.id.bind_number_block).performClick()
        // With a phone already bound, the first "next" sends a code to the old number, which must
        // be verified before a new number can be entered.
        SocialScreens.shown<View>(screen, R.id.bind_number_next).performClick()
        enterCode(screen, old)
        SocialScreens.shown<EditText>(screen, R.id.bind_number_input_content).setText("13700001234")
        screen.findViewById<View>(R.id.bind_number_next).performClick()
        enterCode(screen, "86 13700001234")
        assertTrue(AppRunner.idleUntil { me.phone == "86 13700001234" })
    }

    @Test
    fun unbindsWeChat() {
        val me = AppRunner.signIn("Bea")
        // Adds one bound platform entry; the test then waits for the list to be empty.
        me.platforms.add("1:wx-bea")
        val screen = accountPage()
        SocialScreens.shown<View>(screen, R.id.bind_we_chat_block).performClick()
        // Confirms through the button that shows the done string.
        SocialScreens.tap(screen, app.getString(R.string.done))
        assertTrue(AppRunner.idleUntil { me.platforms.isEmpty() })
    }

    /** Signs [name] in and opens the unregister page's code step, as its "next" button does. */
    private fun unregisterCodePage(name: String): Pair<stubs.server.Account, android.app.Activity> {
        val me = AppRunner.signIn(name)
        // Splits the stored phone at the space into country code and number; the destructuring
        // throws if there are fewer than two parts.
        val (code, number) = me.phone!!.split(' ')
        val screen = SocialScreens.start(SocialScreens.opened { ActivityNavigator.startSettingsBindPreVerification(it, code, number) })
        // This "next" sends the code that the tests then read from the inbox.
        SocialScreens.shown<View>(screen, R.id.bind_number_next).performClick()
        return me to screen
    }

    @Test
    fun unregistersWithTheSmsCode() {
        val (me, screen) = unregisterCodePage("Cal")
        enterCode(screen, me.phone!!)
        assertTrue(AppRunner.idleUntil { me.unregistering })
        assertTrue(AppRunner.idleUntil { screen.isFinishing })
        // Compares by identity: the account must no longer back any session.
        assertFalse(LoginStore.sessions.values.any { it === me })
    }

    /** A wrong code on an account code page shows the server's message in a toast (the page's way) and clears the boxes. */
    @Test
    fun tellsAWrongCode() {
        val (me, screen) = unregisterCodePage("Dan")
        val view = SocialScreens.shown<VerificationCodeView>(screen, R.id.bind_verification_code)
        assertTrue(AppRunner.idleUntil { LoginStore.smsInbox[me.phone!!] != null })
        // The wrong code is entered only after the real one has arrived, so the server has a code
        // to compare against.
        view.editText.setText("000000")
        // Collects the text of every TextView in a view tree, because the toast shows a custom
        // view.
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Waits for the server's wrong-code message in the latest toast.
        assertTrue(AppRunner.idleUntil { "验证码错误或已过期" in texts(ShadowToast.getLatestToast()?.view) })
        assertEquals("", view.editText.text.toString())
        // A wrong code must leave the account not unregistering.
        assertFalse(me.unregistering)
    }
}
