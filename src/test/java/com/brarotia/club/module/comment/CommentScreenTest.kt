package com.brarotia.club.module.comment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import com.brarotia.club.module.comment.dialog.CommentInputBottomPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ClubState
import stubs.server.CommentRec
import stubs.server.DetailStore
import stubs.server.LoginStore

/** The full comment list of a moment, opened by its link. */
@RunWith(RobolectricTestRunner::class)
class CommentScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val user = AppRunner.SignedIn("Eve") { ClubState.reset(); DetailStore.reset() }
    private val me get() = user.id

    @Before
    fun join() { ClubScreens.join(me, 1) }

    private val moment get() = ClubState.moments.first { it.clubId == 1 }

    /** The moment's full comment list, opened by its link. */
    private fun openComments(): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("wa://weechoapp.com/moment/${moment.id}/comment"))
        val handler = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0).single().activityInfo
        return AppRunner.start(link.setClassName(handler.packageName, handler.name))
    }

    /** My avatar in the moment's club shows beside the comment input. */
    @Test
    fun showsMyClubAvatarBesideTheInput() {
        val screen = openComments()
        val avatar = screen.findViewById<ImageView>(R.id.input_avatar)
        // The image request that the avatar view carries names the URL it loads.
        assertTrue(AppRunner.idleUntil {
            avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()?.contains("user/$me/avatar.png") == true
        })
    }

    /** A moment with no comments shows its list as empty (the no-comment picture), not as a failed load. */
    @Test
    fun aMomentWithNoCommentsShowsAnEmptyList() {
        val screen = openComments()
        assertTrue(AppRunner.idleUntil { screen.findViewById<View>(R.id.loading_state_img).isShown })
        assertEquals(listOf(false, null), listOf(screen.findViewById<View>(R.id.retry_btn).isShown,
            AppRunner.findText(screen, screen.getString(R.string.try_later))))
    }

    /** Taps the comment row that shows [text] and then [option] in its menu. */
    private fun pick(screen: Activity, text: String, option: Int) {
        ClubScreens.click(ClubScreens.row(screen, text), R.id.layout_root)
        assertTrue(AppRunner.idleUntil { AppRunner.findText(screen, screen.getString(option)) != null })
        AppRunner.findText(screen, screen.getString(option))!!.performClick()
    }

    /** On the full list a comment is liked by its id, my own is deleted, and a moderator replies to one. */
    @Test
    fun aCommentIsLikedRepliedToAndMineIsDeleted() {
        // The app's user is a club moderator (role 2), whom the comment menu offers "Reply".
        val moderator = AppRunner.signIn("Mo", role = 2).id
        ClubScreens.join(moderator, 1)
        val other = CommentRec(ClubState.ids.incrementAndGet(), LoginStore.create("Ben").id, "Nice one", "0", moment.id)
        val mine = CommentRec(ClubState.ids.incrementAndGet(), moderator, "Mine", "0", moment.id)
        DetailStore.comments += listOf(other, mine)
        val screen = openComments()
        assertTrue(ClubScreens.shows(screen, "Nice one"))
        ClubScreens.click(ClubScreens.row(screen, "Nice one"), R.id.layout_footer)
        assertTrue(AppRunner.idleUntil { other.likes == setOf(moderator) })

        pick(screen, "Mine", R.string.delete)
        assertTrue(AppRunner.idleUntil { DetailStore.comments.toList() == listOf(other) })

        pick(screen, "Nice one", R.string.reply)
        var input: EditText? = null
        assertTrue(AppRunner.idleUntil { input = screen.window.decorView.findViewById(R.id.input_edit_text); input?.isShown == true })
        input!!.setText("Thanks")
        // The popup's send button (the page's own bar has one too, for a new comment).
        var popup: View = input!!
        while (popup !is CommentInputBottomPopup) popup = popup.parent as View
        popup.findViewById<View>(R.id.input_post).performClick()
        assertTrue(AppRunner.idleUntil { DetailStore.replies.isNotEmpty() || DetailStore.comments.size > 1 })
        assertEquals(listOf("Thanks" to other.id), DetailStore.replies.map { it.text to it.commentId })
    }
}
