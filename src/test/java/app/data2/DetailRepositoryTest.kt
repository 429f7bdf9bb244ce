package app.data2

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
import stubs.server.ClubState
import stubs.server.LoginStore
import stubs.server.StubServer

/** Moments, videos and their download size through the app's detail and action repositories. */
@RunWith(RobolectricTestRunner::class)
class DetailRepositoryTest {
    private val server = StubServer()
    private lateinit var detail: DetailRepository
    private lateinit var actions: TopicActionRepository

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        System.setProperty("club.api.baseUrl", server.start())
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        detail = DetailRepository(api, ParamSigner())
        actions = TopicActionRepository(api, ParamSigner())
        LoginStore.sessions["sk-Ann"] = LoginStore.create("Ann")
        SkManager().sk = "sk-Ann"
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    @Test
    fun clubMomentOpensOnceTheClubIsJoined() = runBlocking {
        val moment = ClubState.moments.first()
        assertFalse(ResponseUtils.isSuccess(detail.getMomentDetail(moment.id)))

        ClubState.joined["sk-Ann"] = mutableMapOf(moment.clubId to System.currentTimeMillis() / 1000)
        val opened = detail.getMomentDetail(moment.id)
        assertTrue(ResponseUtils.isSuccess(opened))
        assertEquals(moment.text, opened.content!!.text)
    }

    @Test
    fun likedVideoShowsAsLikedByMe() = runBlocking {
        val video = ClubState.materials.first { it.kind == ClubState.VIDEO }
        assertFalse(detail.getShortVideoDetail(video.id).content!!.liked_by_me)

        assertTrue(ResponseUtils.isSuccess(actions.report(video.id.toString())))
        assertTrue(detail.getShortVideoDetail(video.id).content!!.liked_by_me)
    }

    @Test
    fun downloadSizeComesFromTheVideosMediaMeta() = runBlocking {
        val video = detail.getShortVideoDetail(ClubState.materials.first { it.kind == ClubState.VIDEO }.id).content!!
        val meta = detail.getMetaData(video.video!!.ident)
        assertTrue(ResponseUtils.isSuccess(meta))
        assertTrue(meta.content!!.contentLength > 0)
    }
}
