package com.brarotia.club.module.detail.viewmodel

import app.data.HomeRepository
import app.data.MomentRepository
import app.data2.CommentRepository
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import app.inject.CollectRepository
import artists.TopicApi
import club.ClubRepository
import com.brarotia.club.module.club.ClubTestServer
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import comment.model.CommentItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import stubs.server.LoginStore

/** Jobs 36, 38 and 41: a club member opens a moment's detail, sees its comments, and likes the moment. */
@RunWith(RobolectricTestRunner::class)
class MomentDetailViewModelTest {
    private val env = ClubTestServer()
    private val api = env.apiFactory
    private val signer = env.signer
    private val viewModel = MomentDetailViewModel(
        env.userRepo, CommentRepository(api, signer), MomentRepository(api, signer), CollectRepository(api, signer),
        TopicActionRepository(api, signer), DetailRepository(api, signer), ClubRepository(api, signer),
        HomeRepository(api, signer), TopicApi(api, signer)
    )

    @After
    fun tearDown() = env.stop()

    @Test
    fun memberOpensMomentWithCommentsAndLikesIt() {
        val moment = ClubState.moments.first()
        LoginStore.sessions.getOrPut(ClubTestServer.USER) { LoginStore.create("club") }
        ClubState.joined[ClubTestServer.USER] = mutableMapOf(moment.clubId to System.currentTimeMillis() / 1000)
        kotlinx.coroutines.runBlocking {
            CommentRepository(api, signer).postComment(moment.id.toString(), "0", "First!")
        }

        // The page loads the moment, then its comments, as the detail fragment does.
        var loaded = false
        viewModel.fetchMomentData(moment.id, { viewModel.fetchRecommendCommentData(false) { loaded = true } }, {}, {})
        env.await { loaded }
        val rows = viewModel.items.value!!
        assertEquals(moment.text, (rows.first() as DetailUserHeaderBean).text)
        assertEquals(listOf("First!"), rows.filterIsInstance<CommentItem>().map { it.text })

        viewModel.onFollowChanged(moment.id)
        env.await { viewModel.loading.value == true }
        assertEquals(1, viewModel.followLive.value)
        assertTrue(moment.likes.isNotEmpty())
    }
}
