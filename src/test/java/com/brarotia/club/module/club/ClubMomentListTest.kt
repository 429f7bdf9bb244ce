/*
 * Tests moment actions and the other tabs on club 1's page as a member of the club. Each test
 * seeds ClubState, opens the club through ClubScreens and taps rows by their control ids. It then
 * checks both the server-side records and what the lists show. The SignedIn rule signs in a user
 * with ClubState.reset passed to it, and join makes that user a member of club 1 before every
 * test. Helpers find a moment by its text, let the list settle, read a row's counter and find a
 * tab fragment's view inside the pager.
 */
package com.brarotia.club.module.club

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.children
import com.brarotia.club.module.detail.PlaybackDetailActivity
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import androidx.recyclerview.widget.RecyclerView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens.click
import com.brarotia.club.module.club.ClubScreens.row
import com.brarotia.club.module.club.ClubScreens.shows
import com.brarotia.club.module.detail.MomentDetailActivity
import com.brarotia.club.module.home.HomeScreenTest.Companion.find
import com.brarotia.club.module.post.PostActivity
import com.brarotia.club.module.report.ReportActivity
import com.brarotia.club.module.topic.ClubSquareFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.ClubState
import stubs.server.MomentRec
import stubs.server.MaterialRec
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import feed.mapper.StoryItem
import feed.mapper.VideoItem
import java.io.File

/** The moment actions from a club's moment list, and the club's other tabs, as a member of the club. */
@RunWith(RobolectricTestRunner::class)
class ClubMomentListTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    /**
     * ClubState.reset is handed to the rule, so moments added by myMoment in one test are not left
     * for the next.
     */
    @get:Rule val user = AppRunner.SignedIn("Eve") { ClubState.reset() }
    private val me get() = user.id

    /**
     * Runs after the rule has signed in, because the key it joins with needs the user's id.
     */
    @Before
    fun join() { ClubScreens.join(me, 1) }

    /**
     * first throws if no moment has that text, which fails the test right there.
     */
    private fun moment(text: String) = ClubState.moments.first { it.text == text }

    /**
     * Waits until the given moment is shown, then settles, so the first tap lands on a list that
     * has finished loading.
     */
    private fun openMoments(shown: String = "Aurora's moment 1"): Activity =
        ClubScreens.openClub(1).also { assertTrue(shows(it, shown)); settle() }

    /** Lets the list take in what the last answer changed before the user taps again. */
    private fun settle() = AppRunner.idleUntil(1000) { false }

    /** Whether the row of [text] shows [count] in its counter [id]: the list has taken in the answer to a tap. */
    private fun counts(screen: Activity, text: String, id: Int, count: String) = AppRunner.idleUntil {
        // While the text is not on screen, findText gives null and the comparison is false, so the
        // wait goes on instead of row failing.
        AppRunner.findText(screen, text)?.let { row(screen, text).findViewById<android.widget.TextView>(id).text.toString() } == count
    }

    /** A moment of the signed-in user in club 1. */
    private fun myMoment(text: String, pictures: List<String> = emptyList()) {
        // The id comes from ClubState's shared counter and the time is in seconds. The seventh
        // argument is 0 with no pictures and 1 with any.
        ClubState.moments += MomentRec(ClubState.ids.incrementAndGet(), 1, ClubScreens.key(me), me, "Eve", text,
            if (pictures.isEmpty()) 0 else 1, pictures, System.currentTimeMillis() / 1000)
    }

    @Test
    fun aLikeCountsUpAndASecondTapTakesItBack() {
        val screen = openMoments()
        click(row(screen, "Aurora's moment 1"), R.id.item_like_layout)
        assertTrue(AppRunner.idleUntil { moment("Aurora's moment 1").likes.size == 1 })
        // The counter is checked before the second tap, so the row is tapped again only after it
        // has taken in the server's answer.
        assertTrue(counts(screen, "Aurora's moment 1", R.id.item_like_count, "1"))
        click(row(screen, "Aurora's moment 1"), R.id.item_like_layout)
        assertTrue(AppRunner.idleUntil { moment("Aurora's moment 1").likes.isEmpty() })
    }

    @Test
    fun aCollectedMomentIsKeptAndUncollectedAgain() {
        val screen = openMoments()
        val id = moment("Aurora's moment 1").id
        click(row(screen, "Aurora's moment 1"), R.id.item_collect_layout)
        // collected looks the record up by the user's key, the moment type and the moment id.
        assertTrue(AppRunner.idleUntil { ClubState.collected(ClubScreens.key(me), ClubState.MOMENT, id) })
        assertTrue(counts(screen, "Aurora's moment 1", R.id.item_collect_count, "1"))
        click(row(screen, "Aurora's moment 1"), R.id.item_collect_layout)
        assertTrue(AppRunner.idleUntil { !ClubState.collected(ClubScreens.key(me), ClubState.MOMENT, id) })
    }

    @Test
    fun anArtistsMomentOffersNoDeleteOrEdit() {
        val screen = openMoments()
        click(row(screen, "Aurora's moment 1"), R.id.item_menu)
        // A menu pops up at once over the page; with nothing to offer here, none does.
        val content = screen.findViewById<android.view.ViewGroup>(android.R.id.content)
        // Each direct child of the content view is checked, and none may be a popup.
        assertTrue((0 until content.childCount).none { content.getChildAt(it) is com.lxj.xpopup.core.BasePopupView })
        assertNull(AppRunner.findText(screen, "Delete"))
        assertNull(AppRunner.findText(screen, "Edit"))
    }

    /** My moment of three pictures, edited from its menu (new text, the preview, "Next"), is saved. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myMomentIsEditedFromItsMenu() {
        myMoment("Mine to edit", listOf("p1.jpg", "p2.jpg", "p3.jpg"))
        val screen = openMoments("Mine to edit")
        val mine = moment("Mine to edit")
        click(row(screen, "Mine to edit"), R.id.more_button)
        AppRunner.findText(screen, "Edit")!!.performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(PostActivity::class.java.name, next.component!!.className)
        val editor = AppRunner.start(next)
        var input: EditText? = null
        // The editor's text box is found by the moment's current text, which it has to be filled
        // with.
        assertTrue(AppRunner.idleUntil { input = find(editor.window.decorView, "Mine to edit") as? EditText; input != null })
        input!!.setText("Edited words")
        editor.findViewById<View>(R.id.title_text).performClick()
        // After the title tap, the test waits for next_btn to exist before it looks at the three
        // pictures.
        assertTrue(AppRunner.idleUntil { editor.findViewById<View>(R.id.next_btn) != null })
        // The preview draws the three pictures at the size of their places, not a line high.
        val pictures = listOf(R.id.image_one, R.id.image_two, R.id.image_three).map { editor.findViewById<ImageView>(it) }
        // Each picture needs a bitmap more than 1 pixel high; a missing bitmap counts as height 0.
        assertTrue(AppRunner.idleUntil { pictures.all { ((it.drawable as? BitmapDrawable)?.bitmap?.height ?: 0) > 1 } })
        // The editor is written to target/preview.png, where its layout can be looked at.
        AppRunner.screenshot(editor, File("target/preview.png"))
        editor.findViewById<View>(R.id.next_btn).performClick()
        // mine is the server's record, checked as it is saved, so its text changes in place. The
        // three pictures must stay the same and in the same order.
        assertTrue(AppRunner.idleUntil { mine.text == "Edited words" })
        assertEquals(listOf("p1.jpg", "p2.jpg", "p3.jpg"), mine.idents)
    }

    @Test
    fun theCommentButtonOpensTheMomentForItsComments() {
        val screen = openMoments()
        click(row(screen, "Aurora's moment 1"), R.id.item_comment_layout)
        val next = AppRunner.nextStarted()!!
        assertEquals(MomentDetailActivity::class.java.name, next.component!!.className)
        // The moment goes to the detail screen as JSON in the json extra, and from_club_id must be
        // 1.
        assertTrue(next.getStringExtra("json")!!.contains("s moment 1"))
        assertEquals(1, next.getIntExtra("from_club_id", 0))
    }

    /** The square shows my moment of three pictures in their posted order, as opening them lists them. */
    @Test
    fun theSquareShowsThreePicturesInTheirOrder() {
        myMoment("Three of mine", listOf("p1.jpg", "p2.jpg", "p3.jpg"))
        val screen = openMoments("Three of mine")
        AppRunner.findText(screen, "Square")!!.performClick()
        var post: View? = null
        assertTrue(AppRunner.idleUntil { post = find(tab(screen, ClubSquareFragment::class.java), "Three of mine"); post != null })
        // Climbs from the found text up to the row that is a direct child of the RecyclerView.
        while (post!!.parent !is RecyclerView) post = post!!.parent as View
        // single fails unless exactly one three-picture bean has this text.
        val bean = ((post!!.parent as RecyclerView).adapter as com.drakeet.multitype.MultiTypeAdapter).items
            .filterIsInstance<com.brarotia.club.module.club.bean.MomentThreeImgBean>().single { it.inputContent == "Three of mine" }
        // The bean's image list must match its three single image fields in order.
        assertEquals(bean.images, listOf(bean.imageUrl0, bean.imageUrl1, bean.imageUrl2))
    }

    /** The view of the club page's tab [type], to look in: the pager keeps the other tabs laid out too. */
    private fun tab(screen: Activity, type: Class<out Fragment>): View {
        // Recurses into child fragment managers, because the tab fragments sit inside the club
        // page's own fragments.
        fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }
        // requireView throws if the fragment has no view yet; callers that may run too early wrap
        // this in runCatching.
        return all((screen as FragmentActivity).supportFragmentManager.fragments).first { type.isInstance(it) }.requireView()
    }

    @Test
    fun myMomentIsDeletedFromItsMenu() {
        myMoment("Mine to delete")
        val screen = openMoments("Mine to delete")
        val id = moment("Mine to delete").id
        click(row(screen, "Mine to delete"), R.id.item_menu)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Delete") != null })
        AppRunner.findText(screen, "Delete")!!.performClick()
        assertTrue(AppRunner.idleUntil { ClubState.moments.none { it.id == id } })
        // The moment must be gone from both the server and the moments tab's list.
        assertTrue(AppRunner.idleUntil { find(tab(screen, ClubMomentFragment::class.java), "Mine to delete") == null })
    }

    @Test
    fun aPostInTheClubsSquareIsReportedFromItsMenu() {
        val screen = openMoments()
        AppRunner.findText(screen, "Square")!!.performClick()
        var post: View? = null
        assertTrue(AppRunner.idleUntil { post = find(tab(screen, ClubSquareFragment::class.java), "Aurora's moment 1"); post != null })
        while (post!!.parent !is RecyclerView) post = post!!.parent as View
        click(post!!, R.id.item_menu)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Report") != null })
        AppRunner.findText(screen, "Report")!!.performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(ReportActivity::class.java.name, next.component!!.className)
        // report_type must be 9, and report_json must carry the moment's id under momentID.
        assertEquals(9, next.getIntExtra("report_type", 0))
        assertEquals(moment("Aurora's moment 1").id, JSONObject(next.getStringExtra("report_json")!!).getInt("momentID"))
    }

    /** The club's playback tab lists its playbacks; the story tab its videos first (its header switches to stories). */
    @Test
    fun thePlaybackAndStoryTabsListTheClubsMaterials() {
        val screen = openMoments()
        fun lists(type: Class<out Fragment>, text: String) =
            AppRunner.idleUntil { runCatching { find(tab(screen, type), text) }.getOrNull() != null }
        AppRunner.findText(screen, "Playbacks")!!.performClick()
        assertTrue(lists(ClubVideoFragment::class.java, "Aurora live, part 1"))
        AppRunner.findText(screen, "Stories")!!.performClick()
        assertTrue(lists(ClubStoryFragment::class.java, "Aurora's video"))
    }

    /** A pull on the story tab of a club with a second page of videos adds that page under the one preview card. */
    @Test
    fun aPullOnTheStoryTabAddsThePageUnderOnePreview() {
        // Ten extra videos are added to club 1. With the club's existing video this gives 11, so
        // the first page shows 10 and a pull brings the 11th.
        repeat(10) { ClubState.materials += MaterialRec(ClubState.ids.incrementAndGet(), 1, ClubState.VIDEO, "Extra $it", "", 0) }
        val screen = openMoments()
        AppRunner.findText(screen, "Stories")!!.performClick()
        val pull = tab(screen, ClubStoryFragment::class.java).findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The items are read from the first RecyclerView inside the refresh layout.
        fun items(): List<Any> = (pull.children.filterIsInstance<RecyclerView>().first().adapter as MultiTypeAdapter).items
        assertTrue(AppRunner.idleUntil { items().count { it is VideoItem } == 10 })
        // autoRefresh starts the pull as a user's drag would.
        pull.autoRefresh()
        assertTrue(AppRunner.idleUntil { items().count { it is VideoItem } == 11 })
        // The second page must not add another preview card: exactly one StoryItem remains.
        assertEquals(1, items().count { it is StoryItem })
    }

    /** The detail of the playback tab's first playback. */
    private fun openPlayback(): Activity {
        val screen = openMoments()
        AppRunner.findText(screen, "Playbacks")!!.performClick()
        var item: View? = null
        // The same runCatching as in lists, because the playback tab may not be created on the
        // first tries.
        assertTrue(AppRunner.idleUntil { item = runCatching { find(tab(screen, ClubVideoFragment::class.java), "Aurora live, part 1") }.getOrNull(); item != null })
        while (item!!.parent !is RecyclerView) item = item!!.parent as View
        item!!.performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(PlaybackDetailActivity::class.java.name, next.component!!.className)
        // The detail is started so that the tests can look at its views.
        return AppRunner.start(next)
    }

    /** A playback of the playback tab opens its detail, which hands the player the playback's video. */
    @Test
    fun aPlaybackOpensItsDetailAndPlaysItsVideo() {
        val detail = openPlayback()
        val id = ClubState.materials.first { it.title == "Aurora live, part 1" }.id
        // Searches the view tree depth first and returns the first SuperPlayerView found.
        fun player(v: View): SuperPlayerView? = v as? SuperPlayerView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::player)
        // The expected URL is the base URL plus video/<id>.mp4 at 720p, so id 7 gives base +
        // video/7.mp4?resolution=720p.
        assertTrue(AppRunner.idleUntil { player(detail.window.decorView)?.model?.url == AppRunner.baseUrl + "video/$id.mp4?resolution=720p" })
    }

    /** A playback's like is kept by the server. */
    @Test
    fun aPlaybackIsLiked() {
        val detail = openPlayback()
        val playback = ClubState.materials.first { it.title == "Aurora live, part 1" }
        assertTrue(shows(detail, "Aurora live, part 1"))
        detail.window.decorView.findViewById<View>(R.id.item_comment_layout).performClick()  // the like button
        // The like is checked on the playback's server record, which holds one like after the tap.
        assertTrue(AppRunner.idleUntil { playback.likes.size == 1 })
    }
}
