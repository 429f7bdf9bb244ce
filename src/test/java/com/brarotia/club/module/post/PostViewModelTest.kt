package com.brarotia.club.module.post

import app.message.MessageRepository
import app.moment.repository.MomentMediaRepository
import com.brarotia.club.module.club.ClubTestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import stubs.server.LoginStore
import stubs.server.MomentRec

/** Jobs 91 and 94: a signed-in member posts a moment, and edits a moment of their own; an empty one is refused. */
@RunWith(RobolectricTestRunner::class)
class PostViewModelTest {
    private val env = ClubTestServer()
    private val viewModel = PostViewModel(MomentMediaRepository(env.apiFactory, env.signer),
        MessageRepository(env.apiFactory, env.signer))

    init {
        LoginStore.sessions.getOrPut(ClubTestServer.USER) { LoginStore.create("poster") }
        viewModel.mediaType.observeForever {}  // as the post fragment observes it
    }

    @After
    fun tearDown() = env.stop()

    @Test
    fun postsMoment() {
        val before = ClubState.moments.size
        viewModel.text.value = "Sunset at the show"
        var finished = 0
        viewModel.postConversationPreText({}, { finished++ })
        env.await { finished == 2 }  // once on sending, once when the create request is answered
        assertEquals(before + 1, ClubState.moments.size)
        assertEquals("Sunset at the show", ClubState.moments.last().text)
    }

    @Test
    fun editsOwnMomentAndRefusesEmptyPost() {
        val me = LoginStore.sessions.getValue(ClubTestServer.USER)
        val mine = MomentRec(ClubState.ids.incrementAndGet(), 1, ClubTestServer.USER, me.id, me.name, "First words", 0,
            emptyList(), System.currentTimeMillis() / 1000).also { ClubState.moments += it }
        val count = ClubState.moments.size

        viewModel.setupArguments(mine.id, "Second thoughts", 0, null, null)
        viewModel.postConversationPreText({}, {})
        env.await { mine.text == "Second thoughts" }

        // An empty new moment is refused: nothing is added.
        val empty = PostViewModel(MomentMediaRepository(env.apiFactory, env.signer), MessageRepository(env.apiFactory, env.signer))
        var finished = 0
        empty.postConversationPreText({}, { finished++ })
        env.await { finished == 2 }  // once on sending, once when the create request is answered
        assertEquals(count, ClubState.moments.size)
    }
}
