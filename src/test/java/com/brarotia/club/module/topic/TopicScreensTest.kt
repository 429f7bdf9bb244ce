/*
 * Opens the topic screens in Robolectric with the intent extras their callers use, then checks
 * what they show and what they send to the server. A rule signs in Tia and carries a block that
 * resets ClubState and PostState; the topic helper adds topics over the posts in
 * ClubState.moments. Tests act on views found by id or text and wait with AppRunner.idleUntil
 * while the main looper runs. They then read back the server state or the started intents. Some
 * tests rebuild an activity with recreate to check that the loaded lists and dialogs come back.
 */
package com.brarotia.club.module.topic

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import app.topic.dialog.GiftDialog
import app.topic.dialog.LotteryDrawDialog
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ClubState
import stubs.server.PostState
import stubs.server.TopicRec
import java.io.File

/** The topic screens, opened with the extras that ActivityNavigator gives them. */
@RunWith(RobolectricTestRunner::class)
class TopicScreensTest {
    companion object {
        /**
         * Runs once for the class, before any test opens a screen.
         */
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The rule signs Tia in for each test; its block resets ClubState and PostState.
     */
    @get:Rule val user = AppRunner.SignedIn("Tia") { ClubState.reset(); PostState.reset() }
    /**
     * Tia's account id, read from the rule on each use.
     */
    private val me get() = user.id

    /**
     * Adds a topic holding the given post ids to PostState.topics and returns it, so a test can
     * add posts to it later through contents.
     */
    private fun topic(id: Int, name: String, vararg posts: Int) =
        TopicRec(id, 1, name, "About $name", "", listOf(1)).apply { contents += posts.toList() }.also { PostState.topics += it }

    /**
     * True once some view of the screen shows the text; false if idleUntil gives up first.
     */
    private fun shows(screen: Activity, text: String) = AppRunner.idleUntil { AppRunner.findText(screen, text) != null }

    /**
     * Keeps only the watched texts, in the order that visibleTexts lists them, so a test can
     * compare the order of rows.
     */
    private fun shown(screen: Activity, texts: Collection<String>) = AppRunner.visibleTexts(screen).filter { it in texts }

    /**
     * The label form that a screen gets in its key_select_ids extra, tied to club 1.
     */
    private fun label(t: TopicRec) = TopicLabelBean(t.id, t.name).apply { clubId = 1 }

    /** The texts in [v], such as the utilcode toast's own view. */
    private fun texts(v: View?): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun opensTopicWithNewAndHotPosts() {
        // The two newest moments of club 1, newest first; older then gets a like so that the hot
        // order puts it first even though it is older.
        val (newer, older) = ClubState.moments.filter { it.clubId == 1 }.sortedByDescending { it.createTime }.take(2)
        older.likes += "fan"
        val t = topic(900, "Tour diary", newer.id, older.id)
        val screen = AppRunner.start(Intent(app, TopicActivity::class.java)
            .putExtra("club_id", 1).putExtra("club_name", "Aurora Club").putExtra("topic_id", t.id))
        assertTrue(shows(screen, "Tour diary"))
        // The count line begins with the number of posts in the topic, here 2.
        assertTrue(AppRunner.idleUntil { AppRunner.visibleTexts(screen).any { it.startsWith("2篇讨论") } })
        val texts = listOf(newer.text, older.text)
        val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        // The texts on the page that the pager shows.
        fun page(): List<String> {
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the current
            // page is found there by position, and the list is empty while that page is not laid
            // out.
            val pageView = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem) ?: return emptyList()
            fun walk(v: View): List<String> = when (v) {
                is android.widget.TextView -> listOf(v.text.toString())
                is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
                else -> emptyList()
            }
            // Only the two post texts are kept, in the order the depth-first walk meets them, so
            // the first is the top post.
            return walk(pageView).filter { it in texts }
        }
        assertTrue(AppRunner.idleUntil { page().firstOrNull() == newer.text })  // newest on top
        AppRunner.findText(screen, "Hot")!!.performClick()
        assertTrue(AppRunner.idleUntil { page().firstOrNull() == older.text })  // the liked one on top
    }

    /** Turned, the topic page still refreshes the list it shows. */
    @Test
    fun refreshesTheShownPageAfterARotation() {
        // Only older is in the topic at first; newer is added after the rotation, so the refresh
        // has something new to bring.
        val (newer, older) = ClubState.moments.filter { it.clubId == 1 }.sortedByDescending { it.createTime }.take(2)
        val t = topic(909, "Tour diary", older.id)
        val screen = Robolectric.buildActivity(TopicActivity::class.java, Intent(app, TopicActivity::class.java)
            .putExtra("club_id", 1).putExtra("club_name", "Aurora Club").putExtra("topic_id", t.id)).setup()
        // The items of the list of moments that the page shows.
        fun feedSize(): Int {
            // Collects every RecyclerView under the view, depth first; the first one whose adapter
            // is a MultiTypeAdapter is counted as the feed, and 0 is returned if there is none.
            fun walk(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
                ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
            return walk(screen.get().window.decorView).firstNotNullOfOrNull { it.adapter as? MultiTypeAdapter }?.itemCount ?: 0
        }
        assertTrue(shows(screen.get(), older.text))
        // recreate destroys and rebuilds the activity as a rotation would; screen.get() then
        // returns the new instance, so every view is looked up again.
        screen.recreate()
        assertTrue(shows(screen.get(), older.text))
        val before = feedSize()
        t.contents += newer.id
        // autoRefresh starts the pull-to-refresh as a user's pull would; the count rises only if
        // the rebuilt page refreshes the list it shows.
        screen.get().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        assertTrue(AppRunner.idleUntil { feedSize() > before })
        // The activity built by hand is taken down so that it does not outlive the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun browsesHotDiscussionsByActivityOrHeat() {
        // The ids of club 1's moments; the first two go into one topic, the third into the other.
        val posts = ClubState.moments.filter { it.clubId == 1 }.map { it.id }
        topic(901, "Tour diary", posts[0], posts[1])
        // Tour diary holds two posts, and New single one post and one view, so the two orders
        // below rank them differently.
        topic(902, "New single", posts[2]).views = 1
        val names = listOf("Tour diary", "New single")
        // The extras that ActivityNavigator.startHotTopicDiscussion gives it from a club.
        val screen = AppRunner.start(Intent(app, HotTopicDiscussionActivity::class.java)
            .putExtra("key_club_id", 1).putExtra("key_club_name", "Aurora Club")
            .putExtra("key_avatar_url_pattern", "club").putExtra("key_type", ""))
        assertTrue(AppRunner.idleUntil { shown(screen, names) == listOf("New single", "Tour diary") })  // last posted to
        // Waits for the first load to settle, so the order seen next comes from the hot tab's own
        // load.
        assertTrue(AppRunner.idleUntil { screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.None })
        screen.findViewById<View>(R.id.footer_layout).performClick()  // the hot tab
        assertTrue(AppRunner.idleUntil { shown(screen, names) == listOf("Tour diary", "New single") })
    }

    @Test
    fun hotDiscussionsLoadTheirSecondPageAfterARefresh() {
        (1..25).forEach { topic(920 + it, "Topic $it") }
        val screen = AppRunner.start(Intent(app, HotTopicDiscussionActivity::class.java)
            .putExtra("key_club_id", 1).putExtra("key_club_name", "Aurora Club")
            .putExtra("key_avatar_url_pattern", "club").putExtra("key_type", ""))
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val list = screen.findViewById<RecyclerView>(R.id.topic_list)
        // True once the list holds exactly count rows and the refresh layout is idle again.
        fun settlesAt(count: Int) = AppRunner.idleUntil { list.adapter?.itemCount == count && refresh.state == RefreshState.None }
        // 25 topics in pages of 10: the first page gives 10 rows, a load-more gives 20.
        assertTrue(settlesAt(10))
        refresh.autoLoadMore()
        assertTrue(settlesAt(20))
        // A refresh goes back to one page; the next load-more must bring page two again, giving
        // 20, where page three would give 15.
        refresh.autoRefresh()
        assertTrue(settlesAt(10))
        refresh.autoLoadMore()
        assertTrue(settlesAt(20))  // the second page again, none skipped
    }

    @Test
    fun picksTopicsForAPost() {
        topic(903, "Tour diary")
        val pick = topic(904, "New single")
        // key_select_ids starts empty, so nothing is chosen and confirm starts disabled.
        val screen = AppRunner.start(Intent(app, SelectHotTopicDiscussionActivity::class.java)
            .putExtra("key_club_id", 1).putExtra("key_select_ids", arrayListOf<TopicLabelBean>()))
        assertTrue(shows(screen, "New single"))
        val confirm = screen.findViewById<View>(R.id.select_topic_confirm)
        assertTrue(!confirm.isEnabled)
        // Climbs from the text view up to the row that the RecyclerView holds directly.
        val row = generateSequence(AppRunner.findText(screen, "New single") as View) { it.parent as? View }.first { it.parent is RecyclerView }
        val card = row.findViewById<View>(R.id.label_root)
        // background.current is the drawable shown for the current state; a different object after
        // the click shows that the row's look changed.
        val unmarked = card.background.current
        row.performClick()
        assertTrue(card.background.current !== unmarked)  // the chosen row is marked
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        // The chosen labels come back in the result intent under the same key.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val chosen = shadowOf(screen).resultIntent.getSerializableExtra("key_select_ids") as ArrayList<TopicLabelBean>
        assertEquals(listOf(pick.id), chosen.map { it.id })
    }

    /** Drawn natively, so that the cover takes its picture's size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun createsTopicWithCoverForAClub() {
        // The image permission is granted before the tap, so the cover tap can start the picker
        // whose result is fed back below.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val screen = AppRunner.start(Intent(app, CreateTopicActivity::class.java))
        val submit = screen.findViewById<View>(R.id.submit_btn)
        assertTrue(!submit.isEnabled)  // nothing typed yet
        screen.findViewById<EditText>(R.id.topic_name_edt).setText("Road trip")
        screen.findViewById<EditText>(R.id.topic_desc_edt).setText("Songs for the road")
        screen.findViewById<View>(R.id.cover_img).performClick()
        // An 800 × 600 PNG written to the cache dir serves as the picked picture.
        val cover = File(app.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the picker's request with the file's uri, as a gallery returning RESULT_OK
        // would.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(cover)))
        assertTrue(shows(screen, "Aurora Club"))
        AppRunner.idleUntil(1000) { false }  // the cover loaded
        // The picked cover leaves the clubs on the screen, above Create.
        fun bottom(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height
        // bottom is a view's lower edge in window pixels; the club's edge must lie at or above the
        // top of submit, and submit must end inside the window.
        assertTrue(bottom(AppRunner.findText(screen, "Aurora Club")!!) <= bottom(submit) - submit.height)
        assertTrue(bottom(submit) <= screen.window.decorView.height)
        AppRunner.findText(screen, "Aurora Club")!!.performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()

        // The create request reaches the server after submit; the screen then finishes with
        // RESULT_OK.
        assertTrue(AppRunner.idleUntil { PostState.topics.isNotEmpty() })
        val made = PostState.topics.single()
        assertEquals(listOf("Road trip", "Songs for the road"), listOf(made.name, made.description))
        assertEquals(listOf(1), made.clubIds)
        // A non-empty picture means the cover went out with the topic.
        assertTrue(made.picture.isNotEmpty())
        assertTrue(AppRunner.idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun publishesTopicPostAndOpensItsGift() {
        val t = topic(905, "Road trip")
        // The extras that the topic page's publish button gives it.
        val screen = AppRunner.start(Intent(app, PublishTopicActivity::class.java)
            .putExtra("key_club_id", 1).putExtra("key_select_ids", arrayListOf(label(t))))
        // Typed once the clubs and their topics have loaded: a post sent before goes out without the chosen topic.
        assertTrue(shows(screen, "Road trip"))
        screen.findViewById<EditText>(R.id.publish_topic_content).setText("On the way")
        val publish = screen.findViewById<View>(R.id.publish_topic_next_step)
        assertTrue(AppRunner.idleUntil { publish.isEnabled })
        publish.performClick()

        // The new post's id lands in the topic's contents once the server has handled the publish.
        assertTrue(AppRunner.idleUntil { t.contents.isNotEmpty() })
        val post = ClubState.moments.single { it.id == t.contents.single() }
        assertEquals(listOf("On the way", 1, me), listOf(post.text, post.clubId, post.userId))
        // After publishing, the screen starts the gift screen for the new post's id.
        val gift = AppRunner.nextStarted()!!
        assertEquals(TopicGiftActivity::class.java.name, gift.component!!.className)
        assertEquals(post.id, gift.getIntExtra("topic_content_id", 0))
    }

    @Test
    fun grantingThePermissionOpensTheMediaPicker() {
        val screen = AppRunner.start(Intent(app, PublishTopicActivity::class.java).putExtra("key_club_id", 1))
        screen.findViewById<View>(R.id.add_topic_images).performClick()
        assertTrue(shows(screen, app.getString(R.string.done)))
        // Done goes on from the explaining dialog to the runtime permission request.
        AppRunner.findText(screen, app.getString(R.string.done))!!.performClick()  // the dialog that tells why
        val asked = shadowOf(screen).lastRequestedPermission!!
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Robolectric does not answer the request by itself, so the result is delivered by hand,
        // with every entry 0, PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // Once granted, the picker opens as a GET_CONTENT request for a result.
        assertTrue(AppRunner.idleUntil { shadowOf(screen).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_GET_CONTENT })
    }

    @Test
    fun showsTheClubSquareWithItsTopics() {
        val post = ClubState.moments.first { it.clubId == 1 }
        topic(907, "Tour diary", post.id)
        val screen = AppRunner.start(Intent(app, com.brarotia.club.module.club.ClubActivity::class.java)
            .putExtra("club_id", 1).putExtra("bundle_source", "home"))
        assertTrue(shows(screen, "Square"))
        AppRunner.findText(screen, "Square")!!.performClick()
        assertTrue(shows(screen, "Tour diary"))  // the square's recommended topics
        // The picked label turns to a dark pill, its word light on it.
        val label = AppRunner.findText(screen, "Tour diary")!!
        (label.parent as View).performClick()
        // A luminance above 0.5 means light text, as it is on the dark selected pill.
        assertTrue(label.isSelected && android.graphics.Color.luminance(label.currentTextColor) > 0.5f)
    }

    /** A finger's drag on [screen] from ([x0], [y0]) to ([x1], [y1]) in window coordinates, let go at the end. */
    private fun drag(screen: Activity, x0: Float, y0: Float, x1: Float, y1: Float) {
        // All events share one down time; step i is 16 ms later and i/20 of the way along, so 20
        // moves take the finger from (x0, y0) to (x1, y1).
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) = MotionEvent.obtain(start, start + i * 16L, action, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0)
            .also { screen.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, i)
        send(MotionEvent.ACTION_UP, 20)
        // Half a second of looper time lets flings and animations end; the false condition makes
        // idleUntil run the whole time.
        AppRunner.idleUntil(500) { false }
    }

    /**
     * From the club square: its topic row, pulled past its end, opens the hot-topic list. Drawn natively,
     * so that the tags take the widths of their words and the row overflows as on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pullingTheSquaresTopicRowPastItsEndOpensTheHotTopics() {
        val names = listOf("Tour diary", "New single", "Backstage stories", "Fan art corner", "Rehearsal notes")
        names.forEachIndexed { i, name -> topic(910 + i, name) }
        com.brarotia.club.module.club.ClubScreens.join(me, 1)
        val screen = com.brarotia.club.module.club.ClubScreens.openClub(1)
        assertTrue(shows(screen, "Square"))
        AppRunner.findText(screen, "Square")!!.performClick()
        assertTrue(shows(screen, "Rehearsal notes"))
        assertTrue(shows(screen, "Hot topics"))  // the list's header, with the entries to the list by heat and by activity
        val window = screen.window.decorView
        drag(screen, window.width / 2f, window.height * 0.8f, window.width / 2f, window.height * 0.1f)  // the club's header scrolls away
        val row = screen.findViewById<View>(R.id.labelsScrollView)
        fun at() = IntArray(2).also { row.getLocationInWindow(it) }
        var seen = listOf<Int>()
        // Settled means the row's y was the same on the last five checks of idleUntil.
        assertTrue(AppRunner.idleUntil { seen = (seen + at()[1]).takeLast(5); seen.size == 5 && seen.distinct().size == 1 })  // settled
        var next: Intent? = null
        // The drag from near the row's right end to its left end is tried up to five times, and
        // stops at the first activity started within two seconds.
        for (i in 1..5) {
            val (x, y) = at().let { it[0] to it[1] + row.height / 2f }
            drag(screen, x + row.width - 10f, y, x + 10f, y)
            next = AppRunner.nextStarted(2000) ?: continue
            break
        }
        assertEquals(HotTopicDiscussionActivity::class.java.name, next!!.component!!.className)
        // The started intent is opened to check that the hot list loads at least two of the
        // topics.
        val list = AppRunner.start(next)
        assertTrue(AppRunner.idleUntil { shown(list, names).size >= 2 })
    }

    /** A post of mine under a topic. */
    private fun myTopicPost(): stubs.server.MomentRec {
        // The moment is made with the session key that the app sends and Tia's id, so the server
        // treats it as hers; it takes an existing post's create time and a new id from
        // ClubState.ids.
        val post = ClubState.moments.first { it.clubId == 1 }
        val session = com.brarotia.core.network.vo.SkManager().sk!!  // the session key that the app sends
        val mine = stubs.server.MomentRec(ClubState.ids.incrementAndGet(), 1, session, me, "Tia", "On the way", 0,
            emptyList(), post.createTime).also { ClubState.moments += it }
        topic(906, "Road trip", mine.id)
        return mine
    }

    @Test
    fun drawsTheGiftOfMyTopicPost() {
        val mine = myTopicPost()
        // openGift is true when a gift dialog shows; PostState.gifts holds what was drawn, keyed
        // by the post id.
        assertTrue(openGift(mine.id))
        assertEquals("Thank-you card", PostState.gifts[mine.id]!!["name"])
    }

    /** Turned while the draw and then the gift show, the gift screen comes back with them. */
    @Test
    fun theGiftScreenOutlivesARotation() {
        val mine = myTopicPost()
        val screen = Robolectric.buildActivity(TopicGiftActivity::class.java,
            Intent(app, TopicGiftActivity::class.java).putExtra("topic_content_id", mine.id)).setup()
        // The dialogs sit two fragment levels down: the activity's first fragment, its first
        // child, then that child's fragments.
        fun dialogs() = screen.get().supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
            .childFragmentManager.fragments
        assertTrue(AppRunner.idleUntil { dialogs().any { it is LotteryDrawDialog } })
        screen.recreate()
        assertTrue(AppRunner.idleUntil { dialogs().any { it is LotteryDrawDialog } })
        dialogs().last { it is LotteryDrawDialog }.requireView().findViewById<View>(R.id.lottery_open_gift).performClick()
        assertTrue(AppRunner.idleUntil { dialogs().any { it is GiftDialog } })
        screen.recreate()
        // After the second recreate the gift must be showing again, not only listed in the
        // fragment manager.
        assertTrue(AppRunner.idleUntil { dialogs().any { it is GiftDialog && it.dialog?.isShowing == true } })
        screen.pause().stop().destroy()
    }

    /** Opens the gift screen of post [id] as publishing does, taps the gift open; whether a gift shows once the server answers. */
    private fun openGift(id: Int): Boolean {
        val screen = AppRunner.start(Intent(app, TopicGiftActivity::class.java).putExtra("topic_content_id", id))
        // The fragment that hosts the draw and gift dialogs, two levels down.
        val host = (screen as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
        fun dialogs() = host.childFragmentManager.fragments
        assertTrue(AppRunner.idleUntil { dialogs().any { it is LotteryDrawDialog } })
        dialogs().first { it is LotteryDrawDialog }.requireView().findViewById<View>(R.id.lottery_open_gift).performClick()
        // The draw closes when the server's answer comes, in the step that shows the gift, if there is one.
        assertTrue(AppRunner.idleUntil { dialogs().none { it is LotteryDrawDialog } })
        // False when the server gave no gift: the draw closed but no gift dialog followed it.
        return dialogs().any { it is GiftDialog }
    }

    @Test
    fun refusesATakenTopicNameAndAnotherOnesGift() {
        // A post of club 1 that is not Tia's, used both as the topic's content and for the gift
        // attempt.
        val artists = ClubState.moments.first { it.clubId == 1 }
        topic(908, "Road trip", artists.id)
        val screen = AppRunner.start(Intent(app, CreateTopicActivity::class.java))
        screen.findViewById<EditText>(R.id.topic_name_edt).setText("Road trip")
        screen.findViewById<EditText>(R.id.topic_desc_edt).setText("Once more")
        assertTrue(shows(screen, "Aurora Club"))
        AppRunner.findText(screen, "Aurora Club")!!.performClick()
        screen.findViewById<View>(R.id.submit_btn).performClick()
        // The toast's text sits inside its own view, so the texts of that view are searched.
        assertTrue(AppRunner.idleUntil { "topic exists" in texts(ShadowToast.getLatestToast()?.view) })  // the server's refusal
        // Only the first Road trip exists, so no second topic was made, and the screen stays open
        // for another try.
        assertEquals(listOf("Road trip"), PostState.topics.map { it.name })
        assertTrue(!screen.isFinishing)

        assertTrue(!openGift(artists.id))  // the artist's post, not mine
        // No gift was recorded for another user's post.
        assertTrue(PostState.gifts.isEmpty())
    }
}
