package com.brarotia.club.module.topic

import app.moment.repository.MomentMediaRepository
import artists.TopicApi
import com.brarotia.club.module.club.ClubTestServer
import com.brarotia.club.module.topic.response.CreateTopicContentBean
import com.brarotia.club.module.topic.response.TopicContentGiftBean
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.CreateTopicViewModel
import com.brarotia.club.module.topic.viewmodel.PublishTopicViewModel
import com.brarotia.club.module.topic.viewmodel.TopicContentGiftViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import stubs.server.LoginStore
import stubs.server.PostState

/** Jobs 98, 99 and 100: create a topic, publish a post under it, and get the post's gift. */
@RunWith(RobolectricTestRunner::class)
class TopicPublishTest {
    private val env = ClubTestServer()
    private val topicApi = TopicApi(env.apiFactory, env.signer)
    private val uploads = MomentMediaRepository(env.apiFactory, env.signer)

    init {
        LoginStore.sessions.getOrPut(ClubTestServer.USER) { LoginStore.create("poster") }
        PostState.reset()
    }

    @After
    fun tearDown() = env.stop()

    @Test
    fun createsTopicWithCover() {
        val viewModel = CreateTopicViewModel(topicApi, uploads)
        viewModel.topicName.value = "Road trip"
        viewModel.topicDescription.value = "Songs for the road"
        var result: Boolean? = null
        viewModel.createTopic(emptyList()) { ok, _ -> result = ok }
        env.await { result != null }
        assertEquals(true, result)
        assertEquals(listOf("Road trip"), PostState.topics.map { it.name })
    }

    @Test
    fun publishesTopicPostAndGetsItsGift() {
        val topic = kotlinx.coroutines.runBlocking { topicApi.createTopic("Road trip", "", "", listOf(1)) }.content!!
        val label = TopicLabelBean(topic.id, topic.name).apply { clubId = 1 }
        var posted: CreateTopicContentBean? = null
        PublishTopicViewModel(topicApi, uploads).createTopicContent(emptyList(), listOf(label), "On the way", null) { ok, bean ->
            if (ok) posted = bean
        }
        env.await { posted != null }
        assertTrue(ClubState.moments.any { it.id == posted!!.id && it.text == "On the way" && it.clubId == 1 })

        var gift: TopicContentGiftBean? = null
        TopicContentGiftViewModel(topicApi).topicContentGift(posted!!.id) { gift = it }
        env.await { gift != null }
        assertEquals("Thank-you card", gift!!.name)
    }
}
