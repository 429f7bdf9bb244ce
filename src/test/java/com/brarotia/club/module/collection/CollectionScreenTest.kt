package com.brarotia.club.module.collection

import android.content.Intent
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ClubState

/** Job 69: my collections by type (moments, feed), as the profile tab's ActivityNavigator.startCollection opens them. */
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val user = AppRunner.SignedIn("Fern") { ClubState.reset() }
    private val me get() = user.id

    @Test
    fun aCollectedMomentIsListed() {
        ClubState.setCollected(ClubScreens.key(me), ClubState.MOMENT, ClubState.moments.first { it.text == "Nova's moment 2" }.id, true)
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java))
        assertTrue(ClubScreens.shows(screen, "Nova's moment 2"))
    }

    @Test
    fun aCollectedFeedIsListedInItsTab() {
        ClubState.setCollected(ClubScreens.key(me), ClubState.FEED, ClubState.feeds.first { it.text == "Aurora's feed 2" }.id, true)
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java))
        assertTrue(ClubScreens.shows(screen, "Feed"))
        AppRunner.findText(screen, "Feed")!!.performClick()
        assertTrue(AppRunner.idleUntil { com.brarotia.club.module.home.HomeScreenTest.find(screen.window.decorView, "Aurora's feed 2") != null })
    }
}
