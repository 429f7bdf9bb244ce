/*
 * Drives the moment detail screen under Robolectric against the stub server's state, with each
 * test signed in and joined to club 1 before its body runs. Most tests open a moment through
 * openMoment, which taps a row's comment button in the club's moment list and starts the intent
 * that tap fired. They then act on comments through pick. Assertions check both the stub stores
 * (comments, replies, topics and joined clubs) and the intents the screen starts or the text it
 * shows. Each asserted condition is waited on through AppRunner.idleUntil rather than read once.
 */
package com.brarotia.club.module.detail

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.home.HomeScreenTest
import com.brarotia.club.module.image.ImageActivity
import com.brarotia.club.module.membership.MembershipActivity
import com.brarotia.club.module.profile.ArtistProfileActivity
import com.brarotia.club.module.report.ReportActivity
import com.brarotia.club.view.BigImageViewEx
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.ClubState
import stubs.server.CommentRec
import stubs.server.DetailStore
import stubs.server.LoginStore
import stubs.server.PostState
import stubs.server.TopicRec

/** A club member opens a moment from the club's moment list or its square; a non-member joins from one. */
@RunWith(RobolectricTestRunner::class)
class MomentDetailScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    /**
     * Signs a user in for each test, and its block resets the three stub stores that the tests add
     * comments, replies and topics to.
     */
    @get:Rule val user = AppRunner.SignedIn("Eve") { ClubState.reset(); DetailStore.reset(); PostState.reset() }
    /**
     * A getter, so it reads the id of the user signed in for the running test rather than one
     * fixed when the class is built.
     */
    private val me get() = user.id

    /**
     * Every test starts as a member of club 1; aNonMemberJoinsFromAMoment undoes this by clearing
     * the joined map.
     */
    @Before
    fun join() { ClubScreens.join(me, 1) }

    /**
     * Throws NoSuchElementException if no seeded moment has exactly this text.
     */
    private fun moment(text: String) = ClubState.moments.first { it.text == text }

    /** Opens the club's moment list and taps the comment button of [text], as a member does. */
    private fun openMoment(text: String = "Aurora's moment 1", shown: String = text): Activity {
        val club = ClubScreens.openClub(1)
        assertTrue(ClubScreens.shows(club, text))
        // The condition never holds, so this only lets the screen run for the full wait before the
        // row is looked up.
        AppRunner.idleUntil(1000) { false }
        val row = ClubScreens.row(club, text)
        (row.findViewById(R.id.item_comment_layout) ?: row.findViewById<View>(R.id.comment_button)).performClick()
        // Starts the activity the tap asked for and checks it shows [shown]. That text differs
        // from [text] when the list row decorates the moment's text, as the voice row does.
        return AppRunner.start(AppRunner.nextStarted()!!).also { assertTrue(ClubScreens.shows(it, shown)) }
    }

    /** A comment by another member on [text]. */
    private fun commentByOther(text: String, on: String = "Aurora's moment 1") {
        // The comment's author is another user created in LoginStore, and its id is drawn from
        // ClubState's shared counter. "0" is the same target type that MomentCommentsTest finds
        // stored for a comment on a moment.
        DetailStore.comments += CommentRec(ClubState.ids.incrementAndGet(), LoginStore.create("Ben").id, text, "0", moment(on).id)
    }

    /** Taps the comment row that shows [text] and then [option] in its menu. */
    private fun pick(screen: Activity, text: String, option: String) {
        // Tapping the row's root opens its menu, which is not there at once, so the option is
        // waited for before it is tapped.
        ClubScreens.click(ClubScreens.row(screen, text), R.id.layout_root)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, option) != null })
        AppRunner.findText(screen, option)!!.performClick()
    }

    @Test
    fun aMembersOnlyMomentOffersTheMembership() {
        // Marked before the screen opens, so the page loads the moment as members-only.
        DetailStore.membersOnly += moment("Aurora's moment 1").id
        val screen = openMoment()
        // Searched from the decor view, which covers the whole window and not only the content
        // view.
        assertTrue(AppRunner.idleUntil { screen.window.decorView.findViewById<View>(R.id.subscript_btn)?.isShown == true })
        screen.window.decorView.findViewById<View>(R.id.subscript_btn).performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(MembershipActivity::class.java.name, next.component!!.className)
        // The membership screen is asked for club 1, the moment's club.
        assertEquals(1, next.getIntExtra("club_id", 0))
    }

    @Test
    fun aPictureOfTheMomentOpensFullScreen() {
        val screen = openMoment("Aurora's moment 2")
        var image: View? = null
        // The found view is kept from the call that passed; the result is not asserted, so a
        // missing view fails at the !! below.
        AppRunner.idleUntil { image = screen.window.decorView.findViewById(R.id.icon); image?.isShown == true }
        (image!!.parent as View).performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(ImageActivity::class.java.name, next.component!!.className)
        // Each URL is cut to its last path segment without a query, so only the file name is
        // compared.
        assertEquals(listOf("moment2.jpg"), next.getStringArrayListExtra("image_urls")!!.map { it.substringAfterLast('/').substringBefore('?') })

        // The picture loads from this server full screen.
        val gallery = AppRunner.start(next)
        // A non-null currentImageFile means the viewer has the picture loaded.
        assertTrue(AppRunner.idleUntil { gallery.window.decorView.findViewById<BigImageViewEx>(R.id.item_gallery_image)?.currentImageFile != null })

        // Saved to the album: the album's provider takes the viewer's type (image/jpg) if the MIME map knows it, as a device's does.
        shadowOf(MimeTypeMap.getSingleton()).run { clearMappings(); addExtensionMimeTypeMapping("jpg", "image/jpg") }
        // Saves the shown picture; the album query then counts rows in the external images table.
        gallery.findViewById<View>(R.id.gallery_image_download).performClick()
        val album = { gallery.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } }
        assertTrue(AppRunner.idleUntil { album() == 1 })
    }

    /** Tapping a voice moment's card plays its voice from this server. */
    @Test
    fun aVoiceMomentPlaysFromItsCard() {
        // Type 2 turns the seeded moment into a voice moment for this test.
        val voice = moment("Aurora's moment 1").apply { type = 2 }
        val asked = mutableListOf<DataSource>()
        // Records each data source the player is given, and reports a duration of 3000 ms with no
        // preparation delay for each.
        ShadowMediaPlayer.setMediaInfoProvider { asked += it; ShadowMediaPlayer.MediaInfo(3000, 0) }
        // The list's voice row shows the text with the voice's length in seconds.
        val screen = openMoment("Aurora's moment 1  0\"", shown = "Aurora's moment 1")
        var card: View? = null
        assertTrue(AppRunner.idleUntil { card = screen.window.decorView.findViewById(R.id.item_voice); card?.isShown == true })
        card!!.performClick()
        val player = screen.window.decorView.findViewById<GSYVideoView>(R.id.audio_item_player)
        assertTrue(AppRunner.idleUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING })
        // Exactly one source was asked for: the server's audio file named by the moment's id.
        assertEquals(listOf(DataSource.toDataSource(AppRunner.baseUrl + "audio/${voice.id}.m4a")), asked)
    }

    @Test
    fun aModeratorRepliesToAComment() {
        commentByOther("Who sings tonight?")
        // The app's user is a club moderator (role 2), whom the comment menu offers "Reply".
        val moderator = AppRunner.signIn("Mo", role = 2).id
        // The earlier user was joined by @Before, so the moderator must join club 1 too.
        ClubScreens.join(moderator, 1)
        val screen = openMoment(shown = "Who sings tonight?")
        pick(screen, "Who sings tonight?", screen.getString(R.string.reply))
        var input: EditText? = null
        AppRunner.idleUntil { input = screen.window.decorView.findViewById(R.id.input_edit_text); input?.isShown == true }
        input!!.setText("Aurora does")
        screen.window.decorView.findViewById<View>(R.id.input_post).performClick()
        assertTrue(AppRunner.idleUntil { DetailStore.replies.isNotEmpty() })
        val reply = DetailStore.replies.single()
        // The reply carries the typed text, the single comment's id as its parent and the
        // moderator as its author.
        assertEquals(listOf("Aurora does", DetailStore.comments.single().id, moderator), listOf(reply.text, reply.commentId, reply.userId))
        assertTrue(ClubScreens.shows(screen, "Aurora does"))
    }

    @Test
    fun aCommentIsCopiedOrReported() {
        commentByOther("Copy me")
        val screen = openMoment(shown = "Copy me")
        pick(screen, "Copy me", screen.getString(R.string.copy))
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Copy me", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The condition never holds, so this gives the screen half a second after the copy before
        // the menu is opened again.
        AppRunner.idleUntil(500) { false }
        pick(screen, "Copy me", screen.getString(R.string.report))
        val next = AppRunner.nextStarted()!!
        assertEquals(ReportActivity::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("report_type", -1))
        // The report intent is of type 0 and its JSON carries the comment's text.
        assertTrue(next.getStringExtra("report_json")!!.contains("Copy me"))
    }

    /** The avatar on a comment by an artist of a group club opens that artist's profile. */
    @Test
    fun aGroupArtistsCommentAvatarOpensTheArtist() {
        // The first artist whose club is a group club; this throws if no such artist is seeded.
        val artist = ClubState.artists.values.first { ClubState.club(it.clubId).isGroup }
        DetailStore.comments += CommentRec(ClubState.ids.incrementAndGet(), artist.id, "Thanks all", "0", moment("Aurora's moment 1").id)
        val screen = openMoment(shown = "Thanks all")
        ClubScreens.click(ClubScreens.row(screen, "Thanks all"), R.id.avatar_view)
        val next = AppRunner.nextStarted()!!
        assertEquals(ArtistProfileActivity::class.java.name, next.component!!.className)
        assertEquals(artist.id, next.getIntExtra("PARAM_ARTIST_ID", 0))
    }

    /** My own comment, deleted from its menu, is gone from the server and the page. */
    @Test
    fun myCommentIsDeleted() {
        // A second comment that must survive, so the test shows that only the picked comment is
        // removed.
        commentByOther("Stays")
        DetailStore.comments += CommentRec(ClubState.ids.incrementAndGet(), me, "Delete me", "0", moment("Aurora's moment 1").id)
        val screen = openMoment(shown = "Delete me")
        pick(screen, "Delete me", screen.getString(R.string.delete))
        // The server's list must come down to the other comment alone before the page is checked.
        assertTrue(AppRunner.idleUntil { DetailStore.comments.map { it.text } == listOf("Stays") })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, "Delete me") == null })
        assertTrue(ClubScreens.shows(screen, "Stays"))
    }

    /** A moment of a club not joined, opened from home's moments tab, offers to join the club and then shows. */
    @Test
    fun aNonMemberJoinsFromAMoment() {
        // Clears every membership, including the one @Before made, so club 1 is not joined.
        ClubState.joined.clear()
        val home = AppRunner.start(android.content.Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java))
        home.findViewById<View>(R.id.nav_moment).performClick()
        var row: View? = null
        assertTrue(AppRunner.idleUntil { row = HomeScreenTest.find(home.window.decorView, "Aurora's moment 1"); row != null })
        // Climbs from the text to the direct child of the RecyclerView, the whole list item, so
        // its comment button can be found.
        while (row!!.parent !is androidx.recyclerview.widget.RecyclerView) row = row!!.parent as View
        (row!!.findViewById(R.id.item_comment_layout) ?: row!!.findViewById<View>(R.id.comment_button)).performClick()
        val screen = AppRunner.start(AppRunner.nextStarted()!!)
        var join: View? = null
        assertTrue(AppRunner.idleUntil { join = screen.window.decorView.findViewById(R.id.dialog_io_positive); join?.isShown == true })
        join!!.performClick()
        // Membership is keyed by ClubScreens.key of the user, and club 1 must appear under it.
        assertTrue(AppRunner.idleUntil { ClubState.joined[ClubScreens.key(me)]?.containsKey(1) == true })
        assertTrue(ClubScreens.shows(screen, "Aurora's moment 1"))
    }

    /** The shown text view under [root] that holds [text]. */
    private fun shownText(root: View, text: String): View? = when {
        // isShown is false for a view hidden itself or through an ancestor, so a hidden subtree is
        // skipped whole.
        !root.isShown -> null
        root is android.widget.TextView && text in root.text.toString() -> root
        // Depth first: the first shown TextView, in child order, whose text contains [text] is
        // returned.
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownText(root.getChildAt(it), text) }
        else -> null
    }

    /** A comment on a square post, tagged with one of the club's hot topics, is posted under that topic. */
    @Test
    fun aCommentOnASquarePostTagsAHotTopic() {
        val topic = TopicRec(ClubState.ids.incrementAndGet(), 1, "Tour diary", "About the tour", "", listOf(1))
        // The topic is added before the club opens, so the square can list it among club 1's
        // topics.
        PostState.topics += topic
        val club = ClubScreens.openClub(1)
        assertTrue(ClubScreens.shows(club, "Square"))
        // Switches the club screen to its square tab.
        AppRunner.findText(club, "Square")!!.performClick()
        fun fragments(m: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            m.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        var row: View? = null
        assertTrue(AppRunner.idleUntil {
            // All fragments, nested ones included, are searched for the square. Looking only under
            // its view keeps the same moment text in the club's other list from matching.
            val square = fragments((club as androidx.fragment.app.FragmentActivity).supportFragmentManager)
                .firstOrNull { it is com.brarotia.club.module.topic.ClubSquareFragment }?.view
            row = square?.let { shownText(it, "Aurora's moment 1") }; row != null
        })
        // Climbs to the list item so its comment button, or the item itself, is tapped.
        while (row!!.parent !is androidx.recyclerview.widget.RecyclerView) row = row!!.parent as View
        (row!!.findViewById(R.id.comment_button) ?: row!!).performClick()
        val screen = AppRunner.start(AppRunner.nextStarted()!!)
        assertTrue(ClubScreens.shows(screen, "Aurora's moment 1"))
        // Opens the comment input, where the topic tags show.
        screen.findViewById<View>(R.id.item_comment_layout).performClick()
        var tag: View? = null
        assertTrue(AppRunner.idleUntil { tag = screen.window.decorView.findViewById<View>(R.id.topic_tags)?.let { shownText(it, "Tour diary") }; tag != null })
        // The tag text may not be clickable itself, so this climbs to the nearest ancestor that
        // has a click listener.
        while (!tag!!.hasOnClickListeners()) tag = tag!!.parent as View
        tag!!.performClick()
        screen.window.decorView.findViewById<EditText>(R.id.input_edit_text).setText("See you on tour")
        screen.window.decorView.findViewById<View>(R.id.input_post).performClick()

        // Posting under a topic adds the new post's id to the topic's contents.
        assertTrue(AppRunner.idleUntil { topic.contents.isNotEmpty() })
        // The post is stored as a new moment in club 1, written by the signed-in user.
        val post = ClubState.moments.single { it.id == topic.contents.single() }
        assertEquals(listOf("See you on tour", 1, me), listOf(post.text, post.clubId, post.userId))
    }

    /** A topic post opens from its link (api/app/topic); a moment under no topic is no topic post. */
    @Test
    fun aTopicPostOpensFromItsLink() {
        val post = moment("Aurora's moment 1")
        // Only the first moment is listed in the topic; the second stays outside any topic.
        PostState.topics += TopicRec(ClubState.ids.incrementAndGet(), 1, "Tour diary", "", "", listOf(1)).apply { contents += post.id }
        fun open(id: Int): Activity {
            val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("wa://weechoapp.com/topiccontent/$id"))
            // Resolves the link through the package manager, takes the handler with the highest
            // priority and starts it explicitly.
            val handler = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0).maxByOrNull { it.priority }!!.activityInfo
            return AppRunner.start(link.setClassName(handler.packageName, handler.name))
        }
        assertTrue(ClubScreens.shows(open(post.id), post.text))
        val other = open(moment("Aurora's moment 2").id)
        // A moment under no topic is not shown as a topic post, and the screen finishes.
        assertTrue(AppRunner.idleUntil { other.isFinishing })
    }
}
