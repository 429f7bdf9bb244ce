package com.brarotia.club.module.feed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.webkit.MimeTypeMap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.PermissionUtils
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.comment.dialog.CommentInputBottomPopup
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.home.HomeScreenTest.Companion.find
import com.brarotia.club.module.home.HomeScreenTest.Companion.tap
import com.brarotia.club.module.video.VideoPlayerActivity
import com.brarotia.club.view.BigImageViewEx
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.DetailStore
import stubs.server.HomeEndpoints
import stubs.server.HomeState
import stubs.server.StartState

/** The vertical feed viewer opened from a home feed card. */
@RunWith(RobolectricTestRunner::class)
class FeedScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        HomeEndpoints.state = HomeState(); StartState.reset(); DetailStore.reset()
    }
    @After fun tearDown() { AppRunner.signOut() }

    /** Signs in, opens home and taps the card of [title]; returns the feed viewer it opens. */
    private fun openFeed(title: String = "feed 1"): Activity {
        AppRunner.signIn("Ida")
        val home = AppRunner.start(Intent(app, HomeActivity::class.java))
        val list = home.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)
        // Past the home list's own paging, so that the viewer gets the list and cursor of one page.
        assertTrue(AppRunner.idleUntil { find(home.window.decorView, title) != null && list.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        tap(find(home.window.decorView, title)!!)
        return AppRunner.start(AppRunner.nextStarted()!!)
    }

    private fun pager(screen: Activity) = screen.findViewById<ViewPager2>(R.id.vp_feed)

    /** The page shown now, once the pager has laid it out. */
    private fun page(screen: Activity): View {
        val list = pager(screen).getChildAt(0) as RecyclerView
        var v: View? = null
        AppRunner.idleUntil { v = list.findViewHolderForAdapterPosition(pager(screen).currentItem)?.itemView; v != null }
        return v!!
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Swiping down pages the feed on from the server, and past its last item starts again at the first, round after round. */
    @Test
    fun swipesOnThroughPagesAndLoops() {
        val screen = openFeed()
        val size = HomeEndpoints.state.feeds.size
        for (i in 1..2 * size) {
            val vp = pager(screen)
            // At the last feed loaded so far, a swipe goes nowhere until the next page has come.
            assertTrue("page after swipe ${i - 1}", AppRunner.idleUntil { vp.currentItem < vp.adapter!!.itemCount - 1 })
            val before = (vp.adapter as adapter.FeedViewPagerAdapter).data[vp.currentItem]
            vp.beginFakeDrag(); vp.fakeDragBy(-vp.height * 0.6f); vp.endFakeDrag()
            assertTrue("swipe $i", AppRunner.idleUntil { vp.scrollState == ViewPager2.SCROLL_STATE_IDLE &&
                (vp.adapter as adapter.FeedViewPagerAdapter).data[vp.currentItem] !== before })
            assertEquals("swipe $i", "feed ${i % size + 1}", text(page(screen), R.id.desc))
        }
    }

    /** A feed video's full-screen button opens the video player on that video, in landscape. */
    @Test
    fun opensTheFeedVideoFullScreen() {
        val screen = openFeed("feed 3")
        page(screen).findViewById<com.brarotia.club.view.video.FeedCoverVideo>(R.id.video_player).fullscreenLayout.performClick()
        val player = AppRunner.nextStarted()!!
        assertEquals("VideoPlayerActivity", player.component?.className?.substringAfterLast('.'))
        assertTrue(player.getStringExtra("url")!!.endsWith("video/103.mp4"))
        assertTrue(player.getBooleanExtra("isLand", false))
        assertTrue(!AppRunner.start(player).isFinishing)
    }

    /** The video player's button pauses the video, and a second tap plays it on. */
    @Test
    fun theVideoPlayersButtonPausesAndPlaysOn() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val screen = AppRunner.start(Intent(app, VideoPlayerActivity::class.java).putExtra("url", AppRunner.baseUrl + "video/103.mp4").putExtra("title", "Clip"))
        val video = screen.findViewById<GSYVideoView>(R.id.video_view)
        assertTrue(AppRunner.idleUntil { video.currentState == GSYVideoView.CURRENT_STATE_PLAYING })
        video.findViewById<View>(R.id.play_btn).performClick()
        assertTrue(AppRunner.idleUntil { video.currentState == GSYVideoView.CURRENT_STATE_PAUSE })
        video.findViewById<View>(R.id.play_btn).performClick()
        assertTrue(AppRunner.idleUntil { video.currentState == GSYVideoView.CURRENT_STATE_PLAYING })
    }

    /** Like and collect on the page count on the server, and a second tap takes them back. */
    @Test
    fun likesAndCollectsTheShownItem() {
        val screen = openFeed()
        val feed = HomeEndpoints.state.feeds.first()
        val likes = feed.likes
        page(screen).findViewById<View>(R.id.like).performClick()
        assertTrue(AppRunner.idleUntil { feed.liked && feed.likes == likes + 1 })
        assertEquals("${likes + 1}", text(page(screen), R.id.like_count))
        page(screen).findViewById<View>(R.id.collection).performClick()
        assertTrue(AppRunner.idleUntil { feed.collected })
        page(screen).findViewById<View>(R.id.like).performClick()
        page(screen).findViewById<View>(R.id.collection).performClick()
        assertTrue(AppRunner.idleUntil { !feed.liked && feed.likes == likes && !feed.collected })
    }

    /** A comment written in the comment dialog is stored on the server and shown in the list. */
    @Test
    fun commentsOnTheShownItem() {
        val screen = openFeed()
        page(screen).findViewById<View>(R.id.comment).performClick()
        val root = screen.window.decorView as ViewGroup
        assertTrue(AppRunner.idleUntil { root.findViewById<View>(R.id.rcy_comment)?.isShown == true })
        // The first page is in (9: no comments) before writing, or that page, when it lands after the post, replaces the list.
        val model = androidx.lifecycle.ViewModelProvider(screen as com.brarotia.core.mvvm.base.BaseActivity, screen.getViewModelFactory())[com.brarotia.club.module.feed.viewmodel.FeedDetailViewModel::class.java]
        assertTrue(AppRunner.idleUntil { model.likeCountLiveData.value == 9 })
        root.findViewById<View>(R.id.input_edit_text).performClick()
        var input: CommentInputBottomPopup? = null
        AppRunner.idleUntil { input = popup(root); input != null }
        input!!.findViewById<EditText>(R.id.input_edit_text).setText("Lovely")
        input!!.findViewById<View>(R.id.input_post).performClick()
        assertTrue(AppRunner.idleUntil { DetailStore.comments.any { it.text == "Lovely" } })
        val c = DetailStore.comments.single()
        assertEquals(listOf("6", HomeEndpoints.state.feeds.first().id), listOf(c.targetType, c.targetId))
        assertTrue(AppRunner.idleUntil { find(root.findViewById(R.id.rcy_comment), "Lovely") != null })
    }

    /** A picture of the shown item shows, and held down, is saved to the album once the save dialog is confirmed. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun savesAPictureToTheAlbum() {
        val screen = openFeed()
        val images = page(screen).findViewById<ViewPager2>(R.id.vp_images).getChildAt(0) as RecyclerView
        val root = screen.window.decorView
        val frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        var image: View? = null
        val at = IntArray(2)
        // The screen draws its frames, as a device does, until the picture shows where it is to be held.
        assertTrue(AppRunner.idleUntil {
            image = (images.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<BigImageViewEx>(R.id.image))?.mainView
            root.draw(Canvas(frame))
            image?.getLocationInWindow(at)
            image != null && at.all { it >= 0 } && frame.getPixel(at[0] + image!!.width / 4, at[1] + image!!.height / 4) != Color.BLACK
        })
        shadowOf(app).grantPermissions(*PermissionUtils.mediaPermissions)
        // The album's provider takes the viewer's type (image/jpg) if the MIME map knows it, as a device's does.
        shadowOf(MimeTypeMap.getSingleton()).run { clearMappings(); addExtensionMimeTypeMapping("jpg", "image/jpg") }
        // Held down there past the long-press time.
        val t = SystemClock.uptimeMillis()
        val x = image!!.width / 4f
        val y = image!!.height / 4f
        image!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        AppRunner.idleUntil(1500) { false }
        image!!.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y, 0))
        var save: View? = null
        assertTrue(AppRunner.idleUntil { save = AppRunner.findText(screen, screen.getString(R.string.save)); save != null })
        save!!.performClick()
        val album = { app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } }
        assertTrue(AppRunner.idleUntil { album() == 1 })
    }

    private fun popup(v: View): CommentInputBottomPopup? = v as? CommentInputBottomPopup
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { popup(g.getChildAt(it)) } }
}
