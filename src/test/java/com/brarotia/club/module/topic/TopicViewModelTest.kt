package com.brarotia.club.module.topic

import app.data.HomeRepository
import app.data.MomentRepository
import app.data2.TopicActionRepository
import app.inject.CollectRepository
import artists.TopicApi
import com.brarotia.club.module.club.ClubTestServer
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import stubs.server.LoginStore
import stubs.server.PostState
import stubs.server.TopicRec

/** Job 95: a topic page shows the topic's header and its posts, by heat or newest first. */
@RunWith(RobolectricTestRunner::class)
class TopicViewModelTest {
    private val env = ClubTestServer()
    private val api = env.apiFactory
    private val signer = env.signer

    @After
    fun tearDown() = env.stop()

    @Test
    fun opensTopicWithHotAndNewPosts() {
        LoginStore.sessions.getOrPut(ClubTestServer.USER) { LoginStore.create("reader") }
        PostState.reset()
        val (older, newer) = ClubState.moments.filter { it.clubId == 1 }.sortedBy { it.createTime }.take(2)
        older.likes += "fan"
        val topic = TopicRec(900, 1, "Tour diary", "", "", listOf(1)).apply { contents += listOf(older.id, newer.id) }
        PostState.topics += topic
        val viewModel = TopicViewModel(TopicApi(api, signer), env.userRepo, MomentRepository(api, signer),
            CollectRepository(api, signer), TopicActionRepository(api, signer), HomeRepository(api, signer))

        var name: String? = null
        viewModel.fetchTopicLabelDetail(topic.id) { _, detail -> name = detail?.name }
        env.await { name != null }
        assertEquals("Tour diary", name)

        fun load(ordering: String): List<Int> {
            viewModel.topicIdLive.value = topic.id
            viewModel.orderingLive.value = ordering
            var done = false
            viewModel.fetchTopicSquareData(true) { done = true }
            env.await { done }
            return viewModel.feedData.value!!.filterIsInstance<MomentBeanInterface>().map { it.momentID }
        }
        assertEquals(listOf(older.id, newer.id), load("hot"))
        assertEquals(listOf(newer.id, older.id), load("new"))
    }
}
