/*
 * Builds ArtistProfileViewModel over repositories that talk to a ClubTestServer, then checks
 * fetching and following through its live data. The test waits on server state between steps,
 * because each call's result arrives asynchronously.
 */
package com.brarotia.club.module.profile

import app.artist.member.ArtistMemberRepository
import club.zalvovel.ClubFeedRepository
import com.brarotia.club.module.club.ClubTestServer
import com.brarotia.club.module.profile.viewmodel.ArtistProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState

/** An artist's profile shows the bio and whether the user follows; following reaches the server. */
@RunWith(RobolectricTestRunner::class)
class ArtistProfileViewModelTest {
    /**
     * Each test instance gets its own server, which tearDown stops.
     */
    private val env = ClubTestServer()
    private val viewModel = ArtistProfileViewModel(
        env.userRepo, ClubFeedRepository(env.apiFactory, env.signer), ArtistMemberRepository(env.apiFactory, env.signer)
    )

    @After
    fun tearDown() = env.stop()

    @Test
    fun profileAndFollow() {
        viewModel.fetchArtistDetail(100)
        env.await { viewModel.artistDetail.value != null }
        assertEquals("Aurora sings and writes songs.", viewModel.artistDetail.value!!.artistDesc)
        assertEquals("Aurora", viewModel.artistDetail.value!!.user.name)
        // The !! fails the test if following is still unset when the detail has arrived.
        assertFalse(viewModel.following.value!!)

        viewModel.followArtist(100)
        // Follows are keyed by ClubTestServer.USER; the test waits until the server records artist
        // 100 before fetching again.
        env.await { ClubState.follows[ClubTestServer.USER]?.contains(100) == true }
        // Fetches again and waits for following to turn true, so the flag is checked as the server
        // reports it after the follow.
        viewModel.fetchArtistDetail(100)
        env.await { viewModel.following.value == true }
    }
}
