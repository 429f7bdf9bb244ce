package com.brarotia.club.module.download

import android.app.Activity
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.module.video.VideoPlayerActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.core.db.DownloadTaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import java.io.File
import java.net.URL

/** A paused download resumes to the end and plays offline; in edit mode all tasks are deleted with their files. */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun point() { AppRunner.pointApp() }
    }

    @After
    fun signOut() { AppRunner.signOut() }

    private val app get() = WaClubApp.get()

    /** Urls of the seeded videos that the server stand-in serves (seeded with ids that ClubState gave out). */
    private fun servedVideos() = (1001..ClubState.ids.get()).asSequence().map { AppRunner.baseUrl + "video/$it.mp4" }
        .filter { runCatching { URL(it).openStream().close() }.isSuccess }

    /** A task paused after [done] bytes, as the download scope leaves it: its stored row and its partial file. */
    private fun pausedTask(url: String, title: String, done: Int): DownloadTaskEntity {
        val user = app.userRepo!!.userInfoLiveData.value!!.data!!.user_info!!.id
        val file = File(AppDownload.downloadDir, "$title.mp4").apply { parentFile!!.mkdirs() }
        file.writeBytes(URL(url).readBytes().copyOf(done))
        val task = DownloadTaskEntity(url, file.path, file.name, -1, done.toLong(), DownloadTaskEntity.PAUSE, 0, user, "", title)
        runBlocking(Dispatchers.IO) { WaClubDatabase.getDatabase(app)!!.downloadTaskDao().insertTasks(task) }
        return task
    }

    /**
     * Signs in a new account; the tasks that the app's database keeps for its id (the server stand-in gives ids out
     * again once restarted, and an earlier test's user may have downloaded under it) are deleted.
     */
    private fun signInWithNoTasks() {
        val id = AppRunner.signIn().id
        val dao = WaClubDatabase.getDatabase(app)!!.downloadTaskDao()
        runBlocking(Dispatchers.IO) { dao.loadTasksByUser(id).forEach { dao.deleteTask(it) } }
    }

    private fun openTasks(): Activity {
        ActivityNavigator.startKmmDownload(Robolectric.buildActivity(Activity::class.java).setup().get())
        return AppRunner.start(AppRunner.nextStarted()!!)
    }

    private fun Activity.tap(text: String) {
        assertTrue(text, AppRunner.idleUntil { AppRunner.findText(this, text) != null })
        var row = AppRunner.findText(this, text)!!.parent as android.view.View
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        row.performClick()  // the row around the title
    }

    @Test
    fun aPausedTaskResumesToTheEndAndPlaysOffline() {
        signInWithNoTasks()
        // A url of its own: the app keeps one download scope a url for the process.
        val url = servedVideos().first() + "?resume"
        val task = pausedTask(url, "Clip", 1000)
        val screen = openTasks()
        assertTrue("${AppRunner.visibleTexts(screen)}", AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.download_pause)) != null })

        assertTrue(IntArray(2).also(AppRunner.findText(screen, "Clip")!!::getLocationOnScreen)[0] > 0)  // beside its cover
        screen.tap("Clip")
        // Not on Wi-Fi: the app asks first.
        AppRunner.findText(screen, app.getString(R.string.yes))?.performClick()
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.download_done)) != null })
        assertArrayEquals(URL(url).readBytes(), File(task.path).readBytes())

        screen.tap("Clip")
        val player = AppRunner.nextStarted()!!
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(task.path, player.getStringExtra("url"))
    }

    @Test
    fun editModeSelectsAllAndDeletesTasksWithTheirFiles() {
        signInWithNoTasks()
        val tasks = servedVideos().take(2).mapIndexed { i, url -> pausedTask(url, "Clip $i", 500) }.toList()
        val screen = openTasks()
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Clip 1") != null })

        screen.findViewById<android.view.View>(R.id.edit).performClick()
        val all = screen.findViewById<android.widget.TextView>(R.id.choose_all).apply { performClick() }
        assertTrue(AppRunner.idleUntil { all.text == app.getString(R.string.unselect_all) })
        screen.findViewById<android.view.View>(R.id.item_delete).performClick()
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, app.getString(R.string.yes)) != null })
        AppRunner.findText(screen, app.getString(R.string.yes))!!.performClick()

        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Clip 0") == null && AppRunner.findText(screen, "Clip 1") == null })
        tasks.forEach { assertFalse(File(it.path).exists()) }
        assertEquals(emptyList<Any>(), runBlocking(Dispatchers.IO) {
            WaClubDatabase.getDatabase(app)!!.downloadTaskDao().loadTasksByUser(tasks[0].userID) })
    }
}
