/*
 * Drives the artist profile screen under Robolectric through the app's own ways of reaching it,
 * with a user signed in by the rule before each test. One test walks from the home banner through
 * a club and its member list to the profile and its feed tab. The other tests open the profile
 * directly by artist id and check following, the message entry and the feed viewer. Each next
 * screen is read from AppRunner.nextStarted and launched with AppRunner.start, so each step
 * depends on the previous click having queued the intent it reads.
 */
package com.brarotia.club.module.profile

import android.content.Intent
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brarotia.club.module.club.ClubScreens
import com.brarotia.club.module.feed.FeedDetailActivity
import com.brarotia.club.module.im.ImActivity
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.home.HomeScreenTest.Companion.find
import com.brarotia.club.module.home.HomeScreenTest.Companion.tap
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ClubState
import stubs.server.LoginStore

/** An artist's profile, opened as ActivityNavigator.startArtistProfile opens it. */
@RunWith(RobolectricTestRunner::class)
class ArtistProfileScreenTest {
    companion object {
        /**
         * Runs once, before any test in the class and ahead of the per-test rule.
         */
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    /**
     * Signs the named user in for each test and passes a lambda that calls ClubState.reset, so the
     * follow test starts from the state it expects.
     */
    @get:Rule val user = AppRunner.SignedIn("Dora") { ClubState.reset() }
    /**
     * A getter, so the id is read from the rule each time it is used, not when the class is built.
     */
    private val me get() = user.id

    /**
     * Opens the profile with the same two extras the navigator sets: the artist id and a source
     * tag.
     */
    private fun open(artistId: Int) = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), ArtistProfileActivity::class.java)
        .putExtra("PARAM_ARTIST_ID", artistId).putExtra("PARAM_SOURCE", "test"))

    /**
     * A group club (club 3, of two artists, which no one has joined) opens from its banner on home; its member list
     * opens the tapped artist's profile, with the bio and feed.
     */
    @Test
    fun aGroupClubsMemberListOpensAnArtistsProfileAndFeed() {
        val home = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java))
        var banner: Banner<*, *>? = null
        // The lambda assigns banner as a side effect, so the view found on the passing poll is
        // kept for the next steps.
        assertTrue(AppRunner.idleUntil { banner = home.window.decorView.findViewById(R.id.banner); banner?.isShown == true })
        banner!!.setCurrentItem(3, false)  // swiped on to the third club's banner (the loop leads with the last one)
        // ViewPager2's first child is its internal RecyclerView, the only way to reach a page's
        // view holder.
        val pages = banner!!.viewPager2.getChildAt(0) as RecyclerView
        // The view holder only exists once the pager has laid out the new page, so the test waits
        // for it.
        assertTrue(AppRunner.idleUntil { pages.findViewHolderForAdapterPosition(3) != null })
        pages.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(R.id.item_banner_image).performClick()
        val link = AppRunner.nextStarted()!!
        // Resolves the banner's implicit link to the matching activity with the highest priority
        // and sets that class explicitly so AppRunner.start can launch it; if nothing matches, the
        // !! fails the test.
        val handler = home.packageManager.queryIntentActivities(link, 0).maxByOrNull { it.priority }!!.activityInfo
        val club = AppRunner.start(link.setClassName(handler.packageName, handler.name))
        assertTrue(ClubScreens.shows(club, "Check in"))
        club.findViewById<android.view.View>(R.id.gift_image).performClick()
        AppRunner.findText(club, "Members")!!.performClick()
        val members = AppRunner.start(AppRunner.nextStarted()!!)
        assertTrue(ClubScreens.shows(members, "Cole"))
        // Clicks the avatar inside the member's row, not the row itself.
        ClubScreens.click(ClubScreens.row(members, "Cole"), R.id.item_member_avatar)
        val screen = AppRunner.start(AppRunner.nextStarted()!!)
        assertTrue(ClubScreens.shows(screen, "Cole sings and writes songs."))
        AppRunner.findText(screen, "Feed")!!.performClick()
        // Feed items load after the tab switch, so the test polls until the second item's text
        // appears.
        assertTrue(AppRunner.idleUntil { find(screen.window.decorView, "Cole's feed 2") != null })
    }

    @Test
    fun followingTheArtistReachesTheServer() {
        val screen = open(100)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Follow") != null })
        screen.findViewById<android.view.View>(R.id.artist_follow).performClick()
        // Follows are keyed by session: each key is mapped through LoginStore.sessions to its
        // account, and the test waits for the signed-in user's entry to hold artist 100.
        assertTrue(AppRunner.idleUntil { ClubState.follows.any { (k, v) -> LoginStore.sessions[k]?.id == me && 100 in v } })
        // The button's text changes only after the follow has gone through.
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Following") != null })
    }

    /** The message entry opens the chat with the artist, as the club page's does. */
    @Test
    fun theMessageEntryOpensTheChatWithTheArtist() {
        val screen = open(100)
        assertTrue(ClubScreens.shows(screen, "Aurora sings and writes songs."))
        screen.findViewById<android.view.View>(R.id.club_chat).performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(ImActivity::class.java.name, next.component!!.className)
        // The chat intent carries the artist's id as uid; the default 0 makes a missing extra fail
        // the check.
        assertEquals(100, next.getIntExtra("uid", 0))
    }

    @Test
    fun theFeedTabOpensTheTappedFeedInTheViewer() {
        val screen = open(100)
        assertTrue(ClubScreens.shows(screen, "Feed"))
        AppRunner.findText(screen, "Feed")!!.performClick()
        assertTrue(AppRunner.idleUntil { find(screen.window.decorView, "Aurora's feed 2") != null })
        tap(find(screen.window.decorView, "Aurora's feed 2")!!)
        val next = AppRunner.nextStarted()!!
        assertEquals(FeedDetailActivity::class.java.name, next.component!!.className)
        val viewer = AppRunner.start(next)
        val pager = viewer.findViewById<ViewPager2>(R.id.vp_feed)
        // Checks the page at pager.currentItem, so this passes only if the viewer opened on the
        // tapped feed.
        assertTrue(AppRunner.idleUntil {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
                ?.let { find(it, "Aurora's feed 2") } != null
        })
    }
}
