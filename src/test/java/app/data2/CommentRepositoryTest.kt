/*
 * Drives the comment and action repositories against the local club server through one moment's
 * lifecycle: post, reply, like, list, and deletion by two users. The session key that SkManager
 * holds decides which user each call acts as, so the order of signIn calls matters.
 */
package app.data2

import com.brarotia.core.network.vo.SkManager
import com.brarotia.club.module.club.ClubTestServer
import comment.model.CommentItem
import comment.model.CommentMapper
import comment.model.ReplyItem
import kotlinx.coroutines.runBlocking
import network.ResponseUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import stubs.server.LoginStore

/** Comments on a moment through the app's comment and action repositories, against the local server. */
@RunWith(RobolectricTestRunner::class)
class CommentRepositoryTest {
    /**
     * The server supplies the ApiFactory and signer that both repositories share; tearDown stops
     * it after each test.
     */
    private val env = ClubTestServer()
    private val comments = CommentRepository(env.apiFactory, env.signer)
    private val actions = TopicActionRepository(env.apiFactory, env.signer)

    @After
    fun tearDown() = env.stop()

    /**
     * getOrPut creates each user's session only once, so signing Ann in again reuses her account;
     * switching users just changes the current session key.
     */
    private fun signIn(name: String) {
        LoginStore.sessions.getOrPut("sk-$name") { LoginStore.create(name) }
        SkManager().sk = "sk-$name"
    }

    @Test
    fun writeReplyLikeListAndDeleteOwnCommentOnly() = runBlocking {
        val moment = ClubState.moments.first().id
        signIn("Ann")
        val posted = comments.postComment(moment.toString(), "0", "Nice")
        assertTrue(ResponseUtils.isSuccess(posted))
        // The new comment's id comes from the post response and is the target of the reply, the
        // like and both delete attempts.
        val commentId = posted.content!!.id
        assertTrue(ResponseUtils.isSuccess(comments.replyToComment(commentId.toString(), "", "Thanks")))
        assertTrue(ResponseUtils.isSuccess(actions.likeCommentAlt(commentId.toString())))

        // mapComments flattens comments and their replies into rows; ["Nice", "Thanks"] shows that
        // the reply comes right after its comment.
        val rows = CommentMapper.mapComments(comments.loadTopicComments(null, moment, 0).content!!.objects)
        assertEquals(listOf("Nice", "Thanks"), rows.map { (it as? CommentItem)?.text ?: (it as ReplyItem).text })
        assertTrue((rows[0] as CommentItem).likedByMe)

        signIn("Bob")
        // Bob is not the author, so his delete is refused; objects still has size 1 because it
        // counts top-level comments only, not the reply.
        assertFalse(ResponseUtils.isSuccess(comments.deleteComment(commentId.toString())))
        assertEquals(1, comments.loadTopicComments(null, moment, 0).content!!.objects.size)

        signIn("Ann")
        // Back as Ann, the author, the delete succeeds and the moment has no comments left.
        assertTrue(ResponseUtils.isSuccess(comments.deleteComment(commentId.toString())))
        assertTrue(comments.loadTopicComments(null, moment, 0).content!!.objects.isEmpty())
    }
}
