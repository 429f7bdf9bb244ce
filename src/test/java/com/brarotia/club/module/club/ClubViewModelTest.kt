/*
 * Drives one ClubViewModel against the stub server through a club's life: the page loads, the user
 * joins, checks in, is refused a second check-in, then quits. Each call reports through a callback
 * or LiveData, so each step is followed by env.await, which runs the looper until that result
 * shows. JUnit builds a new instance per test, so every test starts its own server and the @After
 * step stops it.
 */
package com.brarotia.club.module.club

import androidx.lifecycle.viewModelScope
import club.ClubRepository
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState

/** A club's page loads; the user joins, checks in once a day and quits. */
@RunWith(RobolectricTestRunner::class)
class ClubViewModelTest {
    /**
     * Must be built before the view model: its init resets ClubState, starts the server and stores
     * USER as the session key.
     */
    private val env = ClubTestServer()
    private val viewModel = ClubViewModel(env.userRepo, ClubRepository(env.apiFactory, env.signer)).apply { clubId.value = 1 }

    @After
    fun tearDown() = env.stop()

    @Test
    fun pageJoinCheckInOnceAndQuit() {
        viewModel.fetchPageData()
        env.await { viewModel.clubPage.value != null }
        assertEquals("Aurora Club", viewModel.clubPage.value!!.club_info.club_info.name)
        assertFalse(viewModel.clubPage.value!!.club_info.club_status.joined)

        var joined = false
        viewModel.joinClub { joined = true }
        env.await { joined }
        assertTrue(ClubState.joined[ClubTestServer.USER]!!.containsKey(1))

        val checkIns = mutableListOf<Int>()
        // Packs both numbers into one Int so that one list check covers them; the stub's first
        // check-in gives 11.
        viewModel.checkInClub { days, rank, _ -> checkIns += days * 10 + rank }
        env.await { checkIns.isNotEmpty() }
        assertEquals(listOf(11), checkIns)
        viewModel.checkInClub { days, _, _ -> checkIns += days }
        // A refused check-in never calls back, so this waits until the scope has no running child
        // job instead.
        env.await { viewModel.viewModelScope.coroutineContext[Job]!!.children.none() }  // the refusal came
        assertEquals("a second check-in on the same day is refused", listOf(11), checkIns)

        var quit = false
        viewModel.exitClub { quit = true }
        env.await { quit }
        assertFalse(ClubState.joined[ClubTestServer.USER]!!.containsKey(1))
    }
}
