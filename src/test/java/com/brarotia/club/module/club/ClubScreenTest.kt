package com.brarotia.club.module.club

import android.app.Activity
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.im.ImActivity
import com.brarotia.club.module.member.MemberActivity
import com.brarotia.club.module.membership.MembershipActivity
import com.brarotia.club.module.webview.WebViewActivity
import android.Manifest
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.util.PermissionUtils
import stubs.server.ArtistRec
import com.brarotia.club.module.setting.SocialChatFragment
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.tencent.tauth.Tencent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.RobolectricTestRunner
import stubs.server.ClubState
import stubs.server.LoginStore
import stubs.server.PaywebState
import stubs.server.socialState

/** The club page as a signed-in user opens it. */
@RunWith(RobolectricTestRunner::class)
class ClubScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val user = AppRunner.SignedIn("Cleo") { ClubState.reset() }
    private val me get() = user.id

    /** The clubs that the signed-in user has joined, as the server stand-in keeps them. */
    private fun joined() = ClubState.joined.filterKeys { LoginStore.sessions[it]?.id == me }.values.flatMap { it.keys }

    private fun join(clubId: Int) = ClubScreens.join(me, clubId)
    private fun openClub(id: Int) = ClubScreens.openClub(id)
    private fun shows(screen: Activity, text: String) = ClubScreens.shows(screen, text)

    /** Joins club 1 and opens its page, once the page offers a member the check-in. */
    private fun openAsMember(): Activity {
        join(1)
        return openClub(1).also { assertTrue(shows(it, "Check in")) }
    }

    @Test
    fun aFirstVisitJoinsTheClub() {
        val screen = openClub(1)
        assertTrue(shows(screen, "Aurora Club"))
        assertTrue(AppRunner.idleUntil { joined() == listOf(1) })
        assertTrue(shows(screen, "Check in"))  // the page, loaded again once joined, offers the check-in
    }

    /** A tapped tab title turns the pager and stays the selected one when the page reloads, as a check-in makes it. */
    @Test
    fun aTappedTabStaysSelectedWhenThePageReloads() {
        val screen = openAsMember()
        AppRunner.findText(screen, "Stories")!!.performClick()
        assertTrue(AppRunner.idleUntil { screen.findViewById<ViewPager2>(R.id.view_pager).currentItem == 3 })
        screen.findViewById<android.view.View>(R.id.desc_text).performClick()
        assertTrue(shows(screen, "View more"))
        assertEquals(screen.getColor(R.color.text_black1), AppRunner.findText(screen, "Stories")!!.currentTextColor)
        assertEquals(screen.getColor(R.color.text_black2), AppRunner.findText(screen, "Moments")!!.currentTextColor)
    }

    /** Each tab's fetch ends the page's refresh, and the Stories tab's Stories header lists the stories (on a dark bar, where the dim word reads). */
    @Test
    fun theRefreshEndsAndTheStoriesTabListsTheStories() {
        val screen = openAsMember()
        AppRunner.findText(screen, "Stories")!!.performClick()
        val page = (screen as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<ClubFragment>().first()
        var header: android.view.View? = null
        assertTrue(AppRunner.idleUntil {
            header = page.childFragmentManager.fragments.filterIsInstance<ClubStoryFragment>().firstOrNull()?.view?.findViewById(R.id.second_text)
            header?.isShown == true
        })
        header!!.performClick()
        val bar = (header!!.parent as android.view.View).background as android.graphics.drawable.ColorDrawable
        assertTrue(android.graphics.Color.luminance(bar.color) < 0.5f)  // the dim unselected word is readable on the bar
        assertTrue(shows(screen, "Aurora's story"))
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        assertTrue(AppRunner.idleUntil { refresh.state == RefreshState.None })
    }

    @Test
    fun aMemberChecksInOnceADay() {
        val screen = openAsMember()
        screen.findViewById<android.view.View>(R.id.desc_text).performClick()
        assertTrue(shows(screen, "View more"))
        assertEquals(1, ClubState.checkins[1]!!.size)
    }

    /** The sign card that the check-in shows is saved to the album, and its entry opens the check-in calendar. */
    @Test
    fun theSignCardIsSavedAndOpensTheCheckInCalendar() {
        val screen = openAsMember()
        screen.findViewById<android.view.View>(R.id.desc_text).performClick()
        assertTrue(AppRunner.idleUntil { screen.findViewById<android.view.View>(R.id.save_to_gallery)?.isShown == true })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.mediaPermissions)
        // The card goes to the album as "<time>_100.PNG" of type image/*, which a device's media store resolves by the
        // name's extension; Robolectric's takes it only where its MIME map gives that extension the type.
        shadowOf(MimeTypeMap.getSingleton()).run { clearMappings(); addExtensionMimeTypeMapping("PNG", "image/*") }
        screen.findViewById<android.view.View>(R.id.save_to_gallery).performClick()
        val album = screen.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
        assertEquals(1, album.use { it.count })
        screen.findViewById<android.view.View>(R.id.sign_in_next).performClick()
        val page = AppRunner.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(WebViewActivity.checkinCalendarUrl(1), page.getStringExtra("url"))
    }

    @Test
    fun aMemberLeavesFromTheMenu() {
        val screen = openAsMember()
        screen.findViewById<android.view.View>(R.id.gift_image).performClick()
        AppRunner.findText(screen, "Leave club")!!.performClick()
        assertTrue(AppRunner.idleUntil { joined().isEmpty() })
        assertTrue(shows(screen, "Join"))
    }

    /**
     * Each announcement of the bar, as it flips, opens the club's announcement page; the menu's membership
     * entry opens the club's membership page.
     */
    @Test
    fun theAnnouncementsAndTheMembershipEntryOpenTheirPages() {
        val screen = openAsMember()
        // The check-in loads the page again.
        screen.findViewById<android.view.View>(R.id.desc_text).performClick()
        val page = (screen as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<ClubFragment>().first()
        assertTrue(AppRunner.idleUntil { page.clubViewModel.clubPage.value?.already_checked_in == true })
        val bar = screen.findViewById<android.widget.ViewFlipper>(R.id.view_flipper)
        assertEquals(PaywebState.announcements.size, bar.childCount)
        for (i in 0 until bar.childCount) {
            bar.displayedChild = i
            bar.performClick()
            assertEquals(WebViewActivity.announcementByClubUrl(1), AppRunner.nextStarted()?.getStringExtra("url"))
        }
        screen.findViewById<android.view.View>(R.id.gift_image).performClick()
        AppRunner.findText(screen, "My membership")!!.performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(MembershipActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("club_id", 0))
    }

    /** An artist of the club goes live from its page once camera and microphone are granted; others get no entry. */
    @Test
    fun anArtistGoesLiveFromTheClubPage() {
        val cleo = AppRunner.signIn("Cleo", 1)  // an artist's account (the page hides the buttons from role 0)
        ClubState.artists[cleo.id] = ArtistRec(cleo.id, "Cleo", 1, "Cleo sings.")
        val other = openClub(2)
        assertTrue(shows(other, "Nova Club"))
        assertFalse(other.findViewById<android.view.View>(R.id.publish_button).isShown)
        val screen = openClub(1)
        val live = screen.findViewById<android.view.View>(R.id.publish_button)
        assertTrue(AppRunner.idleUntil { live.isShown })
        live.performClick()
        val asked = shadowOf(screen).lastRequestedPermission!!
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val page = AppRunner.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(WebViewActivity.liveCreateUrl(), page.getStringExtra("url"))
    }

    @Test
    fun theMenuOpensTheMemberListWhereAnArtistIsFollowed() {
        val screen = openAsMember()
        screen.findViewById<android.view.View>(R.id.gift_image).performClick()
        AppRunner.findText(screen, "Members")!!.performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(MemberActivity::class.java.name, next.component!!.className)
        val members = AppRunner.start(next)
        assertTrue(shows(members, "Aurora"))
        members.findViewById<android.view.View>(R.id.follow_state_layout).performClick()
        assertTrue(shows(members, "Following"))
        assertEquals(setOf(100), ClubState.follows.filterKeys { LoginStore.sessions[it]?.id == me }.values.single())
    }

    @Test
    fun theClubIsSharedToQq() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        shadowOf(pm).addResolveInfoForIntent(Intent(Tencent.ACTION_SHARE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.tencent.mobileqq"; name = "ShareActivity" }
        })
        val screen = openClub(1)
        assertTrue(shows(screen, "Aurora Club"))
        screen.findViewById<android.view.View>(R.id.gift_image).performClick()
        AppRunner.findText(screen, "Share")!!.performClick()
        screen.window.decorView.findViewById<android.view.View>(R.id.share_qq).performClick()
        val sent = AppRunner.nextStarted()!!
        assertEquals(Tencent.ACTION_SHARE, sent.action)
        assertEquals(screen.getString(R.string.share_app_title), sent.getStringExtra("title"))
    }

    /** The club menu's Weibo share hands the page's title and link to the Weibo app (the SDK stand-in). */
    @Test
    fun theClubIsSharedToWeibo() {
        val screen = openClub(1)
        assertTrue(shows(screen, "Aurora Club"))
        shareTo(screen, R.id.share_weibo)
        val sent = WeiboMultiMessage().apply { readFromBundle(AppRunner.nextStarted()!!.extras!!) }.mediaObject
        assertEquals(screen.getString(R.string.share_app_title), sent.title)
        assertEquals("https://app.example/", sent.actionUrl)
    }

    /** WeChat isn't installed here, so the served SDK refuses the friend and moments requests it is handed. */
    @Test
    fun weChatIsNotInstalledSoItsSharesGoNowhere() {
        val screen = openClub(1)
        assertTrue(shows(screen, "Aurora Club"))
        shareTo(screen, R.id.share_wechat)
        shareTo(screen, R.id.share_moment)
        assertNull(AppRunner.nextStarted(300))
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")
            .count { it.msg == "sendReq failed for wechat app signature check failed" })
    }

    private fun shareTo(screen: Activity, option: Int) {
        screen.findViewById<android.view.View>(R.id.gift_image).performClick()
        AppRunner.findText(screen, "Share")!!.performClick()
        screen.window.decorView.findViewById<android.view.View>(option).performClick()
    }

    @Test
    fun theMessageEntryOpensTheChatWithTheClubsArtist() {
        val screen = openAsMember()
        screen.findViewById<android.view.View>(R.id.search_image).performClick()
        val next = AppRunner.nextStarted()!!
        assertEquals(ImActivity::class.java.name, next.component!!.className)
        assertEquals(100, next.getIntExtra("uid", 0))
        val chat = AppRunner.start(next) as FragmentActivity
        assertTrue(AppRunner.idleUntil {
            chat.supportFragmentManager.fragments.any { host -> host.childFragmentManager.fragments.any { it is SocialChatFragment } }
        })
        // The typed message goes through the chat's input dialog to the artist, as a message to an account does.
        chat.findViewById<android.view.View>(R.id.unread_text).performClick()
        lateinit var dialog: DialogFragment
        assertTrue(AppRunner.idleUntil {
            chat.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<DialogFragment>().firstOrNull()?.also { dialog = it } != null
        })
        AppRunner.idleUntil(400) { false }  // the keyboard comes up as the user starts typing
        dialog.requireDialog().findViewById<EditText>(R.id.inputText).setText("Hello Aurora")
        dialog.requireDialog().findViewById<android.view.View>(R.id.message_send).performClick()
        assertTrue(AppRunner.idleUntil { socialState.messages.any { it.sender == me && it.receiver == 100 && it.content == "Hello Aurora" } })
        assertTrue(AppRunner.idleUntil { AppRunner.findText(chat, "Hello Aurora") != null })
    }
}
