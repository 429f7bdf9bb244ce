/*
 * Starts a StubServer, points the app's API base URL at it through a system property, and calls
 * UserApi built by ApiFactory, so each request goes through the app's own client. Route handlers
 * record every Request in seen, and the test class registers with EventBus to count LogoutEvents.
 * The property and the sk and token must be set before ApiFactory builds the service; teardown
 * unregisters, stops the server and clears the property so that the next test starts clean. The
 * nickname sent chooses the server's reply.
 */
package network

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.util.AppConfig
import app.util.DeviceInfo
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.core.network.response.ApiErrorResponse
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserApi
import event.LogoutEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signing.ParamSigner
import stubs.server.ApiError
import stubs.server.RawReply
import stubs.server.Request
import stubs.server.StubServer

/** Requests through the app's ApiFactory reach the local server signed, with session and device headers. */
@RunWith(RobolectricTestRunner::class)
class ApiFactoryTest {
    private val server = StubServer()
    /**
     * Requests in arrival order, so the tests can read each one's headers and form.
     */
    private val seen = mutableListOf<Request>()
    private val logouts = mutableListOf<LogoutEvent>()
    private lateinit var api: UserApi

    /**
     * Called by EventBus for each posted LogoutEvent while the instance is registered in setUp.
     */
    @Subscribe
    fun onLogout(event: LogoutEvent) { logouts.add(event) }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        // start returns the server's base URL, which the app reads from this property.
        System.setProperty("club.api.baseUrl", server.start())
        server.route("POST", "api/app/user/userinfo") { req ->
            seen.add(req)
            // "late" throws an API error with code 1012, "broken" returns a raw 502 with an empty
            // JSON body, and any other nickname is echoed back as name.
            when (req.param("nickname")) {
                "late" -> throw ApiError("1012", "session expired")
                "broken" -> RawReply(502, "{}".toByteArray(), "application/json")
                else -> mapOf("name" to req.param("nickname"))
            }
        }
        server.route("GET", "api/app/user/user_detail") { req ->
            seen.add(req)
            // The only reply carrying Set-Cookie, which the cookie test depends on.
            RawReply(200, "{\"status\":\"ok\",\"content\":null}".toByteArray(), "application/json", mapOf("Set-Cookie" to "visit=1; Path=/"))
        }
        // Stored before the factory is built, so requests carry these values as the sk and token
        // headers.
        SkManager().sk = "sk-1"
        AccessTokenManager().accessToken = "token-1"
        api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()).getService(UserApi::class.java)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    @Test
    fun signedRequestCarriesSessionAndDeviceAndSucceeds() = runBlocking {
        val response = api.editUserInfo(ParamSigner().sign(mapOf("nickname" to "Ann", "avatar" to null)))

        assertTrue(ResponseUtils.isSuccess(response))
        assertEquals("Ann", response.content?.name)
        val req = seen.single()
        assertEquals("sk-1", req.header("sk"))
        assertEquals("token-1", req.header("token"))
        assertEquals(DeviceInfo.uuid, req.header("device_id"))
        // A null avatar in the signed map is not sent as a form field.
        assertNull(req.param("avatar"))
        // The signature recomputed over the form the server received, with the app key, must equal
        // the sign field; swapping the nickname to Bob must change it, so the signature covers
        // values and not just keys.
        assertEquals(ParamSigner.signatureOf(req.form, DeviceInfo.appKey), req.param("sign"))
        assertFalse(ParamSigner.signatureOf(req.form + ("nickname" to "Bob"), DeviceInfo.appKey) == req.param("sign"))
    }

    @Test
    fun refusalIsAnErrorResponseAndAnExpiredSessionLogsOut() = runBlocking {
        val response = api.editUserInfo(ParamSigner().sign(mapOf("nickname" to "late")))

        assertTrue(response is ApiErrorResponse)
        assertTrue(ResponseUtils.isError(response))
        assertEquals("1012", response.code)
        assertEquals("session expired", response.msg)
        // Code 1012 leads to exactly one posted LogoutEvent.
        assertEquals(1, logouts.size)
    }

    @Test
    fun httpFailureBecomesAnErrorResponse() = runBlocking {
        val response = api.editUserInfo(ParamSigner().sign(mapOf("nickname" to "broken")))

        assertFalse(ResponseUtils.isSuccess(response))
        // The HTTP status becomes the error code, as a string.
        assertEquals("502", response.code)
    }

    @Test
    fun cookiesSetByTheServerAreSentBack() = runBlocking {
        api.getUserDetail()
        api.getUserDetail()

        // The first request carries no cookie; the second sends back visit=1 from the first reply,
        // without its Path attribute.
        assertNull(seen[0].header("cookie"))
        assertEquals("visit=1", seen[1].header("cookie"))
    }
}
