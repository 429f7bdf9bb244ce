/*
 * Tests the detail and action repositories against the club server: a club moment needs
 * membership, a like shows on the video, and a video's media metadata gives its download size.
 * Ann's session is registered under the server's fixed user key before each test, and the server
 * is stopped after it.
 */
package app.data2

import com.brarotia.club.module.club.ClubTestServer
import kotlinx.coroutines.runBlocking
import network.ResponseUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import stubs.server.LoginStore

/** Moments, videos and their download size through the app's detail and action repositories. */
@RunWith(RobolectricTestRunner::class)
class DetailRepositoryTest {
    private val env = ClubTestServer()
    private val detail = DetailRepository(env.apiFactory, env.signer)
    private val actions = TopicActionRepository(env.apiFactory, env.signer)

    @Before
    fun signIn() { LoginStore.sessions[ClubTestServer.USER] = LoginStore.create("Ann") }

    @After
    fun tearDown() = env.stop()

    @Test
    fun clubMomentOpensOnceTheClubIsJoined() = runBlocking {
        val moment = ClubState.moments.first()
        // Before Ann joins the moment's club, the detail request fails.
        assertFalse(ResponseUtils.isSuccess(detail.getMomentDetail(moment.id)))

        // Joined clubs are stored per user as a map from club id to the join time in seconds;
        // adding the moment's club is enough for the next request to succeed.
        ClubState.joined[ClubTestServer.USER] = mutableMapOf(moment.clubId to System.currentTimeMillis() / 1000)
        val opened = detail.getMomentDetail(moment.id)
        assertTrue(ResponseUtils.isSuccess(opened))
        assertEquals(moment.text, opened.content!!.text)
    }

    @Test
    fun likedVideoShowsAsLikedByMe() = runBlocking {
        val video = ClubState.materials.first { it.kind == ClubState.VIDEO }
        // The video starts out unliked, so the check after the like shows that the like caused the
        // change.
        assertFalse(detail.getShortVideoDetail(video.id).content!!.liked_by_me)

        assertTrue(ResponseUtils.isSuccess(actions.likeMaterialAlt(video.id.toString())))
        assertTrue(detail.getShortVideoDetail(video.id).content!!.liked_by_me)
    }

    @Test
    fun downloadSizeComesFromTheVideosMediaMeta() = runBlocking {
        val video = detail.getShortVideoDetail(ClubState.materials.first { it.kind == ClubState.VIDEO }.id).content!!
        // The metadata is looked up by the ident of the video's media, not by the material id;
        // contentLength above 0 is the size the download uses.
        val meta = detail.getMetaData(video.video!!.ident)
        assertTrue(ResponseUtils.isSuccess(meta))
        assertTrue(meta.content!!.contentLength > 0)
    }
}
