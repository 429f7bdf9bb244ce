/*
 * Checks DeeplinkParseActivity under Robolectric in two steps. open starts the parser on a view
 * intent and takes the intent it starts next. route then starts the expected host activity on a
 * copy of that intent, so the host's navigation arguments or view model can be read. Tests either
 * check the handed-on component and extras, check which activity's intent filter wins for a routed
 * link, or follow a link all the way into its screen. The app is pointed once for the class before
 * any test, and each test ends signed out, so sign-in state does not carry over.
 */
package com.brarotia.club.module.navigate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.announce.AnnounceActivity
import com.brarotia.club.module.announce.viewmodel.AnnounceViewModel
import com.brarotia.club.module.club.ClubActivity
import com.brarotia.club.module.club.ClubFragmentArgs
import com.brarotia.club.module.comment.CommentActivity
import com.brarotia.club.module.comment.CommentViewModel
import com.brarotia.club.module.detail.MomentDetailActivity
import com.brarotia.club.module.detail.MomentDetailFragmentArgs
import com.brarotia.club.module.detail.StoryDetailActivity
import com.brarotia.club.module.detail.StoryDetailFragmentArgs
import com.brarotia.club.module.detail.VideoDetailActivity
import com.brarotia.club.module.detail.VideoDetailFragmentArgs
import com.brarotia.club.module.feedback.FeedbackActivity
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.live.LivePullStreamActivity
import com.brarotia.club.module.live.LivePullStreamV2FragmentArgs
import com.brarotia.club.module.live.LivePushStreamActivity
import com.brarotia.club.module.notification.NotificationActivity
import com.brarotia.club.module.notification.NotificationFragmentArgs
import com.brarotia.club.module.profile.ArtistProfileActivity
import com.brarotia.club.module.setting.SocialChatActivity
import com.brarotia.club.module.setting.SocialUserInfoActivity
import com.brarotia.club.module.teenager.TeenagerModeActivity
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.core.mvvm.base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A link from outside reaches DeeplinkParseActivity, which opens the screen its route names with the id
 * the link carries (routed links go on as `wa://weechoapp.com/...` view intents, which the screens' navigation
 * graphs or the screens themselves read), and a link to another site opens the web view.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkParseActivityTest {
    /**
     * Runs once before any test of the class, ahead of the first activity start.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointApp() {
            AppRunner.pointApp()
        }
    }

    @After
    fun signOut() {
        // Runs after every test, including the one that signs in, so the next test starts signed
        // out.
        AppRunner.signOut()
    }

    /**
     * A getter that is read on each use rather than a stored field, so it gives the application of
     * the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the parser on the link as a plain view intent. The intent it starts next is returned,
     * and the !! fails the test when the parser starts nothing.
     */
    private fun open(link: String): Intent {
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeeplinkParseActivity::class.java))
        return AppRunner.nextStarted()!!
    }

    /** Opens [link] from outside, checks that the parser hands on [routed], and starts [host] on that intent. */
    private fun route(link: String, routed: String, host: Class<out Activity>): Activity {
        val next = open(link)
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The routed link must come out exactly as given, including any trailing slash that is
        // added before a query.
        assertEquals(routed, next.dataString)
        // Intent(next) copies the action, data and extras, and setClass aims the copy at the host,
        // so the host reads the same routed link it would get if it had resolved it.
        return AppRunner.start(Intent(next).setClass(app, host))
    }

    /** The destination shown in [activity]'s container, with the arguments that it was given. */
    private fun shown(activity: Activity): NavBackStackEntry =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment)
            .navController.currentBackStackEntry!!

    /**
     * Uses the activity's own store and factory, so the provider returns the instance the screen
     * already created rather than a fresh one.
     */
    private fun <T : androidx.lifecycle.ViewModel> viewModel(activity: Activity, type: Class<T>): T =
        ViewModelProvider(activity as BaseActivity, activity.getViewModelFactory())[type]

    @Test
    fun anArtistLinkOpensTheArtistAndAnUnknownLinkTheWebView() {
        val artist = open("https://weechoapp.com/artist/7")
        assertEquals(ArtistProfileActivity::class.java.name, artist.component!!.className)
        // A default of -1 makes a missing extra fail the check instead of passing it as 0.
        assertEquals(7, artist.getIntExtra("PARAM_ARTIST_ID", -1))

        // A host that fits no route falls back to the web view, with the link unchanged as its url
        // extra.
        val web = open("https://example.org/page")
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/page", web.getStringExtra("url"))
    }

    @Test
    fun ourLinksThatFitNoRouteOpenTheirWebPage() {
        // Each pair is a link and its expected page. An https link on the site stays as it is,
        // while a link in the other scheme comes back as https with the same host and path.
        for ((link, page) in listOf("https://weechoapp.com/club/abc" to "https://weechoapp.com/club/abc",
            "obdano://oia.weechoapp.com/events/3" to "https://oia.weechoapp.com/events/3")) {
            val web = open(link)
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(page, web.getStringExtra("url"))
        }
    }

    @Test
    fun aChatLinkWithoutANumberOpensItsWebPage() {
        // The chatroom route needs a numeric id; with abc the link is treated as unrouted and goes
        // to the web view.
        val web = open("https://weechoapp.com/chatroom/abc")
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://weechoapp.com/chatroom/abc", web.getStringExtra("url"))
    }

    @Test
    fun routedLinksResolveToTheirScreens() {
        // Each routed link is paired with the activity whose filter should claim it. The moment
        // path under a club and the topiccontent path both go to the moment detail screen.
        for ((link, host) in listOf("wa://weechoapp.com/home/7" to HomeActivity::class.java,
            "wa://weechoapp.com/live/9/?source=push" to LivePullStreamActivity::class.java,
            "wa://weechoapp.com/live_push" to LivePushStreamActivity::class.java,
            "wa://weechoapp.com/club/2" to ClubActivity::class.java,
            "wa://weechoapp.com/club/1/moment/1002" to MomentDetailActivity::class.java,
            "wa://weechoapp.com/topiccontent/5" to MomentDetailActivity::class.java,
            "wa://weechoapp.com/video/3" to VideoDetailActivity::class.java,
            "wa://weechoapp.com/story/4" to StoryDetailActivity::class.java,
            "wa://weechoapp.com/moment/1/comment" to CommentActivity::class.java,
            "wa://weechoapp.com/announcement/1" to AnnounceActivity::class.java,
            "wa://weechoapp.com/notification" to NotificationActivity::class.java,
            "wa://weechoapp.com/artist/3" to ArtistProfileActivity::class.java,
            "wa://weechoapp.com/feedback" to FeedbackActivity::class.java,
            "wa://weechoapp.com/teenmode_setting" to TeenagerModeActivity::class.java,
            "wa://weechoapp.com/social_user_info/3" to SocialUserInfoActivity::class.java,
            "wa://weechoapp.com/social_conversation/3" to SocialChatActivity::class.java,
            "wa://weechoapp.com/chatroom/2" to com.brarotia.club.module.personal.ChatActivity::class.java)) {
            // The screen's own filter comes first: a wider one that also fits stands behind it.
            val handlers = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0)
            // maxByOrNull keeps the first of equal priorities, so the host must declare a strictly
            // higher priority than any other filter that matches. A null result means nothing
            // matched at all. The link is the assertion message, so a failure names the link.
            assertEquals(link, host.name, handlers.maxByOrNull { it.priority }?.activityInfo?.name)
        }
    }

    @Test
    fun aHomeLinkOpensTheProfileTabForThatUser() {
        // Signs in before routing; the After hook signs out again.
        AppRunner.signIn()
        val home = route("https://weechoapp.com/home/7", "wa://weechoapp.com/home/7", HomeActivity::class.java)
        // Both the bottom bar's selection and the tab's nav destination are checked, so a selected
        // tab that shows some other page still fails.
        assertEquals(R.id.nav_profile, home.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        // The primary navigation fragment is the nav host of the tab now shown. Its current entry
        // holds the user id 7 taken from the link.
        val tab = (home as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertEquals(R.id.profileFragment, tab.navController.currentDestination!!.id)
        assertEquals(7, tab.navController.currentBackStackEntry!!.arguments!!.getInt("key_social_user_id"))
    }

    @Test
    fun aClubLinkOpensTheClub() {
        // shown reads the destination in single_container, so the club id 2 here comes from the
        // arguments the nav graph parsed out of the routed link.
        val entry = shown(route("https://weechoapp.com/club/2", "wa://weechoapp.com/club/2", ClubActivity::class.java))
        assertEquals(R.id.clubFragment, entry.destination.id)
        assertEquals(2, ClubFragmentArgs.fromBundle(entry.arguments!!).clubId)
    }

    @Test
    fun aMomentLinkOpensTheMomentOfItsClub() {
        // A link on a subdomain still routes to the main host and keeps both ids, club 1 and
        // moment 1002, in that order.
        val entry = shown(route("https://oia.weechoapp.com/club/1/moment/1002", "wa://weechoapp.com/club/1/moment/1002",
            MomentDetailActivity::class.java))
        val args = MomentDetailFragmentArgs.fromBundle(entry.arguments!!)
        assertEquals(1 to 1002, args.clubId to args.momentId)
    }

    @Test
    fun aTopicContentLinkOpensItsDetail() {
        // The other scheme with a topiccontent path routes the same way as https. Id 42 lands in
        // momentId of the moment detail destination.
        val entry = shown(route("obdano://weechoapp.com/topiccontent/42", "wa://weechoapp.com/topiccontent/42",
            MomentDetailActivity::class.java))
        assertEquals(R.id.momentDetailFragment, entry.destination.id)
        assertEquals(42, MomentDetailFragmentArgs.fromBundle(entry.arguments!!).momentId)
    }

    @Test
    fun videoAndStoryLinksOpenTheirDetails() {
        val video = shown(route("https://weechoapp.com/video/31", "wa://weechoapp.com/video/31", VideoDetailActivity::class.java))
        assertEquals(31, VideoDetailFragmentArgs.fromBundle(video.arguments!!).videoId)
        val story = shown(route("https://weechoapp.com/story/32", "wa://weechoapp.com/story/32", StoryDetailActivity::class.java))
        assertEquals(32, StoryDetailFragmentArgs.fromBundle(story.arguments!!).storyId)
    }

    @Test
    fun aCommentLinkOpensTheCommentsOfItsContent() {
        // A comment path after a video id opens the comments screen. Its view model gets target id
        // 7 and type 1 from that path.
        val comments = route("https://weechoapp.com/video/7/comment", "wa://weechoapp.com/video/7/comment",
            CommentActivity::class.java)
        val model = viewModel(comments, CommentViewModel::class.java)
        assertEquals(7 to 1, model.targetId to model.targetType)
    }

    @Test
    fun anAnnouncementLinkOpensTheAnnouncement() {
        val page = route("https://weechoapp.com/announcement/5", "wa://weechoapp.com/announcement/5", AnnounceActivity::class.java)
        assertEquals(5, viewModel(page, AnnounceViewModel::class.java).announceId)
    }

    @Test
    fun aNotificationLinkOpensTheNotificationsWithTheLinkToFollow() {
        // The next link is percent-encoded so its own slashes and colon stay inside one query
        // value. The parser adds a slash before the query, and the fragment receives the value
        // decoded as nextUrl.
        val next = Uri.encode("https://weechoapp.com/club/2")
        val entry = shown(route("https://weechoapp.com/notification?next=$next", "wa://weechoapp.com/notification/?next=$next",
            NotificationActivity::class.java))
        assertEquals("https://weechoapp.com/club/2", NotificationFragmentArgs.fromBundle(entry.arguments!!).nextUrl)
    }

    @Test
    fun aLiveLinkOpensTheLiveRoomWithItsSource() {
        // Live id 9 comes from the path and source push from the query, so the query has to
        // survive the route and the added slash.
        val entry = shown(route("https://weechoapp.com/live/9?source=push", "wa://weechoapp.com/live/9/?source=push",
            LivePullStreamActivity::class.java))
        val args = LivePullStreamV2FragmentArgs.fromBundle(entry.arguments!!)
        assertEquals(9 to "push", args.liveId to args.source)
    }

    @Test
    fun feedbackTeenModeAndLivePushLinksOpenTheirPages() {
        // Each triple holds a path, its host activity and its start destination. These paths carry
        // no id, so only the page shown is compared.
        for ((path, host, page) in listOf(Triple("feedback", FeedbackActivity::class.java, R.id.page_feedback),
            Triple("teenmode_setting", TeenagerModeActivity::class.java, R.id.page_open_teenager_mode),
            Triple("live_push", LivePushStreamActivity::class.java, R.id.livePushStreamFragment))) {
            assertEquals(page, shown(route("https://weechoapp.com/$path", "wa://weechoapp.com/$path", host)).destination.id)
        }
    }

    @Test
    fun socialUserAndConversationLinksOpenThatUser() {
        // Both social routes put the id 8 under the same key_social_user_id argument, which is
        // read straight from the bundle.
        for ((path, host) in listOf("social_user_info" to SocialUserInfoActivity::class.java,
            "social_conversation" to SocialChatActivity::class.java)) {
            val entry = shown(route("https://weechoapp.com/$path/8", "wa://weechoapp.com/$path/8", host))
            assertEquals(8, entry.arguments!!.getInt("key_social_user_id"))
        }
    }
}
