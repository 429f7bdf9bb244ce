/*
 * Drives the follow, report and IM view models against the server that SocialServerRule starts,
 * with Ann signed in as the rule's own account. Each test builds a view model from its factory
 * over a repository made from the rule's apiFactory and paramSigner. It fires a call whose
 * callback sets a local flag, then waits with rule.await, which runs the main looper until that
 * flag holds. Results are then checked either in the view model's LiveData or directly in the
 * server state that rule.state and rule.me expose.
 */
package com.brarotia.club.module.setting

import androidx.lifecycle.viewModelScope
import app.feature.SocialRepository
import app.im2.ImRepository
import com.brarotia.club.module.im.viewmodel.ImViewModelFactory
import com.brarotia.club.module.setting.response.FollowUserBean
import com.brarotia.club.module.setting.viewmodel.SocialFollowViewModelFactory
import com.brarotia.club.module.setting.viewmodel.SocialReportViewModelFactory
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.ReportRepo

/** Rules of the social screens: unfollow, a private list, a chat message reported once, no message to oneself. */
@RunWith(RobolectricTestRunner::class)
class SocialViewModelsTest {
    /**
     * JUnit runs the rule's before and after around each test, so every test gets a newly started
     * server, a signed-in Ann and a new apiFactory.
     */
    @get:Rule val rule = SocialServerRule()

    @Test
    fun followsAndUnfollowsAndListsFollowers() {
        val bob = rule.signIn("Bob")
        val vm = SocialFollowViewModelFactory.newInstance(SocialRepository(rule.apiFactory, rule.paramSigner))
        // -1 means no answer yet; the callback stores the status only when ok is true, so a failed
        // follow leaves the wait running until await fails with "timed out".
        var status = -1
        vm.follow(bob.id) { ok, s -> if (ok) status = s }
        rule.await { status >= 0 }
        assertEquals(1, status)

        // Bob's followers (type 1, filtered by his id) hold Ann.
        vm.filter.value = bob.id
        var loaded = false
        // Type 1 with more set to false loads the first page again; the callback tells the test
        // that the load has ended.
        vm.getFollowInfo(1, false) { loaded = true }
        rule.await { loaded }
        assertEquals(listOf("Ann"), vm.users.value!!.map { (it as FollowUserBean).nickname })

        var unfollowed = false
        vm.unfollow(bob.id) { unfollowed = it }
        rule.await { unfollowed }
        // The flag is reset before each repeated load, otherwise the wait would pass at once on
        // the earlier true.
        loaded = false
        vm.getFollowInfo(1, false) { loaded = true }
        rule.await { loaded }
        assertTrue(vm.users.value!!.isEmpty())

        // A private list is refused to others.
        rule.state.of(bob).privacy["followers_is_public"] = false
        loaded = false
        vm.getFollowInfo(1, false) { loaded = true }
        rule.await { loaded }
        // The callback still fires when the server refuses the list, so the wait ends and the
        // refusal shows up only as load state 3.
        assertEquals(3, vm.loadState.value)
    }

    /** A refresh starts the paging over: the load-more after it brings the second page. */
    @Test
    fun loadsTheNextPageAfterARefresh() {
        // 101 followees fill more than one page; each F<n> is signed in only to get an account id.
        repeat(101) { rule.state.of(rule.me).following.add(rule.signIn("F$it").id) }
        val vm = SocialFollowViewModelFactory.newInstance(SocialRepository(rule.apiFactory, rule.paramSigner))
        // Two first-page loads, then one load-more: if the second refresh did not reset the
        // paging, the load-more would not ask for the second page and the list would not reach
        // 101.
        for (more in listOf(false, false, true)) {
            var loaded = false
            vm.getFollowInfo(0, more) { loaded = true }
            rule.await { loaded }
        }
        assertEquals(101, vm.users.value!!.size)
    }

    @Test
    fun reportsAChatMessageOnce() {
        val vm = SocialReportViewModelFactory.newInstance(ReportRepo(rule.apiFactory, rule.paramSigner))
        var done = false
        vm.reportComment(42, "spam") { done = true }
        rule.await { done }
        // single() fails unless exactly one report reached the server.
        val report = rule.state.reports.single()
        // The server keeps each report's fields as strings, so the id 42 comes back as "42".
        assertEquals("42", report["content_id"])
        assertEquals("8", report["content_type"])
        assertEquals("spam", report["desc"])
        // The same message reported again still calls back, but the server's report count stays at
        // one.
        done = false
        vm.reportComment(42, "spam") { done = true }
        rule.await { done }
        assertEquals(1, rule.state.reports.size)
    }

    @Test
    fun getsTheImTicketAndChecksTheReceiver() {
        val bob = rule.signIn("Bob")
        val vm = ImViewModelFactory.newInstance(rule.userRepo, ImRepository(rule.apiFactory))
        var sig: String? = null
        // The callback hands over the signature; null means it has not answered yet.
        vm.getIMUserSign { sig = it }
        rule.await { sig != null }
        assertTrue(sig!!.isNotEmpty())
        var allowed = false
        vm.preSendCheck(bob.id) { allowed = true }
        rule.await { allowed }
        allowed = false
        // Checking oneself as receiver must never call back, so there is no flag to wait on; the
        // looper runs instead until the view model scope has no child jobs left.
        vm.preSendCheck(rule.me.id) { allowed = true }
        rule.await { vm.viewModelScope.coroutineContext.job.children.none() }  // the check has come back
        assertFalse(allowed)
    }
}
