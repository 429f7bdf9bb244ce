package app.data

import app.util.AppConfig
import cache.CacheManager
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import feed.api.FeedRemoteSource
import kotlinx.coroutines.runBlocking
import network.ApiFactory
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
import stubs.server.HomeEndpoints
import stubs.server.HomeState
import stubs.server.StubServer

/** The home page's clubs and lists paging on (jobs 17, 18), a club's moments (25) and the feed viewer's pages (53). */
@RunWith(RobolectricTestRunner::class)
class HomeRepositoryTest {
    private val server = StubServer()
    private lateinit var home: HomeRepository
    private lateinit var moments: MomentRepository
    private lateinit var feeds: FeedRemoteSource

    @Before
    fun setUp() {
        HomeEndpoints.state = HomeState()
        System.setProperty("club.api.baseUrl", server.start())
        val app = RuntimeEnvironment.getApplication()
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        // The network pieces as the app's object graph (config.ConfigHolder) joins them.
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        home = HomeRepository(api, ParamSigner())
        moments = MomentRepository(api, ParamSigner())
        feeds = FeedRemoteSource(api, ParamSigner())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    @Test
    fun homePageShowsTheJoinedClubsAndItsListsPageOn() = runBlocking {
        val page = home.getHomePage().content!!
        assertEquals(listOf("Aurora", "Nebula"), page.clubs.map { it.club_info.name })
        assertEquals(5, page.feedList.objects.size)

        val next = home.getHomeFeed(page.feedList.next_cursor!!).content!!
        assertEquals(106, next.objects.first().id)
        val last = feeds.loadHomeFeed(next.next_cursor).content!!
        assertFalse(last.has_next)
        assertEquals("", last.next_cursor)

        assertEquals(2, home.getPagedItems(1, 2).content!!.results.size)
    }

    @Test
    fun momentsTabListsTheChosenClubsMoments() = runBlocking {
        val first = moments.getMomentList(1, 2).content!!
        assertTrue(first.objects.all { it.club.club_info.id == 2 })
        assertTrue(first.objects.isNotEmpty())
    }
}
