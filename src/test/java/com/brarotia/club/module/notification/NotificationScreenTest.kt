/*
 * Runs NotificationActivity against the server state objects, which are reset before each test,
 * with a user signed in. The first test waits for the list to load and checks that every
 * notification of the user ends up in the read set. It then taps a like row and follows the intent
 * this starts, through the package manager, into the moment detail screen. Another test adds a
 * system notice with a link and checks the data of the intent a tap starts. The last binds one
 * view holder twice, to check that a stale subtitle is cleared.
 */
package com.brarotia.club.module.notification

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ConstraintInfoBinding
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import com.brarotia.club.module.detail.MomentDetailActivity
import com.brarotia.club.module.home.HomeScreenTest.Companion.find
import com.brarotia.club.module.home.HomeScreenTest.Companion.tap
import notification.LikeNotificationBinder
import notificationmodel.LikeNotification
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
import stubs.server.HomeEndpoints
import stubs.server.HomeState
import stubs.server.StartState

/** The notification page: the list from the server, all marked read, a tap opens the item. */
@RunWith(RobolectricTestRunner::class)
class NotificationScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A fresh home state and reset start and club state keep notices, read marks and moments of
     * earlier tests out of the list.
     */
    @Before fun setUp() { HomeEndpoints.state = HomeState(); StartState.reset(); ClubState.reset() }
    @After fun tearDown() { AppRunner.signOut() }

    @Test
    fun listsMarksReadAndOpensTheItem() {
        val me = AppRunner.signIn("Jo")
        // The user joins club 1, whose moment the like notice below points to.
        ClubScreens.join(me.id, 1)
        val screen = AppRunner.start(Intent(app, NotificationActivity::class.java))
        val root = screen.window.decorView
        assertTrue(AppRunner.idleUntil { find(root, "nice shot") != null })
        assertTrue(find(root, "The service pauses tonight") != null)
        val user = me.id.toString()
        // The read set must equal the whole notification list as a set. Marking only some rows, or
        // none, leaves this waiting until it fails.
        assertTrue(AppRunner.idleUntil { StartState.readNotifications[user] == StartState.notifications[user]?.toSet() })

        // A like notice opens its moment, through the link's intent filter.
        tap(find(root, "nice shot")!!)
        val opened = AppRunner.nextStarted()!!
        val moment = ClubState.moments.first { it.text == "Aurora's moment 1" }
        // The tap starts an implicit view intent on the routed moment link, with club 1 and the
        // moment's id.
        assertEquals(Uri.parse("wa://weechoapp.com/club/1/moment/${moment.id}"), opened.data)
        // resolveActivity picks the activity whose intent filter matches the link. setClassName
        // then starts that one, as the system would for an implicit intent.
        val handler = app.packageManager.resolveActivity(opened, 0)!!.activityInfo
        val detail = AppRunner.start(opened.setClassName(handler.packageName, handler.name))
        assertEquals(MomentDetailActivity::class.java, detail.javaClass)
        assertTrue(AppRunner.idleUntil { find(detail.window.decorView, moment.text) != null })
    }

    /** A system notice that links to an announcement opens it when tapped. */
    @Test
    fun aTappedSystemNoticeOpensItsLink() {
        // A notice with id 5, created 30 s before the state's T0, whose link is what a tap should
        // start.
        HomeEndpoints.state.notices += HomeState.Notice(5, 0, "Season news", "The season opens", HomeState.T0 - 30_000,
            "wa://weechoapp.com/announcement/1")
        AppRunner.signIn("Jo")
        val root = AppRunner.start(Intent(app, NotificationActivity::class.java)).window.decorView
        assertTrue(AppRunner.idleUntil { find(root, "Season news") != null })
        tap(find(root, "Season news")!!)
        assertEquals(Uri.parse("wa://weechoapp.com/announcement/1"), AppRunner.nextStarted()?.data)
    }

    /** A like row bound again to a notice without a subtitle shows none, not the earlier notice's. */
    @Test
    fun aReboundRowDropsTheEarlierSubtitle() {
        val binder = LikeNotificationBinder {}
        val holder = binder.onCreateViewHolder(LayoutInflater.from(app), FrameLayout(app))
        // The first bind fills the subtitle and the second passes an empty one. The check needs
        // the binder to set the text even when it is empty.
        binder.onBindViewHolder(holder, LikeNotification("Jo liked your moment", "nice shot", 0L, null, false))
        binder.onBindViewHolder(holder, LikeNotification("Al liked your moment", "", 0L, null, false))
        assertEquals("", (holder.binding as ConstraintInfoBinding).secondText.text.toString())
    }
}
