/*
 * Builds and fires explicit Intents for the app's screens. Each public method names one target
 * activity, packs its arguments as extras under string keys, and starts it with
 * context.startActivity; two methods instead launch through a caller-registered
 * ActivityResultLauncher. Every method that opens a screen first runs ensureInitialized, either
 * directly or through startImActivity. The extra keys are the whole contract with the receiving
 * activities, so renaming a key here means renaming it where the activity reads it.
 * startFeedDetail is different: it hands its data over as a sticky EventBus event instead of as
 * extras.
 */
package com.brarotia.club.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import app.feed.event.FeedsDataEvent
import app.feed.items.FeedItemFactory
import app.home.converter.AllClubsData
import app.startup.Initializer
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.area.ChooseAreaCodeActivity
import com.brarotia.club.module.club.AllClubsActivity
import com.brarotia.club.module.club.ClubActivity
import com.brarotia.club.module.collection.CollectionActivity
import com.brarotia.club.module.detail.MomentDetailActivity
import com.brarotia.club.module.detail.PlaybackDetailActivity
import com.brarotia.club.module.detail.StoryDetailActivity
import com.brarotia.club.module.detail.VideoDetailActivity
import com.brarotia.club.module.download.DownloadTaskActivity
import com.brarotia.club.module.feed.FeedDetailActivity
import com.brarotia.club.module.feed.event.ENTRANCE_TYPE
import com.brarotia.club.module.feedback.WebFeedbackActivity
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.im.ImActivity
import com.brarotia.club.module.image.ImageActivity
import com.brarotia.club.module.live.LivePullStreamActivity
import com.brarotia.club.module.login.LoginActivity
import com.brarotia.club.module.member.MemberActivity
import com.brarotia.club.module.membership.MembershipActivity
import com.brarotia.club.module.notification.NotificationActivity
import com.brarotia.club.module.post.PostActivity
import com.brarotia.club.module.post.VideoCropActivity
import com.brarotia.club.module.profile.ArtistProfileActivity
import com.brarotia.club.module.report.ReportActivity
import com.brarotia.club.module.scan.ScanQRCodeActivity
import com.brarotia.club.module.setting.SettingActivity
import com.brarotia.club.module.setting.SettingUserInfoActivity
import com.brarotia.club.module.setting.SocialChatMsgNextActivity
import com.brarotia.club.module.setting.SocialFollowInfoActivity
import com.brarotia.club.module.setting.SocialUserInfoActivity
import com.brarotia.club.module.setting.response.SocialUserInfoBean
import com.brarotia.club.module.splash.ADSplashActivity
import com.brarotia.club.module.teenager.TeenagerModeActivity
import com.brarotia.club.module.topic.CreateTopicActivity
import com.brarotia.club.module.topic.HotTopicDiscussionActivity
import com.brarotia.club.module.topic.PublishTopicActivity
import com.brarotia.club.module.topic.SelectHotTopicDiscussionActivity
import com.brarotia.club.module.topic.TopicActivity
import com.brarotia.club.module.topic.TopicGiftActivity
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.video.SuperPlayerActivity
import com.brarotia.club.module.video.VideoPlayerActivity
import com.brarotia.club.module.webview.WebViewActivity
import model4.TopicSummary
import org.greenrobot.eventbus.EventBus

object ActivityNavigator {
    /**
     * Runs the shared app Initializer before any Intent is built, so the target screen starts
     * after that setup. Each launcher calls it as its first step, directly or via startImActivity.
     */
    private fun ensureInitialized() {
        Initializer.ensureInitialized()
    }

    // 订阅
    fun startMembership(
        context: Context,
        clubId: Int,
        source: String?,
        sourceContentId: Int? = null,
        sourceContentCategory: String? = null,
    ) {
        ensureInitialized()
        // isAboard is true only when the manifest's InstallChannel meta-data is exactly "google",
        // and MembershipActivity receives it as is_aboard. It is read from the package manager
        // again on every call.
        val isAboard = AppHelper.isInstallChannel("google", context)
        val intent = Intent(context, MembershipActivity::class.java)
        intent.putExtra("club_id", clubId)
        intent.putExtra("source", source)
        // sourceContentId and sourceContentCategory default to null but are still written, so the
        // receiver sees a present but null extra rather than a missing one.
        intent.putExtra("source_content_id", sourceContentId)
        intent.putExtra("source_content_category", sourceContentCategory)
        intent.putExtra("is_aboard", isAboard)
        context.startActivity(intent)
    }

    /**
     * Carries cId under origin_json and json under json. The numeric source goes to comment_type
     * and sourceTag goes to source, the same pairing the story, playback and video detail
     * launchers use. clubId is nullable and stored boxed, so a receiver reading it as an int gets
     * its default when it is null.
     */
    fun startMomentDetail(context: Context, cId: String, json: String, type: Int, source: Int, sourceTag: String, clubId: Int?, clubName: String) {
        ensureInitialized()
        val intent = Intent(context, MomentDetailActivity::class.java)
        intent.putExtra("origin_json", cId)
        intent.putExtra("json", json)
        intent.putExtra("moment_type", type)
        intent.putExtra("comment_type", source)
        intent.putExtra("source", sourceTag)
        intent.putExtra("from_club_id", clubId)
        intent.putExtra("from_club_name", clubName)
        context.startActivity(intent)
    }

    fun startPublishTopic(context: Context, clubId: Int, topicIds: ArrayList<TopicLabelBean>? = null) {
        ensureInitialized()
        context.startActivity(Intent(context, PublishTopicActivity::class.java).apply {
            putExtra("key_club_id", clubId)
            // key_select_ids is added only for a non-null list, so with null the extra is absent
            // rather than null. The ArrayList goes in through the Serializable overload.
            topicIds?.let {
                putExtra("key_select_ids", it)
            }
        })
    }

    fun startCreateTopic(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, CreateTopicActivity::class.java))
    }

    /**
     * Opens the same screen as startCreateTopic but through the caller's registered launcher, so
     * the screen's result arrives in that launcher's callback. context is used only to build the
     * Intent.
     */
    fun startCreateTopicForResult(context: Context, launcher: ActivityResultLauncher<Intent>) {
        ensureInitialized()
        launcher.launch(Intent(context, CreateTopicActivity::class.java))
    }

    /**
     * The current selection is sent under key_select_ids so the screen can start from it, and the
     * outcome returns through launcher. Unlike startPublishTopic, the list is always written here.
     */
    fun startSelectHotTopicDiscussion(context: Context, launcher: ActivityResultLauncher<Intent>, clubId: Int?, topics: ArrayList<TopicLabelBean>) {
        ensureInitialized()
        val intent = Intent(context, SelectHotTopicDiscussionActivity::class.java)
        intent.putExtra("key_club_id", clubId)
        intent.putExtra("key_select_ids", topics)
        launcher.launch(intent)
    }

    fun startTopic(context: Context, clubId: Int, clubName: String?, topicId: Int) {
        ensureInitialized()
        val intent = Intent(context, TopicActivity::class.java)
        intent.putExtra("club_id", clubId)
        intent.putExtra("club_name", clubName)
        intent.putExtra("topic_id", topicId)
        context.startActivity(intent)
    }

    fun startHotTopicDiscussion(context: Context, clubId: Int?, clubName: String?, source: String, topicId: String = "") {
        ensureInitialized()
        val intent = Intent(context, HotTopicDiscussionActivity::class.java)
        intent.putExtra("key_club_id", clubId)
        intent.putExtra("key_club_name", clubName)
        intent.putExtra("key_avatar_url_pattern", source)
        intent.putExtra("key_type", topicId)
        context.startActivity(intent)
    }

    fun startTopicGift(context: Context, topicId: Int) {
        ensureInitialized()
        val intent = Intent(context, TopicGiftActivity::class.java)
        intent.putExtra("topic_content_id", topicId)
        context.startActivity(intent)
    }

    fun startPost(context: Context, bean: TopicSummary?) {
        ensureInitialized()
        val intent = Intent(context, PostActivity::class.java)
        bean?.let {
            intent.putExtra("post_id", it.position)
            intent.putExtra("post_content", it.name)
            intent.putExtra("post_type", it.level)
            // tags and images are copied into fresh ArrayLists because putStringArrayListExtra
            // accepts only an ArrayList.
            intent.putStringArrayListExtra("post_urls", ArrayList(it.tags))
            intent.putStringArrayListExtra("post_idents", ArrayList(it.images))
        }
        context.startActivity(intent)
    }

    // notification
    fun startNotification(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, NotificationActivity::class.java))
    }

    // 通用
    fun startImActivity(context: Context, type: Int? = null, uid: Int? = null) {
        // Shared entry for the IM shortcuts at the end of the object: startImDefault passes null
        // for both arguments, and the others pass type 0 with an id. Null values are still written
        // as present extras.
        ensureInitialized()
        val intent = Intent(context, ImActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("uid", uid)
        context.startActivity(intent)
    }

    fun startAllClubs(context: Context, clubs: AllClubsData?) {
        ensureInitialized()
        val intent = Intent(context, AllClubsActivity::class.java)
        // clubs travels as a Gson JSON string, so AllClubsActivity must parse PARAM_ALL_CLUBS_JSON
        // back with a matching model rather than read a Parcelable.
        intent.putExtra("PARAM_ALL_CLUBS_JSON", GsonUtils.toJson(clubs))
        context.startActivity(intent)
    }

    fun startTeenagerMode(context: Context, showSetting: Boolean) {
        ensureInitialized()
        val intent = Intent(context, TeenagerModeActivity::class.java)
        intent.putExtra("teenager_mode_setting_page", showSetting)
        context.startActivity(intent)
    }

    fun openNotificationSettings(context: Context) {
        ensureInitialized()
        // runCatching wraps the whole attempt, so even a failure of the fallback launch is
        // swallowed and the method simply returns.
        kotlin.runCatching {
            try {
                val intent = Intent()
                // Below API 26 the Intent gets no action and no extras, and any exception from
                // launching it lands in the fallback below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                // Falls back to the app details screen
                context.startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package: scheme with this app's package name selects which app's details
                    // screen opens.
                    data = Uri.parse("package:" + context.packageName)
                })
            }
        }
    }

    fun startSuperPlayer(context: Context, url: String?, width: Int, height: Int) {
        ensureInitialized()
        val intent = Intent(context, SuperPlayerActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        context.startActivity(intent)
    }

    fun startStoryDetail(context: Context, json: String?, source: Int, sourceTag: String) {
        ensureInitialized()
        // The story, playback and video detail launchers write identical extras (json,
        // comment_type, source) and differ only in the target activity.
        val intent = Intent(context, StoryDetailActivity::class.java)
        intent.putExtra("json", json)
        intent.putExtra("comment_type", source)
        intent.putExtra("source", sourceTag)
        context.startActivity(intent)
    }

    fun startKmmMember(context: Context, clubId: Int, isGroupClub: Boolean) {
        ensureInitialized()
        val intent = Intent(context, MemberActivity::class.java)
        intent.putExtra("club_id", clubId)
        intent.putExtra("is_group_club", isGroupClub)
        context.startActivity(intent)
    }

    fun startKmmDownload(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, DownloadTaskActivity::class.java))
    }

    fun startKmmPlayback(context: Context, json: String?, source: Int, sourceTag: String) {
        ensureInitialized()
        val intent = Intent(context, PlaybackDetailActivity::class.java)
        intent.putExtra("json", json)
        intent.putExtra("comment_type", source)
        intent.putExtra("source", sourceTag)
        context.startActivity(intent)
    }

    fun startCollection(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, CollectionActivity::class.java))
    }

    fun startSettingsBindNumber(context: Context) {
        ensureInitialized()
        val intent = Intent(context, SettingActivity::class.java)
        // action_type is the only thing that separates the three SettingActivity launchers: 0
        // here, 2 from startSettings, and SettingActivity.ACTION_TYPE_GUIDE, together with code
        // and number, from startSettingsBindPreVerification.
        intent.putExtra("action_type", 0)
        context.startActivity(intent)
    }

    fun startHome(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, HomeActivity::class.java))
    }

    fun startHomeWithTab(context: Context) {
        ensureInitialized()
        val intent = Intent(context, HomeActivity::class.java)
        // tab_change = 1 is the only difference from startHome, which leaves that extra absent.
        intent.putExtra("tab_change", 1)
        context.startActivity(intent)
    }

    fun startLivePullStream(context: Context, id: Int, sourceTag: String) {
        ensureInitialized()
        val intent = Intent(context, LivePullStreamActivity::class.java)
        intent.putExtra("live_id", id)
        intent.putExtra("source", sourceTag)
        context.startActivity(intent)
    }

    fun startLogin(context: Context, isKickOut: Boolean = false, webLogin: Boolean = false) {
        ensureInitialized()
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            // Both flags default to false and are always written, so the receiver never has to
            // handle a missing key.
            putExtra("is_kick_out", isKickOut)
            putExtra("web_login", webLogin)
        })
    }

    fun startChooseAreaCode(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, ChooseAreaCodeActivity::class.java))
    }

    fun startArtistProfile(context: Context, artistId: Int, source: String) {
        ensureInitialized()
        val intent = Intent(context, ArtistProfileActivity::class.java)
        // These keys use the PARAM_ prefix rather than the lowercase style most launchers here
        // use, so ArtistProfileActivity must read exactly these names.
        intent.putExtra("PARAM_ARTIST_ID", artistId)
        intent.putExtra("PARAM_SOURCE", source)
        context.startActivity(intent)
    }

    fun startSocialUserInfo(context: Context, uid: Int?) {
        ensureInitialized()
        val intent = Intent(context, SocialUserInfoActivity::class.java)
        // uid is nullable and stored boxed, so a null id reaches the screen as a present but null
        // extra.
        intent.putExtra("key_social_user_id", uid)
        context.startActivity(intent)
    }

    fun startSettingUserInfo(context: Context, bean: SocialUserInfoBean?) {
        ensureInitialized()
        val intent = Intent(context, SettingUserInfoActivity::class.java)
        intent.putExtra("key_social_user_info", bean)
        context.startActivity(intent)
    }

    fun startSocialFollowInfo(context: Context, showType: Int, showUserId: Int?) {
        ensureInitialized()
        val intent = Intent(context, SocialFollowInfoActivity::class.java)
        intent.putExtra("key_follow_show_type", showType)
        intent.putExtra("key_follow_show_user_id", showUserId)
        context.startActivity(intent)
    }

    fun startWebView(context: Context, url: String, newTask: Boolean = false, source: String? = null) {
        ensureInitialized()
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("source_screen_name", source)
        // Android requires FLAG_ACTIVITY_NEW_TASK when context is not an Activity, for example the
        // application context, so callers outside an Activity must pass newTask = true.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // setting
    fun startSettingsBindPreVerification(context: Context, code: String, number: String) {
        ensureInitialized()
        val intent = Intent(context, SettingActivity::class.java)
        intent.putExtra("action_type", SettingActivity.ACTION_TYPE_GUIDE)
        intent.putExtra("code", code)
        intent.putExtra("number", number)
        context.startActivity(intent)
    }

    fun startSettings(context: Context) {
        ensureInitialized()
        val intent = Intent(context, SettingActivity::class.java)
        intent.putExtra("action_type", 2)
        context.startActivity(intent)
    }

    fun startClub(context: Context, clubId: Int, sourceTag: String) {
        ensureInitialized()
        // ensureInitialized still runs, but a clubId of zero or less opens nothing. For example,
        // startClub(ctx, 0, tag) returns without starting ClubActivity and without reporting
        // anything.
        if (clubId <= 0) return
        val intent = Intent(context, ClubActivity::class.java)
        intent.putExtra("club_id", clubId)
        intent.putExtra("bundle_source", sourceTag)
        context.startActivity(intent)
    }

    fun startImage(context: Context, selectImage: Int, images: List<String>, originImages: List<String>, all: Boolean, clubId: Int, clubName: String, uid: Int, sourceTag: String) {
        ensureInitialized()
        val intent = Intent(context, ImageActivity::class.java)
        // Nothing here checks selectImage against images, so callers must pass a valid position.
        // Both URL lists are copied into ArrayLists for the string-list extras.
        intent.putExtra("image_index", selectImage)
        intent.putStringArrayListExtra("image_urls", ArrayList<String>(images))
        intent.putStringArrayListExtra("image_origin_urls", ArrayList<String>(originImages))
        intent.putExtra("subscribed", all)
        intent.putExtra("club_id", clubId)
        intent.putExtra("club_name", clubName)
        intent.putExtra("source_content_id", uid)
        intent.putExtra("source_content_category", sourceTag)
        context.startActivity(intent)
    }

    /**
     * backToPortrait has no default yet follows two defaulted parameters, so a call that relies on
     * those defaults must name it, as in startVideoPlayer(ctx, url, title, backToPortrait = true).
     */
    fun startVideoPlayer(context: Context, url: String, title: String, forceLandscape: Boolean = false, playPosition: Int = 0, backToPortrait: Boolean) {
        ensureInitialized()
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("isLand", forceLandscape)
        intent.putExtra("playPosition", playPosition)
        intent.putExtra("enableShowFullScreen", backToPortrait)
        context.startActivity(intent)
    }

    fun startVideoDetail(context: Context, json: String?, source: Int, sourceTag: String) {
        ensureInitialized()
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("json", json)
        intent.putExtra("comment_type", source)
        intent.putExtra("source", sourceTag)
        context.startActivity(intent)
    }

    fun startVideoCrop(context: Context, uri: Uri, maxSeconds: Int? = null) {
        ensureInitialized()
        val intent = Intent(context, VideoCropActivity::class.java)
        intent.putExtra("video_uri", uri)
        // maxSeconds defaults to null and is still written as duration, so the receiver sees a
        // null extra when no limit is given. uri goes in as a Parcelable.
        intent.putExtra("duration", maxSeconds)
        context.startActivity(intent)
    }

    fun startFeedDetail(context: Context, elist: List<Any>, index: Int, enter: ENTRANCE_TYPE, tag: String, topicId: Int?, topicLevel: Boolean?, totalSize: Int?, eventId: Int?, clubId: Int?) {
        ensureInitialized()
        // Items that FeedItemFactory.filterValidItems rejects are dropped before the hand-off, and
        // the remaining arguments pass through unchanged.
        val list = FeedItemFactory.filterValidItems(elist).toMutableList()
        // The list reaches FeedDetailActivity only through this sticky event. It is posted before
        // startActivity so it already exists when the screen subscribes. EventBus keeps one sticky
        // event per class, so a second call replaces the first, and the event stays until
        // something removes it.
        EventBus.getDefault().postSticky(FeedsDataEvent(list, index, enter, tag, topicId, topicLevel, totalSize, eventId, clubId))
        context.startActivity(Intent(context, FeedDetailActivity::class.java))
    }

    fun startWebFeedback(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, WebFeedbackActivity::class.java))
    }

    fun startAdSplash(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, ADSplashActivity::class.java))
    }

    fun startScanQRCode(context: Context, userId: Int?, userName: String, userAvatar: String) {
        ensureInitialized()
        val intent = Intent(context, ScanQRCodeActivity::class.java)
        intent.putExtra("key_user_id", userId)
        intent.putExtra("key_user_name", userName)
        intent.putExtra("key_user_avatar", userAvatar)
        context.startActivity(intent)
    }

    fun startReport(context: Context, reportJson: String, reportType: Int) {
        ensureInitialized()
        val intent = Intent(context, ReportActivity::class.java)
        intent.putExtra("report_json", reportJson)
        intent.putExtra("report_type", reportType)
        context.startActivity(intent)
    }

    /**
     * Opens IM with both type and uid left null.
     */
    fun startImDefault(context: Context) { startImActivity(context, null, null) }
    /** The chat's picture and voice page: what it uploads goes back to the open chat as a TagListSummary event. */
    fun startSocialChatMsgNext(context: Context) {
        ensureInitialized()
        context.startActivity(Intent(context, SocialChatMsgNextActivity::class.java))
    }

    fun startImWithUser(context: Context, userId: Int?, userName: String, userAvatar: String) {
        startImActivity(context, 0, userId)
    }

    fun startImForUser(context: Context, clubId: Int) {
        startImActivity(context, 0, clubId)
    }

    fun startImForUid(context: Context, uid: Int) {
        startImActivity(context, 0, uid)
    }

    fun startNoop(context: Context, clubId: Int) {}
}
