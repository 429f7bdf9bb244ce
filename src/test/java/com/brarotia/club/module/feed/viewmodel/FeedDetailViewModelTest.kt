package com.brarotia.club.module.feed.viewmodel

import app.data2.CommentRepository
import app.data2.TopicActionRepository
import app.inject.CollectRepository
import app.util.AppConfig
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.club.application.AppRunner
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.club.module.feed.event.ENTRANCE_TYPE
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import feed.api.FeedRemoteSource
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.HomeEndpoints
import stubs.server.HomeState

/** The feed viewer opened from home loads the next page by cursor, and likes and collects reach the server. */
@RunWith(RobolectricTestRunner::class)
class FeedDetailViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pagesFromHomeAndLikesAndCollects() {
        // The HomeState is kept as state, so the checks read the same feed objects that the
        // endpoints change.
        val state = HomeState().also { HomeEndpoints.state = it }
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val signer = ParamSigner()
        val userRepo = UserRepo(app, api, WaClubDatabase.getDatabase(app)!!.userDao(), SkManager(), AccessTokenManager(), signer)
        // All four repositories share the one api and signer.
        val vm = FeedDetailViewModelFactory.newFeedDetailViewModel(userRepo, FeedRemoteSource(api, signer),
            TopicActionRepository(api, signer), CollectRepository(api, signer), CommentRepository(api, signer))
        // As the home page hands the viewer on after its first page (FeedsDataEvent).
        vm.entranceType = ENTRANCE_TYPE.HOME
        // With cursor "5" the next page is expected to hold ids 106 to 110, checked below.
        vm.nextCursor = "5"
        vm.hasNext = true

        vm.preloadFeedData { }
        assertTrue(AppRunner.idleUntil { vm.feedItemsLiveData.value?.map { it.id } == (106..110).toList() })
        val feed = state.feeds.first { it.id == 106 }
        val item = vm.feedItemsLiveData.value!!.first()
        // The second argument is the item's current liked state: false here, so feed 106 goes from
        // 6 likes to 7; passing true next takes it back to 6.
        vm.exchangeFeedLike(item, item.likedByMe)
        assertTrue(AppRunner.idleUntil { feed.liked && feed.likes == 7 })
        vm.exchangeFeedLike(item, true)
        assertTrue(AppRunner.idleUntil { !feed.liked && feed.likes == 6 })
        vm.exchangeFeedCollect(item, item.collectedByMe)
        assertTrue(AppRunner.idleUntil { feed.collected })
    }
}
