package com.brarotia.club.module.profile

import android.content.Intent
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ClubState
import stubs.server.LoginStore

/** Job 74: an artist's profile, opened as ActivityNavigator.startArtistProfile opens it. */
@RunWith(RobolectricTestRunner::class)
class ArtistProfileScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private var me = 0

    @Before
    fun signIn() {
        ClubState.reset()
        me = AppRunner.signIn("Dora").id
    }

    @After
    fun signOut() { AppRunner.signOut() }

    private fun open(artistId: Int) = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), ArtistProfileActivity::class.java)
        .putExtra("PARAM_ARTIST_ID", artistId).putExtra("PARAM_SOURCE", "test"))

    @Test
    fun theProfileShowsTheArtistsBioAndFeedTab() {
        val screen = open(100)
        assertTrue(ClubScreens.shows(screen, "Aurora sings and writes songs."))
        assertTrue(ClubScreens.shows(screen, "Feed"))
    }

    @Test
    fun followingTheArtistReachesTheServer() {
        val screen = open(100)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Follow") != null })
        screen.findViewById<android.view.View>(R.id.artist_follow).performClick()
        assertTrue(AppRunner.idleUntil { ClubState.follows.any { (k, v) -> LoginStore.sessions[k]?.id == me && 100 in v } })
        assertTrue(AppRunner.findText(screen, "Following") != null)
    }
}
