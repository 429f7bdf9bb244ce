/*
 * Tests MomentDetailViewModel directly against ClubTestServer, with each repository built from the
 * same api factory and signer. Before each test the user joins the first seeded moment's club, and
 * the moment is loaded through reload, which chains fetchMomentData into
 * fetchRecommendCommentData. reload waits on env.await until the comment fetch reports done.
 * Actions are then checked both in DetailStore on the server and in viewModel.items, the rows the
 * view model exposes.
 */
package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.viewModelScope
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
import comment.model.ReplyItem
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import stubs.server.DetailStore
import stubs.server.LoginStore

/**
 * On a moment's page: a member sees the moment and its comments and likes it; writes,
 * replies to, likes and deletes comments, as MomentDetailFragment calls them.
 */
@RunWith(RobolectricTestRunner::class)
class MomentCommentsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, view model and
     * first-moment reference.
     */
    private val env = ClubTestServer()
    private val api = env.apiFactory
    private val signer = env.signer
    private val viewModel = MomentDetailViewModel(
        env.userRepo, CommentRepository(api, signer), MomentRepository(api, signer), CollectRepository(api, signer),
        TopicActionRepository(api, signer), DetailRepository(api, signer), ClubRepository(api, signer),
        HomeRepository(api, signer), TopicApi(api, signer)
    )
    private val moment = ClubState.moments.first()
    /**
     * Reuses the user already bound to the ClubTestServer.USER session and creates one only if
     * none is there, so me.id is the author the server records.
     */
    private val me = LoginStore.sessions.getOrPut(ClubTestServer.USER) { LoginStore.create("club") }

    @Before
    fun openMoment() {
        // The join map goes from club id to join time in seconds.
        ClubState.joined[ClubTestServer.USER] = mutableMapOf(moment.clubId to System.currentTimeMillis() / 1000)
        viewModel.commentType = 0  // the page's comment_type for a moment
        reload(moment.id)
    }

    /** Loads the moment, then its comments, as MomentDetailFragment.fetchMomentData does after each post. */
    private fun reload(id: Int = viewModel.currentMomentId) {
        var loaded = false
        // The comment fetch starts only from the moment's success callback, and the two failure
        // callbacks are ignored.
        viewModel.fetchMomentData(id, { viewModel.fetchRecommendCommentData(false) { loaded = true } }, {}, {})
        env.await { loaded }
    }

    @After
    fun tearDown() = env.stop()

    /**
     * value!! throws if items were never set.
     */
    private fun comments() = viewModel.items.value!!.filterIsInstance<CommentItem>()
    private fun replies() = viewModel.items.value!!.filterIsInstance<ReplyItem>()

    /** Types [text] and sends it, as the input popup does. */
    private fun comment(text: String): CommentItem {
        viewModel.commentDraftLive.value = text
        var sent = false
        viewModel.createComment({ sent = true }, {}, {})
        env.await { sent }
        // Reloads so the list holds the new comment as fetched from the server.
        reload()
        // Throws if the sent comment is not among the fetched comments.
        return comments().first { it.text == text }
    }

    @Test
    fun aMemberSeesTheMomentWithItsCommentsAndLikesIt() {
        kotlinx.coroutines.runBlocking { CommentRepository(api, signer).postComment(moment.id.toString(), "0", "First!") }
        reload(moment.id)
        assertEquals(moment.text, (viewModel.items.value!!.first() as DetailUserHeaderBean).text)
        assertEquals(listOf("First!"), comments().map { it.text })

        viewModel.onFollowChanged(moment.id)
        env.await { viewModel.loading.value == true }
        assertEquals(1, viewModel.followLive.value)
        assertTrue(moment.likes.isNotEmpty())
    }

    @Test
    fun aCommentIsPostedAndShown() {
        val shown = comment("Nice moment")
        val stored = DetailStore.comments.single()
        assertEquals(listOf("Nice moment", "0", moment.id, me.id),
            listOf(stored.text, stored.targetType, stored.targetId, stored.userId))
        assertEquals(stored.id, shown.id)
    }

    @Test
    fun aReplyGoesUnderItsComment() {
        val parent = comment("Question")
        // "Reply" in the comment's menu (ApplyBeanToViewModelAction) aims the input at the comment.
        viewModel.replyToCommentIdLive.value = parent.id
        viewModel.replyToUserIdLive.value = 0
        viewModel.replyToUserNameLive.value = parent.userName
        viewModel.commentDraftLive.value = "Answer"
        assertTrue(viewModel.hasReplyTarget())
        var sent = false
        viewModel.createReplyComment({ sent = true }, {}, parent.id, false)
        env.await { sent }
        reload()
        assertEquals(parent.id, DetailStore.replies.single().commentId)
        val rows = viewModel.items.value!!
        // The reply row comes directly after its parent comment in the list.
        assertEquals(rows.indexOf(comments().single()) + 1, rows.indexOf(replies().single()))
    }

    @Test
    fun aCommentIsLikedAndUnliked() {
        val c = comment("Like me")
        viewModel.likeComment(c.id)
        env.await { comments().single().likedByMe }
        assertEquals(1, comments().single().likeCount)
        // The like is stored on the server under the signed-in user's id.
        assertEquals(setOf(me.id), DetailStore.comments.single().likes)

        viewModel.unlikeComment(c.id)
        env.await { !comments().single().likedByMe }
        assertTrue(DetailStore.comments.single().likes.isEmpty())
    }

    @Test
    fun onlyItsAuthorDeletesAComment() {
        val other = LoginStore.create("other")
        // The fixed id 9001 lets the test try to delete another user's comment.
        DetailStore.comments += stubs.server.CommentRec(9001, other.id, "Not yours", "0", moment.id)
        val mine = comment("Oops")
        viewModel.deleteComment(mine.id)
        env.await { comments().none { it.id == mine.id } }
        env.await { DetailStore.comments.none { it.id == mine.id } }

        viewModel.deleteComment(9001)
        // A refused delete changes nothing that can be waited for, so this waits until the view
        // model's coroutines have all finished.
        env.await { viewModel.viewModelScope.coroutineContext.job.children.none() }
        assertEquals(listOf("Not yours"), DetailStore.comments.map { it.text })
        assertEquals(listOf("Not yours"), comments().map { it.text })
    }
}
