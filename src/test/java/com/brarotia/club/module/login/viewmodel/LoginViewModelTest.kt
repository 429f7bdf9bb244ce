package com.brarotia.club.module.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import api.PushSettingRepository
import api.UserRepository
import app.feature.AccountRepository
import app.util.AppConfig
import cache.CacheManager
import club.almetro.QqAuthListener
import com.blankj.utilcode.util.Utils
import com.brarotia.club.application.AppRunner
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.LoginStore

/** The login jobs through LoginViewModel as the graph builds it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var userRepo: UserRepo
    private lateinit var model: LoginViewModel
    private val events = mutableListOf<String>()
    private val store = ViewModelStore()

    @Before
    fun setUp() {
        Utils.init(app)
        // Cache storage lives under the app's files directory in an mmkv folder.
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val signer = ParamSigner()
        userRepo = UserRepo(app, api, WaClubDatabase.getDatabase(app)!!.userDao(), SkManager(), AccessTokenManager(), signer)
        // Removes any user left from an earlier test, so storedUserId starts null.
        runBlocking(Dispatchers.IO) { userRepo.deleteUser() }
        val factory = LoginViewModelFactory.create(
            { UserRepository(api, signer) }, { userRepo }, { AccountRepository(api, signer) },
            { PushSettingRepository(api, signer) })
        // The model is held in store, so store.clear in tearDown clears it. The adapter ignores
        // modelClass and always returns factory.get().
        model = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.get() as T
        })[LoginViewModel::class.java]
        // The listener covers outcomes reached without a direct call, such as a QQ login. Each
        // callback becomes one tag, with the show type kept for reactivation.
        model.setListener(object : LoginViewModel.LoginListener {
            override fun onBanAccount() { events.add("ban") }
            override fun onToast(message: String?) { events.add("toast $message") }
            override fun onBindPhone(message: String?) { events.add("bind") }
            override fun onChooseAccount(showType: Int, message: String?) { events.add("reactivate $showType") }
            override fun onLoginSuccess() { events.add("home") }
        })
    }

    @After
    fun tearDown() {
        store.clear()
        runBlocking(Dispatchers.IO) { userRepo.deleteUser() }
    }

    private fun await(what: String, done: () -> Boolean) {
        // On time-out the message lists every event so far, which shows where the flow went
        // instead.
        if (!AppRunner.idleUntil(done = done)) throw AssertionError("timed out waiting for $what; events $events")
    }

    private fun storedUserId() = runBlocking(Dispatchers.IO) { userRepo.userDao.getCurrent()?.id }

    /** Sends a code to the phone page's number and types it, as the code page does. */
    private fun typeCode(phone: String, wrong: Boolean = false) {
        model.phone.value = phone
        var sent = false
        model.sendSMS({ sent = true }) { events.add("send error $it") }
        await("the SMS") { sent }
        val code = LoginStore.smsInbox["86 $phone"]!!.code
        // The wrong code always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        model.code.value = if (!wrong) code else if (code == "000000") "111111" else "000000"
    }

    /**
     * The callbacks map, in order, to Home, the register page, a refusal with its message,
     * reactivation with its type, and a ban.
     */
    private fun verifyAndLogin() = model.verifyAndLogin(
        { events.add("home") }, { events.add("register") }, { events.add("refused $it") },
        { type, _ -> events.add("reactivate $type") }, { events.add("ban") })

    @Test
    fun phoneCodeLoginRefusesAWrongCodeRegistersThenLogsInAndStoresTheUser() {
        typeCode("13800000002", wrong = true)
        verifyAndLogin()
        await("the refusal") { events.any { it.startsWith("refused") } }
        // A refused code stores no user.
        assertNull(storedUserId())

        typeCode("13800000002")
        verifyAndLogin()
        await("the register page") { "register" in events }
        model.verifyAndRegister { events.add("registered") }
        await("the registration") { "registered" in events }
        val id = LoginStore.byPhone("86", "13800000002")!!.id
        assertEquals(id, storedUserId())

        // Signed out again, so the third login must store the now-registered user on its own.
        runBlocking(Dispatchers.IO) { userRepo.deleteUser() }
        typeCode("13800000002")
        verifyAndLogin()
        await("home") { "home" in events }
        assertEquals(id, storedUserId())
    }

    @Test
    fun qqLoginOfANewUserGoesToBindPhoneAndBindsIt() {
        // Answers as QQ's SDK would. The model learns of it without a direct call, and its
        // listener records bind for a new openid.
        QqAuthListener().onComplete(JSONObject().put("access_token", "qq-token").put("openid", "openid-1"))
        await("the bind page") { "bind" in events }
        val account = LoginStore.byPlatform("2:openid-1")!!
        assertEquals(account.id, storedUserId())

        model.phone.value = "13800000003"
        var sent = false
        model.sendSmsForBind({ sent = true }) { events.add("send error $it") }
        await("the SMS") { sent }
        model.code.value = LoginStore.smsInbox["86 13800000003"]!!.code
        var bound = false
        model.verifySmsForBind({ bound = true }) { events.add("refused $it") }
        await("the binding") { bound }
        assertEquals("86 13800000003", account.phone)
    }

    @Test
    fun anUnregisteringAccountIsReactivatedByPhoneOrByItsPlatform() {
        QqAuthListener().onComplete(JSONObject().put("access_token", "t1").put("openid", "openid-2"))
        await("the first login") { "bind" in events }
        val account = LoginStore.byPlatform("2:openid-2")!!
        account.phone = "86 13800000004"
        // Giving the account a phone and the unregistering flag lets it be reactivated both
        // through QQ and through that phone.
        account.unregistering = true

        QqAuthListener().onComplete(JSONObject().put("access_token", "t2").put("openid", "openid-2"))
        // A platform login reports show type 1; the phone path below reports 0.
        await("the reactivate page") { "reactivate 1" in events }
        model.platformReactivate()
        await("home") { "home" in events }
        assertEquals(false, account.unregistering)

        // The flag is set again so the phone path has something to reactivate.
        account.unregistering = true
        typeCode("13800000004")
        verifyAndLogin()
        await("the phone reactivate page") { "reactivate 0" in events }
        var back = false
        // Only the first callback sets back; the register and refusal callbacks still record
        // events in case the flow goes another way.
        model.phoneReactivate({ back = true }, { events.add("register") }, { events.add("refused $it") }) { _, _ -> }
        await("reactivation") { back }
        assertEquals(false, account.unregistering)
        assertEquals(account.id, storedUserId())
    }
}
