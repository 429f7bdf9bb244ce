package com.brarotia.club.module.topic

import artists.TopicApi
import com.brarotia.club.module.club.ClubTestServer
import com.brarotia.club.module.topic.viewmodel.HotDiscussionTopicViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LoginStore
import stubs.server.PostState
import stubs.server.TopicRec

/** Job 96: hot topic discussions are listed hottest first, and a search keeps only the topics that match. */
@RunWith(RobolectricTestRunner::class)
class HotDiscussionTopicViewModelTest {
    private val env = ClubTestServer()

    @After
    fun tearDown() = env.stop()

    @Test
    fun listsHotTopicsAndSearchesThem() {
        LoginStore.sessions.getOrPut(ClubTestServer.USER) { LoginStore.create("reader") }
        PostState.reset()
        PostState.topics += TopicRec(901, 1, "Tour diary", "", "", listOf(1)).apply { views = 3 }
        PostState.topics += TopicRec(902, 1, "New single", "", "", listOf(1)).apply { views = 8 }
        PostState.topics += TopicRec(903, 1, "Tour photos", "", "", listOf(1))
        val viewModel = HotDiscussionTopicViewModel(TopicApi(env.apiFactory, env.signer), env.userRepo)
        viewModel.clubId.value = 1

        fun load(): List<String> {
            var done = false
            viewModel.fetchHotDiscussionTopics(false) { _, _ -> done = true }
            env.await { done }
            return viewModel.topics.value.orEmpty().map { it.name }
        }
        assertEquals(listOf("New single", "Tour diary", "Tour photos"), load())
        viewModel.filterKeyword.value = "Tour"
        assertEquals(listOf("Tour diary", "Tour photos"), load())
    }
}
