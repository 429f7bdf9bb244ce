package com.brarotia.club.module.comment

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.club.ClubScreens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ClubState
import stubs.server.DetailStore

/** The full comment list of a moment, opened by its link (job 52). */
@RunWith(RobolectricTestRunner::class)
class CommentScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    private var me = 0

    @Before
    fun signIn() {
        ClubState.reset(); DetailStore.reset()
        me = AppRunner.signIn("Eve").id
        ClubScreens.join(me, 1)
    }

    @After
    fun signOut() { AppRunner.signOut() }

    /** Job 52: my avatar in the moment's club shows beside the comment input. */
    @Test
    fun showsMyClubAvatarBesideTheInput() {
        val moment = ClubState.moments.first { it.clubId == 1 }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("wa://weechoapp.com/moment/${moment.id}/comment"))
        val handler = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0).single().activityInfo
        val screen = AppRunner.start(link.setClassName(handler.packageName, handler.name))
        val avatar = screen.findViewById<ImageView>(R.id.input_avatar)
        // The image request that the avatar view carries names the URL it loads.
        assertTrue(AppRunner.idleUntil {
            avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()?.contains("user/$me/avatar.png") == true
        })
    }
}
