/*
 * Checks MemberViewModel against ClubTestServer, whose repository and user come from the same test
 * environment. Each test sets pageNumber to 2, fetches, and waits on env.await for the LiveData
 * list to fill. The first test follows and unfollows artist 200 and checks both the item's
 * selection and ClubState.follows. The second fetches twice and expects the list not to grow.
 */
package com.brarotia.club.module.member

import app.artist.member.ArtistMemberRepository
import app.picker.option.SelectableOption
import com.brarotia.club.module.club.ClubTestServer
import com.brarotia.club.module.member.viewmodel.MemberViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState

/** A club's artists are listed, and one is followed and unfollowed. */
@RunWith(RobolectricTestRunner::class)
class MemberViewModelTest {
    private val env = ClubTestServer()
    private val viewModel = MemberViewModel(ArtistMemberRepository(env.apiFactory, env.signer), env.userRepo)

    @After
    fun tearDown() = env.stop()

    /**
     * single fails unless exactly one item is listed, so every call also checks that the list
     * holds one artist.
     */
    private fun artist() = viewModel.liveItems.value?.single() as SelectableOption?

    @Test
    fun listFollowAndUnfollow() {
        viewModel.pageNumber = 2
        viewModel.fetchMemberData()
        env.await { artist() != null }
        assertEquals("Nova", artist()!!.value)
        assertFalse(artist()!!.isSelected)

        viewModel.followUser(200)
        env.await { artist()!!.isSelected }
        assertEquals(setOf(200), ClubState.follows[ClubTestServer.USER])

        viewModel.unfollowUser(200)
        env.await { !artist()!!.isSelected }
        assertTrue(ClubState.follows[ClubTestServer.USER]!!.isEmpty())
    }

    /** A fetch again, as when the member page's view is recreated, lists each artist once. */
    @Test
    fun aSecondFetchListsTheArtistsOnce() {
        viewModel.pageNumber = 2
        viewModel.fetchMemberData()
        env.await { artist() != null }
        // Clearing the list makes the next wait depend on the second fetch's own result, not on
        // the first one.
        viewModel.liveItems.value = null
        viewModel.fetchMemberData()
        env.await { viewModel.liveItems.value != null }
        assertEquals(1, viewModel.liveItems.value!!.size)
    }
}
