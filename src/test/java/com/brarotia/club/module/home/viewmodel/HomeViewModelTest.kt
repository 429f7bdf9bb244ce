/*
 * Tests the home and moments view models under Robolectric against the stub server state in
 * HomeEndpoints, StartState and ClubState. Each test builds a view model over repositories that
 * share one ApiFactory and one ParamSigner, triggers a fetch, and then polls AppRunner.idleUntil
 * until its LiveData reaches the expected value. setUp resets the stub state and re-creates the
 * client before every test, and tearDown signs out, so tests do not see one another's data or
 * session.
 */
package com.brarotia.club.module.home.viewmodel

import app.data.HomeRepository
import app.data.MomentRepository
import app.data2.TopicActionRepository
import app.home.converter.HomeClubItem
import app.home.converter.ClubSection
import app.home.converter.HomeFeedBean
import app.inject.CollectRepository
import app.notification3.NotificationRepository
import app.util.AppConfig
import artists.TopicApi
import cache.CacheManager
import club.ClubRepository
import com.brarotia.club.application.AppRunner
import com.blankj.utilcode.util.Utils
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.notification.viewmodel.NotificationViewModel
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import network.ApiFactory
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.ClubState
import stubs.server.HomeEndpoints
import stubs.server.HomeState
import stubs.server.StartState

/** The home tabs against the server stand-in: the home page, feed paging, the badge and the moments tab. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    companion object {
        /**
         * Runs once for the class, before any instance exists, so the app is pointed at the
         * runner's server before setUp builds a client.
         */
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() { AppRunner.signOut() }

    private lateinit var api: ApiFactory
    private val signer = ParamSigner()
    /**
     * Lazy because api is only assigned in setUp; building UserRepo at construction would read the
     * lateinit api before it exists.
     */
    private val userRepo by lazy {
        UserRepo(app, api, WaClubDatabase.getDatabase(app)!!.userDao(), SkManager(), AccessTokenManager(), signer)
    }

    @Before
    fun setUp() {
        // Each test gets a fresh HomeState, so paging always starts again from the first feed
        // page.
        HomeEndpoints.state = HomeState()
        StartState.reset()
        ClubState.reset()
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
    }

    /**
     * Keeps only the feed cards and drops other rows such as the club section; an unset list
     * yields an empty list.
     */
    private fun feedIds(vm: HomeViewModel) = vm.itemsLiveData.value.orEmpty().filterIsInstance<HomeFeedBean>().map { it.feedID }

    @Test
    fun homePageShowsJoinedClubsAndPagesTheFeed() {
        val vm = HomeViewModelFactory.newInstance(HomeRepository(api, signer), ClubRepository(api, signer),
            TopicApi(api, signer), MomentRepository(api, signer), CollectRepository(api, signer),
            TopicActionRepository(api, signer), NotificationRepository(api, signer), userRepo)
        vm.fetchHomePage { }
        // The first page holds five cards, 101 to 105.
        assertTrue(AppRunner.idleUntil { feedIds(vm) == (101..105).toList() })
        val clubs = vm.itemsLiveData.value!!.filterIsInstance<ClubSection>().single().items.map { (it as HomeClubItem).title }
        assertEquals(listOf("Aurora Club", "Nova Club"), clubs)

        // A feed card tapped as the cursor moves on gets the page that the cursor follows.
        var atCursor: List<Int>? = null
        // The observer records the feed at the moment the cursor becomes "10", the cursor that
        // follows the second page.
        vm.nextCursorLiveData.observeForever { if (it == "10") atCursor = feedIds(vm) }
        vm.loadMoreFeedData { }
        assertTrue(AppRunner.idleUntil { feedIds(vm) == (101..110).toList() && atCursor != null })
        // Ten ids mean the second page's cards were already in the list when the cursor changed,
        // so a tap seen with that cursor finds its page.
        assertEquals((101..110).toList(), atCursor)
        var more: Boolean? = null
        vm.loadMoreFeedData { more = it }
        // The third page adds only 111 and 112, for 12 cards, and marks no further page; the
        // callback reports false.
        assertTrue(AppRunner.idleUntil { feedIds(vm).size == 12 && vm.hasNextLiveData.value == false })
        assertEquals(false, more)
    }

    /** The moments tab lists the chosen club's moments, newest first. */
    @Test
    fun momentsTabListsTheChosenClubsMoments() {
        val vm = CommonActionViewModelFactory.newInstance(TopicApi(api, signer), userRepo, MomentRepository(api, signer),
            CollectRepository(api, signer), TopicActionRepository(api, signer), ClubRepository(api, signer),
            HomeRepository(api, signer))
        var done = false
        vm.fetchMomentData(false, 2) { done = true }
        assertTrue(AppRunner.idleUntil { done && vm.momentListData.value != null })
        // Derives the expected order from the same ClubState the server answers from, newest
        // createTime first.
        val expected = ClubState.moments.filter { it.clubId == 2 }.sortedByDescending { it.createTime }.map { it.id }
        assertEquals(expected, vm.momentListData.value!!.filterIsInstance<MomentBeanInterface>().map { it.momentID })
        // A status code of 0 marks the fetch as successful.
        assertEquals(0, vm.statusCode.value)
    }

    /** The badge shows the signed-in user's unread count and clears once the notifications are read. */
    @Test
    fun badgeShowsTheUnreadCountAndClearsWhenRead() {
        AppRunner.signIn()
        // The empty observer keeps the user info LiveData active, so that its value updates while
        // the test reads it.
        val user = userRepo.getUserInfoLiveData().apply { observeForever { } }
        fun unread() = user.value?.data?.user_info?.unread_count
        val notifications = NotificationRepository(api, signer)
        val vm = HomeViewModelFactory.newInstance(HomeRepository(api, signer), ClubRepository(api, signer),
            TopicApi(api, signer), MomentRepository(api, signer), CollectRepository(api, signer),
            TopicActionRepository(api, signer), notifications, userRepo)
        // Waits for the user info to load before asking for the unread count, which is read back
        // from that same user info.
        assertTrue(AppRunner.idleUntil { user.value?.data != null })
        vm.fetchUnreadNotificationCount()
        assertTrue(AppRunner.idleUntil { unread() == 3 })

        // Shares the notifications repository and userRepo with the home view model; fetching the
        // list is what brings the count from 3 down to 0.
        NotificationViewModel(notifications, userRepo).fetchNotificationData(false) { }
        assertTrue(AppRunner.idleUntil { unread() == 0 })
    }
}
