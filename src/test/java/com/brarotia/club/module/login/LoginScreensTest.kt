package com.brarotia.club.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.Tencent
import com.tuo.customview.VerificationCodeView
import event.LoginSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LoginStore

/** The login pages as the user goes through them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun pointApp() { AppRunner.pointApp() }
    }

    /**
     * A getter, so each use calls WaClubApp.get() again rather than keeping the instance from
     * construction time.
     */
    private val app get() = WaClubApp.get()
    /**
     * Filled by openLogin and by tests that reach LoginActivity another way; tearDown only clears
     * the activities listed here.
     */
    private val screens = ArrayList<Activity>()

    /** The login view models stay on the event bus until their activity's store is cleared. */
    @After
    fun tearDown() {
        // The cast assumes every listed screen is a ComponentActivity. Signing out comes after the
        // stores are cleared.
        screens.forEach { (it as ComponentActivity).viewModelStore.clear() }
        AppRunner.signOut()
    }

    /** LoginActivity with the extras that ActivityNavigator.startLogin gives it. */
    private fun openLogin(webLogin: Boolean = false, kickOut: Boolean = false): Activity = AppRunner.start(
        Intent(app, LoginActivity::class.java).putExtra("is_kick_out", kickOut).putExtra("web_login", webLogin)
    ).also { screens += it }

    /**
     * The navigation host inside single_container; its controller's current destination is the
     * page the login flow shows.
     */
    private fun host(screen: Activity) =
        (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment

    /**
     * Null while the controller has no current destination.
     */
    private fun page(screen: Activity) = host(screen).navController.currentDestination?.id

    /** Waits for the page [id] to be shown: its fragment resumed, with its views up. */
    private fun awaitPage(screen: Activity, id: Int) {
        // The assertion message is the page's resource entry name, so a time-out names the page
        // that never came. Matching the destination id alone is not enough: the fragment must also
        // be resumed before its views can be found and clicked.
        assertTrue(screen.resources.getResourceEntryName(id), AppRunner.idleUntil {
            page(screen) == id && host(screen).childFragmentManager.primaryNavigationFragment?.isResumed == true
        })
    }

    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    /**
     * Blocks on the IO dispatcher while the DAO reads the current user. Null means no user is
     * stored, which the tests treat as signed out.
     */
    private fun storedUserId() = runBlocking(Dispatchers.IO) { app.userRepo!!.userDao.getCurrent()?.id }

    /** The code that the server stand-in texted to [phone]. */
    private fun sms(phone: String, country: String = "86"): String {
        assertTrue(AppRunner.idleUntil { LoginStore.smsInbox[LoginStore.key(country, phone)] != null })
        return LoginStore.smsInbox[LoginStore.key(country, phone)]!!.code
    }

    /** From the login page: agree, choose the phone login, type [phone] and go on to the code page. */
    private fun askCode(screen: Activity, phone: String): String {
        // The agreement box is ticked first; without it the phone login button does not move on,
        // as the refusal test shows.
        click(screen, R.id.agree_check_box)
        click(screen, R.id.phone_login_layout)
        awaitPage(screen, R.id.page_login_number)
        screen.findViewById<EditText>(R.id.login_number_input_content).setText(phone)
        click(screen, R.id.login_number_next)
        awaitPage(screen, R.id.page_login_verification)
        // The returned code is the real one; callers type it or type a deliberately different one.
        return sms(phone)
    }

    /**
     * Text goes into the code view's inner EditText, as typing would.
     */
    private fun typeCode(screen: Activity, code: String) =
        screen.findViewById<VerificationCodeView>(R.id.code_view).editText.setText(code)

    private fun assertHomeOpened(screen: Activity) {
        // Home counts as opened only when the next started intent names HomeActivity and the login
        // screen is finishing.
        assertEquals(HomeActivity::class.java.name, AppRunner.nextStarted()?.component?.className)
        assertTrue(screen.isFinishing)
    }

    /** Taps the QQ button and answers as QQ would for [openId]. */
    private fun qqLogin(screen: Activity, openId: String) {
        click(screen, R.id.agree_check_box)
        click(screen, R.id.logo_icon)
        // The for-result request is taken before the result is delivered, because receiveResult
        // needs the same intent to route the answer back.
        val ask = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Tencent.ACTION_LOGIN, AppRunner.nextStarted()?.action)
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK,
            Intent().putExtra("access_token", "qq-token").putExtra("openid", openId))
    }

    @Test
    fun phoneAndSmsCodeLogInFromTheStartAndOpenHome() {
        // The account already owns this phone, so a correct code logs in rather than leading to
        // the register page.
        val account = LoginStore.create("Lee").apply { phone = LoginStore.key("86", "13700000001") }
        // Starts from the launcher and follows the started activities until one is a
        // LoginActivity, passing acceptAgreement as the step action.
        val login = AppRunner.follow(AppRunner.launcher(), stop = { it is LoginActivity }, act = AppRunner::acceptAgreement)
        screens += login
        typeCode(login, askCode(login, "13700000001"))
        assertHomeOpened(login)
        assertEquals(account.id, storedUserId())
    }

    @Test
    fun noAgreementABadNumberAWrongCodeAndABannedAccountAreRefused() {
        val account = LoginStore.create("Kim").apply { phone = LoginStore.key("86", "13700000002") }
        val login = openLogin()
        click(login, R.id.phone_login_layout)
        // The condition is never true, so this simply idles for the whole time-out, giving any
        // wrong navigation a chance to happen before the page is checked.
        AppRunner.idleUntil(200) { false }
        assertEquals(R.id.page_login, page(login))
        click(login, R.id.agree_check_box)
        click(login, R.id.phone_login_layout)
        awaitPage(login, R.id.page_login_number)
        // Four digits are refused on the spot: an error hint appears and the page does not change.
        login.findViewById<EditText>(R.id.login_number_input_content).setText("1234")
        click(login, R.id.login_number_next)
        assertEquals(login.getString(R.string.number_format_error), login.findViewById<TextView>(R.id.input_error_hint).text.toString())
        assertEquals(R.id.page_login_number, page(login))

        login.findViewById<EditText>(R.id.login_number_input_content).setText("13700000002")
        click(login, R.id.login_number_next)
        awaitPage(login, R.id.page_login_verification)
        val code = sms("13700000002")
        // Types a code sure to differ from the real one: for a real code of 000000 it types
        // 111111, otherwise 000000.
        typeCode(login, if (code == "000000") "111111" else "000000")
        val hint = login.findViewById<TextView>(R.id.hint_text)
        assertTrue(AppRunner.idleUntil { hint.text.isNotEmpty() })
        assertEquals("验证码错误或已过期", hint.text.toString())
        // After the refusal the code view is emptied, so the next entry starts from blank.
        assertEquals("", login.findViewById<VerificationCodeView>(R.id.code_view).inputContent)
        assertNull(storedUserId())
        // Nothing is started within 300, so a wrong code opens no Home.
        assertNull(AppRunner.nextStarted(300))

        account.banned = true
        typeCode(login, code)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(login, login.getString(R.string.account_ban_hint)) != null })
        assertNull(storedUserId())
    }

    @Test
    fun aKickedOutUserReachesLoginSignedOut() {
        // A stored user exists first, so the wait below proves the kick-out extra removed it.
        AppRunner.signIn("Kay")
        openLogin(kickOut = true)
        assertTrue(AppRunner.idleUntil { storedUserId() == null })
    }

    @Test
    fun aNewNumberRegistersOnTheRegisterPage() {
        val login = openLogin()
        typeCode(login, askCode(login, "13700000003"))
        awaitPage(login, R.id.page_login_register)
        click(login, R.id.login_register_next)
        assertHomeOpened(login)
        assertEquals(LoginStore.byPhone("86", "13700000003")!!.id, storedUserId())
    }

    @Test
    fun backFromTheRegisterPageStaysOnTheCodePage() {
        val login = openLogin()
        typeCode(login, askCode(login, "13700000008"))
        awaitPage(login, R.id.page_login_register)
        (login as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        awaitPage(login, R.id.page_login_verification)
        // Idling another 1000 with no condition shows the back press does not bounce forward to
        // the register page again.
        AppRunner.idleUntil(1000) { false }
        assertEquals(R.id.page_login_verification, page(login))
    }

    @Test
    fun weChatIsNotInstalledSoOnlyItsAnswerSignsIn() {
        val login = openLogin()
        click(login, R.id.agree_check_box)
        click(login, R.id.qq_layout)
        // Nothing is started within 300 and the page stays on login, so no request is sent out to
        // WeChat.
        assertNull(AppRunner.nextStarted(300))
        assertEquals(R.id.page_login, page(login))

        // WeChat's answer to the auth request, as WeChat hands it to the app's entry activity.
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        // The SendAuth response is written into a bundle as the SDK serialises it.
        val resp = Bundle().also { SendAuth.Resp().apply { code = "wx-code"; state = "none" }.toBundle(it) }
        // The extras imitate a message from the WeChat package. The checksum is computed by
        // WxChecksum from the content, SDK version 1 and package name, matching what the entry
        // activity checks.
        val answer = Intent(app, WXEntryActivity::class.java).putExtras(resp)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, 1, "com.tencent.mm")).putExtra("_wxapi_command_type", 1)
        // The entry activity handles the answer and finishes at once.
        assertTrue(AppRunner.start(answer).isFinishing)
        awaitPage(login, R.id.page_login_other_platform)
        assertEquals(LoginStore.byPlatform("1:wx-code")!!.id, storedUserId())
    }

    @Test
    fun qqLoginOfANewUserShowsTheBindPhonePage() {
        val login = openLogin()
        qqLogin(login, "qq-1")
        awaitPage(login, R.id.page_login_other_platform)
        val account = LoginStore.byPlatform("2:qq-1")!!
        assertEquals(account.name, login.findViewById<TextView>(R.id.login_other_platform_name).text.toString())
        // Even before binding a phone, the new QQ account is already stored as the current user.
        assertEquals(account.id, storedUserId())
    }

    @Test
    fun weiboLoginOfAKnownAccountOpensHome() {
        // The account is already linked to "3:wb-1", so the weibo answer for uid wb-1 logs in and
        // goes straight to Home.
        val account = LoginStore.create("Wu").apply { platforms += "3:wb-1" }
        val login = openLogin()
        click(login, R.id.agree_check_box)
        click(login, R.id.back_icon)
        val ask = shadowOf(login).nextStartedActivityForResult
        // The for-result request is also what AppRunner reports as the next started intent.
        assertEquals(ask.intent, AppRunner.nextStarted())
        shadowOf(login).receiveResult(ask.intent, Activity.RESULT_OK,
            Intent().putExtra("access_token", "wb-token").putExtra("uid", "wb-1").putExtra("expires_in", "3600"))
        assertHomeOpened(login)
        assertEquals(account.id, storedUserId())
    }

    @Test
    fun aThirdPartyAccountBindsAPhoneAfterAWrongCodeIsRefused() {
        val login = openLogin()
        qqLogin(login, "qq-2")
        awaitPage(login, R.id.page_login_other_platform)
        login.findViewById<EditText>(R.id.login_number_input_content).setText("13700000005")
        click(login, R.id.login_other_platform_next)
        awaitPage(login, R.id.page_login_verification)
        val code = sms("13700000005")
        typeCode(login, if (code == "000000") "111111" else "000000")
        val hint = login.findViewById<TextView>(R.id.hint_text)
        assertTrue(AppRunner.idleUntil { hint.text.isNotEmpty() })
        assertNull(LoginStore.byPlatform("2:qq-2")!!.phone)
        typeCode(login, code)
        assertHomeOpened(login)
        assertEquals(LoginStore.key("86", "13700000005"), LoginStore.byPlatform("2:qq-2")!!.phone)
    }

    @Test
    fun anAccountInItsCoolingOffPeriodIsReactivated() {
        // A phone login of an account flagged unregistering is routed to the reactivation page,
        // not Home.
        val account = LoginStore.create("Ode").apply { phone = LoginStore.key("86", "13700000006"); unregistering = true }
        val login = openLogin()
        typeCode(login, askCode(login, "13700000006"))
        awaitPage(login, R.id.page_active_unregister)
        assertEquals("账号处于注销冷静期，重新激活后可继续使用", login.findViewById<TextView>(R.id.active_account_hint).text.toString())
        // The reactivation page reuses the login_register_next button id.
        click(login, R.id.login_register_next)
        assertHomeOpened(login)
        assertFalse(account.unregistering)
        assertEquals(account.id, storedUserId())
    }

    /**
     * Collects each LoginSuccessEvent posted on the bus while it is registered.
     */
    class Events {
        val got = ArrayList<LoginSuccessEvent>()
        @Subscribe fun on(event: LoginSuccessEvent) { got += event }
    }

    @Test
    fun aLoginAskedForByAWebPageTellsThePageInsteadOfOpeningHome() {
        val account = LoginStore.create("Web").apply { phone = LoginStore.key("86", "13700000007") }
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            val login = openLogin(webLogin = true)
            typeCode(login, askCode(login, "13700000007"))
            // With web_login set, a successful login posts the event and finishes instead of
            // starting Home.
            assertTrue(AppRunner.idleUntil { events.got.isNotEmpty() })
            assertTrue(login.isFinishing)
            assertNull(AppRunner.nextStarted(300))
            assertEquals(account.id, storedUserId())
        } finally {
            // Unregistered in finally, so a failed assertion cannot leave the subscriber on the
            // default bus for later tests.
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun aChosenAreaCodeFillsThePhonePage() {
        val login = openLogin()
        click(login, R.id.agree_check_box)
        click(login, R.id.phone_login_layout)
        awaitPage(login, R.id.page_login_number)
        click(login, R.id.login_number_input_begin)
        // Starts the area picker from the intent the area-code button started.
        val areas = AppRunner.start(AppRunner.nextStarted()!!)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(areas, "澳大利亚") != null })
        (AppRunner.findText(areas, "澳大利亚")!!.parent as View).performClick()
        assertTrue(areas.isFinishing)
        // The chosen area's +61 prefix shows on the number page once the picker has finished.
        assertTrue(AppRunner.idleUntil { login.findViewById<TextView>(R.id.login_number_input_begin).text.toString() == "+61" })
        login.findViewById<EditText>(R.id.login_number_input_content).setText("61234567")
        click(login, R.id.login_number_next)
        // The code is filed under country 61, so the chosen area code travelled with the number.
        assertNotNull(sms("61234567", country = "61"))
    }
}
