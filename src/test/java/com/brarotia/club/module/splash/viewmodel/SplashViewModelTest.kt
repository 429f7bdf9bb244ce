/*
 * Checks that the splash view model's fetchSplash stores the server's splash ads, saves the
 * minimum interval and hands back only an ad whose start time has passed. StartState holds what
 * the server returns. The app's repositories are built by hand over one ApiFactory, the
 * DatabaseModule's message dao and a user repo. Answers arrive through the callback on the main
 * looper, so AppRunner.idleUntil waits for them, while the dao is read directly with runBlocking.
 */
package com.brarotia.club.module.splash.viewmodel

import app.component.DatabaseModule
import app.data.HomeRepository
import app.util.AppConfig
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.splash.repo.SplashEntityRepoFactory
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.core.db.SplashEntity
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepoFactory
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.SplashAd
import stubs.server.StartState

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    companion object {
        /**
         * AppRunner.pointApp runs once for the class, before any test builds its ApiFactory.
         */
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @After
    fun tearDown() {
        // StartState is shared static data, so the ads and interval set here are cleared for later
        // tests.
        StartState.reset()
    }

    @Test
    fun fetchReplacesTheStoredAdsTakesTheIntervalAndPicksOnlyAnAdThatHasStarted() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        // Tour started a second ago and ends a day later; Later starts in a day (86,400,000 ms)
        // and ends in two, so only Tour has started.
        val now = System.currentTimeMillis()
        StartState.splashMinIntervalSecond = 90
        StartState.splashAds += SplashAd("Tour", "img/tour.png", 720, 1280, now - 1000, now + 86_400_000, 3, null)
        StartState.splashAds += SplashAd("Later", "img/later.png", 720, 1280, now + 86_400_000, now + 172_800_000, 3, null)
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val dao = DatabaseModule().provideMessageDao(app)
        val users = UserRepoFactory.provideUserRepo(
            app, api, DatabaseModule().provideAccountDao(app), SkManager(), AccessTokenManager(), ParamSigner()
        )
        val model = SplashViewModelFactory.newInstance(
            users, HomeRepository(api, ParamSigner()), SplashEntityRepoFactory.newInstance(dao)
        )

        // Each callback appends, so picked.size counts answers: 1 after the first fetch, 2 after
        // the second.
        val picked = mutableListOf<SplashEntity?>()
        model.fetchSplash { picked += it }
        assertTrue(AppRunner.idleUntil { picked.size == 1 })
        assertEquals("Tour", picked[0]?.name)
        assertEquals(90, DeviceSettings.getSplashIntervalSecond())
        // Both ads are stored, the one not yet started too, so the store holds the server's full
        // list, not only the picked ad.
        assertEquals(setOf("Tour", "Later"), runBlocking { dao.getAllSplashEntities() }!!.map { it.name }.toSet())

        // With no ads on the server, the second fetch must answer null and empty the store, which
        // shows that it replaces the stored list instead of adding to it.
        StartState.splashAds.clear()
        model.fetchSplash { picked += it }
        assertTrue(AppRunner.idleUntil { picked.size == 2 })
        assertNull(picked[1])
        assertEquals(0, runBlocking { dao.getAllSplashEntities() }!!.size)
    }
}
