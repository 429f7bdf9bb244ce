/*
 * Tests NotificationRepository against the stub server: the unread count, the first notification
 * page and marking all read. setUp resets the server's home and start state and points the app at
 * a fresh server; tearDown restores the previous base URL so that other tests keep their server.
 */
package app.notification3

import app.util.AppConfig
import cache.CacheManager
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import network.ResponseUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.HomeEndpoints
import stubs.server.HomeState
import stubs.server.StartState
import stubs.server.StubServer

/** The badge's unread count, the notification list and marking all read. */
@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryTest {
    private val server = StubServer()
    private lateinit var repo: NotificationRepository
    private var previousUrl: String? = null

    /**
     * setProperty returns the value it replaced, which tearDown puts back; a fresh HomeState gives
     * each test the same starting notifications.
     */
    @Before
    fun setUp() {
        HomeEndpoints.state = HomeState()
        StartState.reset()
        previousUrl = System.setProperty("club.api.baseUrl", server.start())
        val app = RuntimeEnvironment.getApplication()
        // The cache is initialised before ApiFactory is built.
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        // The network pieces as the app's object graph (config.ConfigHolder) joins them.
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        repo = NotificationRepository(api, ParamSigner())
    }

    @After
    fun tearDown() {
        server.stop()
        // The app's other tests keep the server stand-in that they were pointed at.
        previousUrl?.let { System.setProperty("club.api.baseUrl", it) } ?: System.clearProperty("club.api.baseUrl")
    }

    @Test
    fun markingAllReadClearsTheUnreadCountAndStays() = runBlocking {
        // The fresh state starts with 3 unread notifications.
        assertEquals(3, repo.getUnreadCount().content?.num)
        val page = repo.getNotifications(1).content!!
        // The first page has four notifications, of types 0, 2, 4 and 0 in that order.
        assertEquals(listOf(0, 2, 4, 0), page.objects.map { it!!.type })

        // Marking all read must succeed before the count and flags are read again.
        assertTrue(ResponseUtils.isSuccess(repo.markAllRead()))

        // Both reads come after the mark, so the count of 0 and the read flags show that the
        // change is kept on the server.
        assertEquals(0, repo.getUnreadCount().content?.num)
        assertTrue(repo.getNotifications(1).content!!.objects.all { it!!.is_read })
    }
}
