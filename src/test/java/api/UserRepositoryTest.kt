package api

import app.util.AppConfig
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import network.ResponseUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.LoginStore
import stubs.server.StubServer

/** The login calls of UserRepository against the server stand-in: SMS codes, login, register, third parties. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val server = StubServer()
    private lateinit var repo: UserRepository

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        System.setProperty("club.api.baseUrl", server.start())
        repo = UserRepository(ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()), ParamSigner())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    private fun code(phone: String) = LoginStore.smsInbox["86 $phone"]!!.code

    @Test
    fun phoneCodeLoginRefusesWrongOrUnknownThenRegistersAndLogsIn() = runBlocking {
        assertTrue(ResponseUtils.isSuccess(repo.sendSmsCode("13800000001", "86")))
        val code = code("13800000001")

        val wrong = repo.phoneRegister("13800000001", "86", if (code == "000000") "111111" else "000000")
        assertEquals("1013", wrong.code)
        // an unknown number is sent to registration, and its code stays good for it
        assertEquals("1007", repo.phoneRegister("13800000001", "86", code).code)
        val registered = repo.resetPassword("13800000001", "86", code)
        assertTrue(ResponseUtils.isSuccess(registered))
        assertEquals(true, registered.content?.is_new_user)
        // a code is used once
        assertFalse(ResponseUtils.isSuccess(repo.phoneRegister("13800000001", "86", code)))

        repo.sendSmsCode("13800000001", "86")
        val login = repo.phoneRegister("13800000001", "86", code("13800000001"))
        assertTrue(ResponseUtils.isSuccess(login))
        assertEquals(false, login.content?.is_new_user)
        assertEquals(registered.content?.user_info?.id, login.content?.user_info?.id)
    }

    @Test
    fun thirdPartyLoginIsNewOnceAndAnUnregisteringAccountMustBeReactivated() = runBlocking {
        val first = repo.thirdPartyLogin("2", "qq-token", "openid-7")
        assertEquals(true, first.content?.is_new_user)
        assertEquals(false, repo.thirdPartyLogin("2", "qq-token-2", "openid-7").content?.is_new_user)

        LoginStore.accounts.single().unregistering = true
        assertEquals("1040", repo.thirdPartyLogin("2", "qq-token-3", "openid-7").code)
        val back = repo.bindThirdParty("2", "qq-token-3", "openid-7")
        assertTrue(ResponseUtils.isSuccess(back))
        assertTrue(ResponseUtils.isSuccess(repo.thirdPartyLogin("2", "qq-token-4", "openid-7")))
    }
}
