package com.brarotia.club.module.detail

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import comment.model.CommentSummaryItem
import comment.model.ValueHolder
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import stubs.server.ClubState
import stubs.server.DetailStore
import java.io.File

/** A club's video opened as its video list opens it. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val user = AppRunner.SignedIn("Vic") { ClubState.reset(); DetailStore.reset() }

    @Before
    fun join() { ClubScreens.join(user.id, 1) }

    private fun openVideo(id: Int, playback: Boolean = false): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val json = GsonUtils.toJson(mapOf("id" to id, "clubId" to 1))
        if (playback) ActivityNavigator.startKmmPlayback(from, json, 1, "Club主页") else ActivityNavigator.startVideoDetail(from, json, 1, "Club主页")
        return AppRunner.start(AppRunner.nextStarted()!!)
    }

    /** How many title blocks (title, date and club) the detail's list holds once its comments' header is in. */
    private fun titleBlocks(screen: Activity): Int {
        val list = screen.findViewById<RecyclerView>(R.id.video_detail_rcy)
        assertTrue(AppRunner.idleUntil { (list.adapter as MultiTypeAdapter).items.any { it is ValueHolder } })
        return (list.adapter as MultiTypeAdapter).items.count { it is CommentSummaryItem }
    }

    /** The video's and the playback's title block shows once, above their comments. */
    @Test
    fun theTitleBlockShowsOnce() {
        val video = ClubState.materials.first { it.kind == ClubState.VIDEO && it.clubId == 1 }
        assertEquals(1, titleBlocks(openVideo(video.id)))
        val playback = ClubState.materials.first { it.kind == ClubState.PLAYBACK && it.clubId == 1 }
        assertEquals(1, titleBlocks(openVideo(playback.id, playback = true)))
    }

    /** A shown video keeps the screen on, and the screen can still be captured. */
    @Test
    fun theVideoKeepsTheScreenOn() {
        val video = ClubState.materials.first { it.kind == ClubState.VIDEO && it.clubId == 1 }
        val flags = openVideo(video.id).window.attributes.flags
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            flags and (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SECURE))
    }

    private fun tap(screen: Activity, text: String) {
        assertTrue(text, AppRunner.idleUntil { AppRunner.findText(screen, text) != null })
        AppRunner.findText(screen, text)!!.performClick()
    }

    /** Taps the download button [id] of [screen] once the video's size is in; the download panel shows that size. */
    private fun openDownloadPanel(screen: Activity, id: Int) {
        // A phone with 8 GB of storage, 4 GB of it free, on mobile data.
        ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 2_000_000, 1_000_000, 1_000_000)
        var download: View? = null
        assertTrue(AppRunner.idleUntil { download = screen.findViewById(id); download?.isShown == true })
        AppRunner.idleUntil(1000) { false }  // the video's size (its media meta) comes in
        download!!.performClick()
        tap(screen, screen.getString(R.string.yes))  // not on Wi-Fi: the app asks first
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, screen.getString(R.string.start_download)) != null })
        assertEquals("64.0KB", screen.window.decorView.findViewById<TextView>(R.id.download_size_value).text.toString())
    }

    @Test
    fun theVideoIsDownloadedToThePhone() {
        val video = ClubState.materials.first { it.kind == ClubState.VIDEO && it.clubId == 1 }
        val screen = openVideo(video.id)
        openDownloadPanel(screen, R.id.item_download)
        screen.window.decorView.findViewById<View>(R.id.active_download_layout).performClick()
        val bytes = DetailStore.videos[video.id]!!
        assertTrue(AppRunner.idleUntil(10000) {
            File(AppDownload.downloadDir!!).listFiles().orEmpty().any { it.length() == bytes.size.toLong() && it.readBytes().contentEquals(bytes) }
        })
    }

    /** From a playback: its download panel shows the playback's size too. */
    @Test
    fun aPlaybacksDownloadPanelShowsItsSize() {
        val playback = ClubState.materials.first { it.kind == ClubState.PLAYBACK && it.clubId == 1 }
        openDownloadPanel(openVideo(playback.id, playback = true), R.id.video_detail_edit_bar)
    }
}
