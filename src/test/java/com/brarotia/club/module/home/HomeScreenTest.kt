package com.brarotia.club.module.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.converter.CounterHolder
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubActivity
import com.brarotia.club.module.feed.FeedDetailActivity
import com.brarotia.club.module.notification.NotificationActivity
import com.brarotia.club.module.home.viewmodel.CommonActionViewModel
import com.brarotia.club.module.setting.SettingActivity
import com.brarotia.club.utils.DeviceSettings
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import org.robolectric.Shadows.shadowOf
import stubs.server.ClubState
import stubs.server.HomeEndpoints
import stubs.server.HomeState
import stubs.server.Membership
import stubs.server.PostState
import stubs.server.TopicRec
import stubs.server.StartState
import java.time.Duration

/** HomeActivity's tabs as a signed-in user sees them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }

        /** The shown TextView under [root] whose text is [text], scrolling each list to bring it into view. */
        fun find(root: View, text: String): TextView? {
            if (!root.isShown) return null
            if (root is TextView && root.text.toString() == text) return root
            // Each item is looked at once; the list is scrolled (and laid out a frame later) only to an item not bound yet.
            if (root is RecyclerView) for (i in 0 until (root.adapter?.itemCount ?: 0)) {
                if (root.findViewHolderForAdapterPosition(i) == null) {
                    root.scrollToPosition(i); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                }
                val item = root.findViewHolderForAdapterPosition(i)?.itemView
                (if (item != null) find(item, text) else (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) })
                    ?.let { return it }
            }
            if (root is ViewGroup) return (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
            return null
        }

        /** Taps the row that shows [text]: the nearest ancestor that takes clicks. */
        fun tap(view: View) {
            var v: View? = view
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
        }

        /** A user's pull-up on [layout], once it is idle: a finger drags up 400 px over 20 frames and lets go. */
        fun pullUp(layout: SmartRefreshLayout) = drag(layout, layout.height - 10f, -20f)

        /** A user's pull-down on [layout], once it is idle: a finger drags down 400 px over 20 frames and lets go. */
        fun pullDown(layout: SmartRefreshLayout) = drag(layout, 10f, 20f)

        private fun drag(layout: SmartRefreshLayout, y: Float, stepY: Float) {
            AppRunner.idleUntil { layout.state == RefreshState.None }
            val start = SystemClock.uptimeMillis()
            val x = layout.width / 2f
            fun send(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, x, y + step * stepY, 0)
                .also { layout.dispatchTouchEvent(it); it.recycle() }
            send(MotionEvent.ACTION_DOWN, 0)
            for (step in 1..20) send(MotionEvent.ACTION_MOVE, step)
            send(MotionEvent.ACTION_UP, 20)
        }

        fun texts(root: View): List<String> = buildList {
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() { HomeEndpoints.state = HomeState(); StartState.reset(); StartState.latestVersion = "1.0.0"; ClubState.reset(); PostState.reset() }
    @After fun tearDown() { AppRunner.signOut() }

    private fun home(): Activity {
        AppRunner.signIn("Hana")
        return AppRunner.start(Intent(app, HomeActivity::class.java))
    }

    /** Taps the bottom tab [id] and returns the fragment it shows once its view is up. */
    private inline fun <reified T : Fragment> tab(screen: Activity, id: Int): T {
        screen.findViewById<View>(id).performClick()
        var f: T? = null
        AppRunner.idleUntil {
            f = (screen as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull { it.isVisible }
            f != null
        }
        return f!!
    }

    private fun shown(root: View, text: String): TextView? {
        var found: TextView? = null
        AppRunner.idleUntil { found = find(root, text); found != null }
        return found ?: throw AssertionError("'$text' not in ${texts(root)}")
    }

    /** The home page shows the joined clubs and the feed; a feed card opens the feed viewer. */
    @Test
    fun homeShowsClubsAndFeedAndOpensAFeedItem() {
        val screen = home()
        val root = screen.window.decorView
        shown(root, "Nova Club")
        tap(shown(root, "feed 1")!!)
        assertEquals(FeedDetailActivity::class.java.name, AppRunner.nextStarted()?.component?.className)
    }

    /** The feed pages on to its end as the user pulls up; then the list switches to posts, which page on too. */
    @Test
    fun homeListPagesOnAsTheUserPullsUp() {
        val screen = home()
        val root = screen.window.decorView
        tap(shown(root, "Got it")!!)
        val list = generateSequence<View>(shown(root, "feed 5")) { it.parent as? View }.filterIsInstance<SmartRefreshLayout>().first()
        pullUp(list)
        shown(root, "feed 10")
        pullUp(list)
        shown(root, "feed 12")
        // Back up the list at the feed/posts switch, below the page's head, the user picks the posts.
        (0 until list.childCount).map(list::getChildAt).filterIsInstance<RecyclerView>().single()
            .let { it.scrollToPosition((it.adapter as MultiTypeAdapter).items.indexOfFirst { item -> item is CounterHolder }) }
        AppRunner.idleUntil { root.findViewById<View>(R.id.second_image_view) != null }
        tap(root.findViewById(R.id.second_image_view))
        shown(root, "moment 20")
        pullUp(list)
        shown(root, "moment 25")
    }

    /** A membership that runs out within a week shows the renew bar, whose tap opens the club. */
    @Test
    fun renewBarShowsADueMembershipAndOpensItsClub() {
        val me = AppRunner.signIn("Kai")
        StartState.memberships[me.id.toString()] = mutableListOf(Membership(2, "Nova Club", System.currentTimeMillis() + 3 * 86_400_000L + 3_600_000L))
        val screen = AppRunner.start(Intent(app, HomeActivity::class.java))
        val bar = screen.findViewById<TextView>(R.id.tab_text)
        assertTrue(AppRunner.idleUntil { bar.isShown && "of Nova Club ends in" in bar.text })
        screen.findViewById<View>(R.id.tab_layout).performClick()
        val club = AppRunner.nextStarted()
        assertEquals(ClubActivity::class.java.name, club?.component?.className)
        assertEquals(2, club?.getIntExtra("club_id", 0))
    }

    /**
     * The background config fetched at start: the stored user takes the server's teenager mode (written
     * along with the unread count), the user's watermark is stored, and the remote config gives the feedback page
     * that the profile opens.
     */
    @Test
    fun backgroundConfigFollowsTheServer() {
        val user = AppRunner.signIn("Hana")
        StartState.teenagerMode[user.id.toString()] = true
        val screen = AppRunner.start(Intent(app, HomeActivity::class.java))
        val stored = { runBlocking(Dispatchers.IO) { com.brarotia.club.application.WaClubApp.get().userRepo!!.userDao.getCurrent() } }
        val mark = java.io.File(app.cacheDir, "watermark/watermark_light.png")
        assertTrue(AppRunner.idleUntil { stored()?.run { is_teenager_mode && unreadCount == 3 } == true })
        assertTrue(AppRunner.idleUntil { mark.isFile && DeviceSettings.getWatermarkLightKey().startsWith(AppRunner.baseUrl) })
        val me = tab<ProfileFragment>(screen, R.id.nav_profile)
        // With no remote config the page falls back to one under the web base URL: that points elsewhere meanwhile.
        System.setProperty("club.web.baseUrl", "http://web.invalid/")
        try {
            assertTrue(AppRunner.idleUntil { DeviceSettings.getFeedBackUrl() == AppRunner.baseUrl + "feedback" })
            me.requireView().findViewById<View>(R.id.clap_btn).performClick()
            assertEquals(AppRunner.baseUrl + "feedback", AppRunner.nextStarted()?.getStringExtra("url"))
        } finally {
            AppRunner.pointApp()
        }
    }

    /** Past the teenager-mode hint, the app asks for the notification permission. */
    @Test
    fun asksForTheNotificationPermission() {
        val screen = home()
        tap(shown(screen.window.decorView, "Got it")!!)
        assertTrue(AppRunner.idleUntil { shadowOf(screen).lastRequestedPermission != null })
        assertTrue(android.Manifest.permission.POST_NOTIFICATIONS in shadowOf(screen).lastRequestedPermission!!.requestedPermissions)
    }

    /** A hint put aside with "Got it" stays away at the next start, which goes on to the permission. */
    @Test
    fun teenagerHintStaysAwayOnceSetAside() {
        tap(shown(home().window.decorView, "Got it")!!)
        val again = AppRunner.start(Intent(app, HomeActivity::class.java))
        assertTrue(AppRunner.idleUntil { shadowOf(again).lastRequestedPermission != null })
        assertEquals(null, find(again.window.decorView, "Got it"))
    }

    /** The bell shows unread notifications and opens the notification page. */
    @Test
    fun bellShowsUnreadAndOpensNotifications() {
        val screen = home()
        val bell = screen.findViewById<ImageView>(R.id.home_notification)
        assertTrue(AppRunner.idleUntil { shadowOf(bell.drawable).createdFromResId == R.mipmap.ic_notification_active })
        bell.performClick()
        assertEquals(NotificationActivity::class.java.name, AppRunner.nextStarted()?.component?.className)
    }

    /** A newer version on the server prompts for the update, whose download is handed to the installer. */
    @Test
    fun newerVersionPromptsAndInstallsTheDownload() {
        StartState.latestVersion = "1.1.0"
        val screen = home()
        shown(screen.window.decorView, "1.1.0")
        val update = screen.window.decorView.findViewById<View>(R.id.update_now)
        assertNotNull((update.parent as View).background)  // its own card, over the screens behind it
        update.performClick()
        var install: Intent? = null
        AppRunner.idleUntil { install = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: install; install != null }
        assertEquals("application/vnd.android.package-archive", install?.type)
        assertEquals("1.1.0", java.util.zip.ZipInputStream(app.contentResolver.openInputStream(install!!.data!!)).use { z ->
            z.nextEntry; z.readBytes().decodeToString() })
    }

    /** The moments tab lists the moments of the first club that the server names. */
    @Test
    fun momentsTabListsMoments() {
        val screen = home()
        val moments = tab<MomentFragment>(screen, R.id.nav_moment)
        assertFalse(moments.binding.addMomentPost.isShown || moments.binding.startLivePush.isShown)  // the page's own buttons
        val tabs = moments.requireView().findViewById<ViewGroup>(R.id.moment_magic_tab)
        val tab = generateSequence(listOf<View>(tabs)) { l -> l.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<com.brarotia.club.module.home.adapter.MomentTabItemView>().first()
        // The tab's picture is whole, as high as the tab sizes it, and ends above the pager.
        val picture = (tab.getChildAt(0) as ViewGroup).getChildAt(0)
        fun top(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
        assertTrue(picture.height == picture.layoutParams.height && top(picture) + picture.height <= top(moments.binding.viewPager))
        tap(tab)
        val page = moments.childFragmentManager.fragments.filterIsInstance<MomentChildFragment>().single()
        val child = page.requireView()
        // A first page asked for before the club list came holds every club's moments; once the list has named the
        // first club, a user's pull to refresh lists that club's alone.
        val model = androidx.lifecycle.ViewModelProvider(screen as FragmentActivity)[CommonActionViewModel::class.java]
        assertTrue(AppRunner.idleUntil { model.clubId.value == 1 && find(child, "Aurora's moment 1") != null })
        assertFalse(page.binding.loadingView.isShown)  // once listed, the loading view leaves with its container, off the first card
        pullDown(child as SmartRefreshLayout)
        assertTrue(AppRunner.idleUntil { child.state == RefreshState.None && find(child, "Aurora's moment 1") != null && find(child, "Nova's moment 1") == null })
        // Once the refresh has finished, the club row at the list's head shows each club; tapping a club's avatar picks it.
        (shown(child, "Nova Club")!!.parent as View).findViewById<View>(R.id.actor_avatar).performClick()
        assertTrue(AppRunner.idleUntil { model.clubId.value == 2 && find(child, "Nova's moment 1") != null })
    }

    /** The square tab shows the recommended topic labels and the first club's moments. */
    @Test
    fun squareTabShowsTopicLabelsAndMoments() {
        PostState.topics += TopicRec(7, 1, "Tour diary", "About the tour", "", listOf(1))
        val square = square(home())
        assertTrue(AppRunner.idleUntil { texts(square).any { "Tour diary" in it } })
        shown(square, "Aurora's moment 1")
    }

    /** The home page's square, once its view is up. */
    private fun square(screen: Activity): View {
        val moments = tab<MomentFragment>(screen, R.id.nav_moment)
        var square: View? = null
        AppRunner.idleUntil { square = moments.childFragmentManager.fragments.filterIsInstance<SquareFragment>().firstOrNull { it.isVisible }?.view; square != null }
        return square!!
    }

    /** A user's pull-down on the square lists its moments again, each once. */
    @Test
    fun pullingTheSquareDownListsItsMomentsOnce() {
        val screen = home()
        val square = square(screen)
        val list = square.findViewById<RecyclerView>(R.id.recycler_view)
        fun moments() = (list.adapter as MultiTypeAdapter).items.filterIsInstance<MomentBeanInterface>().map { it.momentID }
        fun pull() {
            pullDown(square.findViewById(R.id.refresh_layout))
            AppRunner.idleUntil { square.findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.None }
        }
        shown(square, "Aurora's moment 1")
        // the first load may go out before the first club is picked (then it lists every club's moments)
        val topics = androidx.lifecycle.ViewModelProvider(screen as FragmentActivity)[TopicViewModel::class.java]
        assertTrue(AppRunner.idleUntil { topics.clubIdLive.value == 1 })
        pull()
        val first = moments()
        pull()
        assertEquals(first, moments())
    }

    /** The square's topic row (five recommended labels) scrolls sideways under a finger, bringing its last label into view. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSquaresTopicRowScrollsToItsLastLabel() {
        val names = listOf("Tour diary", "New single", "Backstage stories", "Fan art corner", "Rehearsal notes")
        names.forEachIndexed { i, name -> PostState.topics += TopicRec(10 + i, 1, name, "About $name", "", listOf(1)) }
        val screen = home()
        val row = square(screen).findViewById<ViewGroup>(R.id.tag_scroll_view)
        fun label(v: View): View? = if (v is TextView && names.last() in v.text) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { label(g.getChildAt(it)) } }
        assertTrue(AppRunner.idleUntil { label(row) != null })
        val start = SystemClock.uptimeMillis()
        for (i in 0..21) MotionEvent.obtain(start, start + i * 16L, if (i == 0) MotionEvent.ACTION_DOWN else if (i == 21) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE,
            row.width - 10f - (row.width - 20f) * minOf(i, 20) / 20, row.height / 2f, 0).also { row.dispatchTouchEvent(it); it.recycle() }
        val shown = android.graphics.Rect()
        assertTrue(AppRunner.idleUntil {
            label(row)!!.getDrawingRect(shown); row.offsetDescendantRectToMyCoords(label(row), shown)
            shown.left >= 0 && shown.right <= row.width && shown.bottom <= row.height
        })
    }

    /** Labels in a sideways scroller, as the square's topic row holds them, are laid out on one row while they fit. */
    @Test
    fun labelsInASidewaysScrollerTakeOneRow() {
        val context = RuntimeEnvironment.getApplication()
        val heights = listOf(listOf("Tour diary"), listOf("Tour diary", "New single", "Backstage stories")).map { names ->
            val tags = com.brarotia.club.view.TagGroupLayout(context).apply { setStringTags(names) }
            android.widget.HorizontalScrollView(context).apply { addView(tags) }.measure(
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            tags.measuredHeight
        }
        assertEquals(heights[0], heights[1])
    }

    /** The VIP tab shows a card for the first club, flips it, and opens the club from recharge and the entry. */
    @Test
    fun vipTabFlipsTheCardAndOpensTheClub() {
        val screen = home()
        val vip = tab<VipFragment>(screen, R.id.nav_vip)
        val card = vip.binding
        shown(card.rvClubs, "Nova Club")
        assertTrue(AppRunner.idleUntil { card.clubEntry.hasOnClickListeners() })
        card.btnFlipCard.performClick()
        assertTrue(AppRunner.idleUntil { vip.frontSide })
        card.tvRecharge.performClick()
        assertEquals(1, AppRunner.nextStarted()?.getIntExtra("club_id", 0))
        card.clubEntry.performClick()
        assertEquals(ClubActivity::class.java.name, AppRunner.nextStarted()?.component?.className)
    }

    /**
     * The card of a club that the user is a member of shows its number and end (Aurora Club as home's club
     * list answers it, Nova Club as the renew bar does); a club the user is no member of says "Not a member yet".
     */
    @Test
    fun vipTabShowsTheMembershipOfThePickedClub() {
        val me = AppRunner.signIn("Kai")
        val vip = tab<VipFragment>(AppRunner.start(Intent(app, HomeActivity::class.java)), R.id.nav_vip)
        val card = vip.binding
        assertTrue(AppRunner.idleUntil { card.clubEntry.hasOnClickListeners() && card.tvCardNumber.text.isNotEmpty() })
        assertFalse(card.notSubscribedView.isShown)
        val nova = card.rvClubs.findContainingItemView(shown(card.rvClubs, "Nova Club")!!)!!.findViewById<View>(R.id.actor_avatar)
        nova.performClick()
        assertTrue(AppRunner.idleUntil { card.notSubscribedView.isShown })
        val ends = System.currentTimeMillis() + 20 * 86_400_000L
        StartState.memberships[me.id.toString()] = mutableListOf(Membership(2, "Nova Club", ends))
        nova.performClick()
        assertTrue(AppRunner.idleUntil { !card.notSubscribedView.isShown && card.tvCardNumber.text.isNotEmpty() })
        assertTrue(java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(ends)) in card.tvExpireDate.text)
    }

    /** The shop tab opens the web shop under the web base URL. */
    @Test
    fun shopTabLoadsTheWebShop() {
        val screen = home()
        val shop = tab<ShopFragment>(screen, R.id.nav_shop)
        val web = shop.requireView().let { v -> generateSequence(listOf(v)) { l -> l.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }.flatten().filterIsInstance<WebView>().first() }
        assertTrue(AppRunner.idleUntil { shadowOf(web).lastLoadedUrl?.startsWith(AppRunner.baseUrl) == true })
    }

    /** The profile tab shows the signed-in user and opens settings. */
    @Test
    fun profileTabShowsTheUserAndOpensSettings() {
        val screen = home()
        val me = tab<ProfileFragment>(screen, R.id.nav_profile)
        shown(me.requireView(), "Hana")
        me.requireView().findViewById<View>(R.id.top_setting_btn)?.performClick()
        assertEquals(SettingActivity::class.java.name, AppRunner.nextStarted()?.component?.className)
    }
}
