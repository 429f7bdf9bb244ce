/*
 * Drives PostActivity under Robolectric. open grants the media and audio permissions, starts the
 * screen and waits for its list, and the helpers type into the text row and pick from the add
 * tile's menu. Picked media arrive through receiveResult on the pending pick intent, and videos go
 * through the crop screen first. The tests read the resulting moments or chat messages from the
 * server state. Every opened screen is kept, so its view model store can be cleared after the
 * test.
 */
package com.brarotia.club.module.post

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.server.ClubState
import stubs.server.MomentRec
import stubs.server.PaywebState
import stubs.server.PostState
import stubs.server.socialState
import java.io.File

/** Posting and editing moments through PostActivity, as the club's add button and a moment's edit menu open it. */
@RunWith(RobolectricTestRunner::class)
class PostScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Screens opened in the current test, kept only for the clearing in the After hook.
     */
    private val screens = ArrayList<Activity>()

    /** The post view models stay on the event bus, where the trimmer hands its clip, until their store is cleared. */
    @After
    fun signOut() {
        // Every store is cleared before signing out, one per opened screen.
        screens.forEach { (it as androidx.activity.ComponentActivity).viewModelStore.clear() }
        AppRunner.signOut()
    }

    private fun open(intent: Intent = Intent(app, PostActivity::class.java)): Activity {
        // The permissions are granted before the start, so picking or recording goes ahead without
        // a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO,
            android.Manifest.permission.RECORD_AUDIO)
        // Waiting for a first child means the list is laid out before any helper reads its rows.
        return AppRunner.start(intent).also { screens += it; assertTrue(AppRunner.idleUntil { list(it).childCount > 0 }) }
    }

    /**
     * When there is no post_list view, the list is taken as the second child of the next button's
     * parent.
     */
    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.post_list)
        ?: (screen.findViewById<android.view.View>(R.id.next_btn).parent as android.view.ViewGroup).getChildAt(1) as RecyclerView

    /**
     * Sets the text of the first EditText among the list's attached children. An empty string
     * clears it.
     */
    private fun type(screen: Activity, text: String) =
        (0 until list(screen).childCount).map { list(screen).getChildAt(it) }.filterIsInstance<EditText>().first().setText(text)

    /** Taps the add tile (the list's last item) and picks [choice] from the menu it shows. */
    private fun add(screen: Activity, choice: Int) {
        // The last attached child is the add tile only while the whole list fits on screen.
        list(screen).run { getChildAt(childCount - 1).performClick() }
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, screen.getString(choice)) != null })
        AppRunner.findText(screen, screen.getString(choice))!!.performClick()
    }

    /**
     * Writes an 8 by 8 PNG into the cache dir, so a picker result can point at a real file uri.
     */
    private fun image(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun moments(me: Int) = ClubState.moments.filter { it.userId == me }

    @Test
    fun postsMomentWithTwoImages() {
        val me = AppRunner.signIn("Pia").id
        val screen = open()
        type(screen, "Backstage")
        add(screen, R.string.choose_media)
        // The picker intent the screen started is the one receiveResult answers below.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val chosen = Intent().apply {
            // Two uris in clipData make one picker result that carries two images.
            clipData = ClipData.newRawUri("", Uri.fromFile(image("a.png"))).apply { addItem(ClipData.Item(Uri.fromFile(image("b.png")))) }
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, chosen)
        assertTrue(AppRunner.idleUntil { list(screen).adapter?.itemCount == 4 })  // text, two images, add tile
        // "Next", the way to the preview: a button at the end of the top bar, not a bar across the page.
        val next = AppRunner.findText(screen, "Next")!!
        val bar = screen.findViewById<android.view.View>(R.id.toolbar)
        fun top(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // Both the top and the bottom edge of Next must lie within the toolbar's vertical span.
        assertTrue(top(next) >= top(bar) && top(next) + next.height <= top(bar) + bar.height)
        // Less than half the window width rules out a full-width bar.
        assertTrue(next.width < screen.window.decorView.width / 2)
        next.performClick()
        // The first Next leads to a preview that has next_btn, and clicking that sends the post.
        assertTrue(AppRunner.idleUntil { screen.findViewById<android.view.View>(R.id.next_btn) != null })
        screen.findViewById<android.view.View>(R.id.next_btn).performClick()

        assertTrue(AppRunner.idleUntil { moments(me).isNotEmpty() })
        assertEquals("Backstage", moments(me).single().text)
        // One moment with both images, not one moment per image.
        assertEquals(2, moments(me).single().idents.size)
        assertTrue(AppRunner.idleUntil { screen.isFinishing })
    }

    /** Images picked one after another: only the last of the run has the gap under it. */
    @Test
    fun onlyTheLastPickedImageHasTheGapUnderIt() {
        AppRunner.signIn("Rae")
        val screen = open()
        add(screen, R.string.choose_media)
        // For n = 0 the picker is already open from add. For n = 1 the add tile is at position 2,
        // after the text row and one image, so it is scrolled to before the click.
        listOf("d.png", "e.png").forEachIndexed { n, name ->
            if (n > 0) list(screen).run {  // the add tile, scrolled to, opens the picker
                scrollToPosition(n + 1)
                assertTrue(AppRunner.idleUntil { findViewHolderForAdapterPosition(n + 1) != null })
                findViewHolderForAdapterPosition(n + 1)!!.itemView.performClick()
            }
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(image(name))))
            // n = 0 gives text, one image and the add tile, 3 items; n = 1 gives 4.
            assertTrue(AppRunner.idleUntil { list(screen).adapter?.itemCount == n + 3 })  // text, the images, add tile
        }
        list(screen).scrollToPosition(0)
        assertTrue(AppRunner.idleUntil { list(screen).findViewHolderForAdapterPosition(1) != null })
        // Position 1, right after the text row, holds the first image picked.
        val first = list(screen).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.card)
        assertEquals(0, (first.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin)
    }

    @Test
    fun recordsVoiceClip() {
        AppRunner.signIn("Vic")
        // Any media the player opens reports 3000 ms, so the recorded clip reads as 3 s long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }  // the microphone's 3 s clip
        val screen = open()
        add(screen, R.string.choose_voice)
        val button = screen.window.decorView.findViewById<android.view.View>(R.id.record_btn)
        val now = SystemClock.uptimeMillis()
        // Down and up events 3000 ms apart on record_btn make one 3 s press of the button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_UP, 0f, 0f, 0))

        val viewModel = (screen as androidx.fragment.app.FragmentActivity).run {
            // ViewModelProvider(this) returns the PostViewModel the screen already holds in its
            // store.
            androidx.lifecycle.ViewModelProvider(this)[PostViewModel::class.java]
        }
        assertTrue(AppRunner.idleUntil { viewModel.mediaType.value == "audio" })
        // The clip is one .m4a uri, and the media type is audio.
        assertTrue(viewModel.mediaUris.value!!.single().path!!.endsWith(".m4a"))
        assertTrue(AppRunner.idleUntil { list(screen).childCount == 2 })  // text and the clip, no add tile
    }

    /** A clip of [name], as the device's media framework reads it: a 20 s video with one track. */
    private fun video(name: String): Uri {
        // The file gives the uri a real target. The shadows below supply the duration and the
        // track.
        val clip = File(app.cacheDir, name).apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val uri = Uri.fromFile(clip)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // One DataSource key registers the same clip with three readers: 20000 ms for the metadata
        // retriever and the player, and one 320 by 240 avc track for the extractor.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(uri.toString()), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri.toString()), ShadowMediaPlayer.MediaInfo(20000, 0))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(uri.toString()), MediaFormat.createVideoFormat("video/avc", 320, 240), clip.readBytes())
        return uri
    }

    @Test
    fun postsATrimmedVideo() {
        val me = AppRunner.signIn("Ugo").id
        val uri = video("clip.mp4")
        val screen = open()
        add(screen, R.string.choose_media)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))

        // The pick starts VideoCropActivity. The test starts it itself, after checking its class
        // name, and confirms the trim with Done.
        val crop = AppRunner.start(AppRunner.nextStarted()!!.also { assertEquals(VideoCropActivity::class.java.name, it.component!!.className) })
        AppRunner.findText(crop, "Done")!!.performClick()
        assertTrue(crop.isFinishing)
        assertTrue(AppRunner.idleUntil { list(screen).childCount == 2 })  // text and the trimmed video
        // On this page a click on title_text sends the post, as in the empty-post and edit tests.
        screen.findViewById<android.view.View>(R.id.title_text).performClick()

        assertTrue(AppRunner.idleUntil { moments(me).isNotEmpty() })
        val posted = moments(me).single()
        assertEquals(3, posted.type)
        // The moment's single ident must map to uploaded video bytes.
        assertTrue(PostState.videos.getValue(posted.idents.single()).isNotEmpty())
    }

    /**
     * A club chat room's post page sends the image or the trimmed video that [pick] picks into the room;
     * returns the message sent.
     */
    private fun sendIntoChatRoom(name: String, pick: (Activity) -> Unit): stubs.server.ChatRec {
        val me = AppRunner.signIn(name).id
        // The chat room is for paying members; the pay stand-ins leave orders unpaid, so the test pays this one.
        val order = PaywebState.Order(PaywebState.nextOrder.getAndIncrement(), me.toString(), 1, "wechat", paid = true)
        // Kept under its own id and removed again once the message has been seen.
        PaywebState.orders[order.id] = order
        // chat_id 1 opens the chat room form of the post page, whose message must land in room
        // chatroom:1.
        val screen = open(Intent(app, PostActivity::class.java).putExtra("chat_id", 1))
        add(screen, R.string.choose_media)
        pick(screen)
        // One child: the media, with no add tile or text row.
        assertTrue(AppRunner.idleUntil { list(screen).childCount == 1 })  // the media, no add tile
        screen.findViewById<android.view.View>(R.id.next_btn).performClick()

        assertTrue(AppRunner.idleUntil { socialState.chat.any { it.sender == me } })
        assertTrue(AppRunner.idleUntil { screen.isFinishing })
        PaywebState.orders.remove(order.id)
        // single fails if this user sent more than one message.
        return socialState.chat.single { it.sender == me }.also { assertEquals("chatroom:1", it.room) }
    }

    /** Media access granted at the chat room post page's prompt opens the picker. */
    @Test
    fun theChatRoomPickerOpensOnceMediaAccessIsGranted() {
        AppRunner.signIn("Ola")
        val screen = AppRunner.start(Intent(app, PostActivity::class.java).putExtra("chat_id", 1)).also { screens += it }
        assertTrue(AppRunner.idleUntil { list(screen).childCount > 0 })
        add(screen, R.string.choose_media)
        // The tap on choose_media asked for permissions instead of opening the picker. Granting
        // them and replying with an all-zero results array, which is PERMISSION_GRANTED, lets the
        // screen go on to the picker.
        val asked = shadowOf(screen).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun sendsAnImageIntoTheClubChatRoom() {
        val image = sendIntoChatRoom("Ama") { screen ->
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(image("c.png"))))
        }
        // An image message is type 1, and its ident must map to stored media bytes.
        assertEquals(1, image.type)
        assertTrue(socialState.media.getValue(image.ident).isNotEmpty())
    }

    @Test
    fun sendsATrimmedVideoIntoTheClubChatRoom() {
        val uri = video("room.mp4")
        val video = sendIntoChatRoom("Ben") { screen ->
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            AppRunner.findText(AppRunner.start(AppRunner.nextStarted()!!), "Done")!!.performClick()  // the trimmer
        }
        // A video message is type 3, and its ident maps to uploaded video bytes, as a posted video
        // moment's does.
        assertEquals(3, video.type)
        assertTrue(PostState.videos.getValue(video.ident).isNotEmpty())
    }

    @Test
    fun refusesAnEmptyPost() {
        val me = AppRunner.signIn("Noa").id
        val screen = open()
        // With no text and no media, the click is refused with a toast.
        screen.findViewById<android.view.View>(R.id.title_text).performClick()
        // The utilcode toast shows its text in a view of its own.
        fun texts(v: android.view.View?): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(AppRunner.idleUntil { screen.getString(R.string.you_cant_upload_anything) in texts(ShadowToast.getLatestToast()?.view) })
        // Waits a full second on a condition that is never true, so a late post would have time to
        // arrive before the checks.
        AppRunner.idleUntil(1000) { false }
        assertTrue(moments(me).isEmpty())
        assertTrue(!screen.isFinishing)
    }

    /** Text typed and then deleted is not posted. */
    @Test
    fun postsNoTextDeletedBeforePosting() {
        val me = AppRunner.signIn("Lou").id
        val screen = open()
        type(screen, "Typo")
        // Clearing the text after Typo must leave nothing to post.
        type(screen, "")
        screen.findViewById<android.view.View>(R.id.title_text).performClick()
        // idleUntil returns false when 3000 ms pass without a moment, and the negation turns that
        // into a pass.
        assertTrue(!AppRunner.idleUntil(3000) { moments(me).isNotEmpty() })
    }

    @Test
    fun editsOwnMoment() {
        val me = AppRunner.signIn("Eda")
        // The record is given the session key the app currently sends.
        val session = com.brarotia.core.network.vo.SkManager().sk!!  // the session key that the app sends
        val mine = MomentRec(ClubState.ids.incrementAndGet(), 1, session, me.id, me.name, "First words", 0,
            emptyList(), System.currentTimeMillis() / 1000).also { ClubState.moments += it }
        // The extras that ActivityNavigator.startPost gives it from a moment's edit menu.
        val screen = open(Intent(app, PostActivity::class.java).putExtra("post_id", mine.id)
            .putExtra("post_content", mine.text).putExtra("post_type", 0)
            .putStringArrayListExtra("post_urls", arrayListOf()).putStringArrayListExtra("post_idents", arrayListOf()))
        type(screen, "Second thoughts")
        screen.findViewById<android.view.View>(R.id.title_text).performClick()
        // The wait reads mine.text, so the edit has to change that same record rather than add a
        // new one.
        assertTrue(AppRunner.idleUntil { mine.text == "Second thoughts" })
    }
}
