/*
 * Checks the collection page, which lists an account's collected moments, feeds and stories by
 * tab. Each test marks items collected in ClubState under the signed-in session's key, starts
 * CollectionActivity and waits until the list shows them. The feed and story tests then follow a
 * tap: AppRunner.nextStarted returns the intent that the page fired, and AppRunner.start launches
 * it, so one screen leads to the next. Waits go through AppRunner.idleUntil, because rows come in
 * after the stub server answers.
 */
package com.brarotia.club.module.collection

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import com.brarotia.club.module.home.HomeScreenTest
import com.brarotia.club.view.BigImageViewEx
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.ClubState
import java.io.File

/** My collections by type (moments, feed, stories), as the profile tab's ActivityNavigator.startCollection opens them. */
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    /**
     * The reset runs before each test, so items collected in one test are never listed in the
     * next.
     */
    @get:Rule val user = AppRunner.SignedIn("Fern") { ClubState.reset() }
    private val me get() = user.id

    @Test
    fun aCollectedMomentIsListed() {
        // setCollected stores the mark under the session key; ClubScreens.key fails first if that
        // key's session is not this user's.
        ClubState.setCollected(ClubScreens.key(me), ClubState.MOMENT, ClubState.moments.first { it.text == "Nova's moment 2" }.id, true)
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java))
        assertTrue(ClubScreens.shows(screen, "Nova's moment 2"))
    }

    @Test
    fun aCollectedFeedIsListedInItsTab() {
        ClubState.setCollected(ClubScreens.key(me), ClubState.FEED, ClubState.feeds.first { it.text == "Aurora's feed 2" }.id, true)
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java))
        assertTrue(ClubScreens.shows(screen, "Feed"))
        AppRunner.findText(screen, "Feed")!!.performClick()
        assertTrue(AppRunner.idleUntil { com.brarotia.club.module.home.HomeScreenTest.find(screen.window.decorView, "Aurora's feed 2") != null })
    }

    /** A collected feed tapped in its tab opens the viewer on that feed, not on another of the list. */
    @Test
    fun aCollectedFeedOpensInTheViewer() {
        // Two feeds are collected, so opening the viewer on the wrong one of the list would show
        // the other text.
        listOf("Aurora's feed 1", "Aurora's feed 2").forEach { t -> ClubState.setCollected(ClubScreens.key(me), ClubState.FEED, ClubState.feeds.first { it.text == t }.id, true) }
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java))
        assertTrue(ClubScreens.shows(screen, "Feed"))
        AppRunner.findText(screen, "Feed")!!.performClick()
        assertTrue(AppRunner.idleUntil { HomeScreenTest.find(screen.window.decorView, "Aurora's feed 1") != null })
        HomeScreenTest.tap(HomeScreenTest.find(screen.window.decorView, "Aurora's feed 1")!!)
        val viewer = AppRunner.start(AppRunner.nextStarted()!!)
        val pager = viewer.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_feed)
        // A ViewPager2's first child is its inner RecyclerView; the holder at currentItem is the
        // page on screen, so the text must be found there and not on a neighbouring page.
        assertTrue(AppRunner.idleUntil {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
                ?.let { HomeScreenTest.find(it, "Aurora's feed 1") } != null
        })
    }

    /** A story uncollected on its page leaves the tab, and the other collected stories stay. */
    @Test
    fun aStoryUncollectedOnItsPageLeavesTheOthersListed() {
        // The destructuring needs at least two stories among the stub's materials: the first is
        // uncollected, the second must stay listed.
        val (gone, kept) = ClubState.materials.filter { it.kind == ClubState.STORY }.take(2)
        listOf(gone, kept).forEach { ClubState.setCollected(ClubScreens.key(me), ClubState.STORY, it.id, true) }
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java))
        assertTrue(ClubScreens.shows(screen, "Stories"))
        AppRunner.findText(screen, "Stories")!!.performClick()
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, gone.title) != null && AppRunner.findText(screen, kept.title) != null })
        // ClubScreens.row climbs to the RecyclerView's child, so the tap lands on the whole row,
        // where the click handler sits, not on the title.
        ClubScreens.row(screen, gone.title).performClick()
        val story = AppRunner.start(AppRunner.nextStarted()!!)
        assertTrue(AppRunner.idleUntil { story.window.decorView.findViewById<View>(R.id.icon)?.isShown == true })
        story.findViewById<View>(R.id.comment_layout).performClick()  // the collect button
        // The collection screen is still alive behind the story page, so its list must drop the
        // row without being reopened.
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, gone.title) == null })
        assertTrue(AppRunner.findText(screen, kept.title) != null)
    }

    /** A collected story opens from its tab, and its picture shows full screen. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCollectedStorysPictureOpensFullScreen() {
        // The native graphics mode makes the screenshots below really draw, which the viewer needs
        // before it decodes.
        ClubState.setCollected(ClubScreens.key(me), ClubState.STORY, ClubState.materials.first { it.title == "Aurora's story" }.id, true)
        val screen = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java))
        assertTrue(ClubScreens.shows(screen, "Stories"))
        AppRunner.findText(screen, "Stories")!!.performClick()
        var item: View? = null
        assertTrue(AppRunner.idleUntil { item = HomeScreenTest.find(screen.window.decorView, "Aurora's story"); item != null })
        // The same climb as ClubScreens.row, but starting from the view that HomeScreenTest.find
        // returned.
        while (item!!.parent !is RecyclerView) item = item!!.parent as View
        item!!.performClick()
        val story = AppRunner.start(AppRunner.nextStarted()!!)
        var image: View? = null
        assertTrue(AppRunner.idleUntil { image = story.window.decorView.findViewById(R.id.icon); image?.isShown == true })
        (image!!.parent as View).performClick()
        val gallery = AppRunner.start(AppRunner.nextStarted()!!)
        // The viewer must hold the downloaded file before drawing can make it decode the picture.
        assertTrue(AppRunner.idleUntil { gallery.window.decorView.findViewById<BigImageViewEx>(R.id.item_gallery_image)?.currentImageFile != null })
        // The viewer decodes its picture once it is drawn, as a device draws each frame: here each screenshot draws it.
        val picture = gallery.findViewById<BigImageViewEx>(R.id.item_gallery_image).ssiv
        // Every try writes the same file again; only isImageLoaded decides when the wait ends.
        assertTrue(AppRunner.idleUntil { AppRunner.screenshot(gallery, File("target/viewer.png")); picture.isImageLoaded })
    }
}
