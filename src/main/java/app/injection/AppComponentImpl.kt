/*
 * Builds view models and injects activities and fragments from the objects of one ConfigHolder,
 * and hands the result to the application. The view-model side is a map from each view-model class
 * to a Provider, and viewModelFactory looks classes up in that map. On the injection side,
 * inject(WaClubApp) stores androidInjector in the application. That dispatcher routes every class
 * name in SCREENS to one shared factory whose injector calls injectMembers, which fills in the
 * dispatcher, the view-model factory and screen-specific members by type check. A component comes
 * only from create(), then configHolder(...), then build(), and the holder must be set before
 * build.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.area.viewmodel.ChooseAreaCodeViewModel
import com.brarotia.club.module.area.viewmodel.ChooseAreaCodeViewModelFactory
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.club.viewmodel.*
import com.brarotia.club.module.im.viewmodel.ImViewModel
import com.brarotia.club.module.im.viewmodel.ImViewModelFactory
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModelFactory
import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel
import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModelFactory
import com.brarotia.club.module.member.viewmodel.MemberViewModel
import com.brarotia.club.module.member.viewmodel.MemberViewModelFactory
import com.brarotia.club.module.profile.viewmodel.*
import com.brarotia.club.module.report.viewmodel.ReportViewModel
import com.brarotia.club.module.report.viewmodel.ReportViewModelFactory
import com.brarotia.club.module.setting.viewmodel.*
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.module.login.viewmodel.LoginViewModelFactory
import com.brarotia.club.module.announce.viewmodel.AnnounceViewModel
import com.brarotia.club.module.announce.viewmodel.AnnounceViewModelFactory
import com.brarotia.club.module.membership.repo.MembershipRepoFactory
import com.brarotia.club.module.membership.viewmodel.*
import com.brarotia.club.module.teenager.viewmodel.*
import com.brarotia.club.module.webview.WebViewViewModel
import com.brarotia.club.module.webview.WebViewViewModelFactory
import api.TeenagerModeApi
import com.brarotia.club.module.collection.viewmodel.*
import com.brarotia.club.module.comment.CommentViewModel
import com.brarotia.club.module.comment.CommentViewModelFactory
import com.brarotia.club.module.detail.viewmodel.*
import com.brarotia.club.module.feed.viewmodel.FeedDetailViewModel
import com.brarotia.club.module.feed.viewmodel.FeedDetailViewModelFactory
import com.brarotia.club.module.feedback.FeedbackViewModel
import com.brarotia.club.module.feedback.FeedbackViewModelFactory
import com.brarotia.club.module.feedback.viewmodel.WebFeedbackViewModelFactory
import com.brarotia.club.module.feedback.viewmodel.WebFeedbackViewModel
import com.brarotia.club.module.home.viewmodel.*
import com.brarotia.club.module.image.GalleryViewModel
import com.brarotia.club.module.image.GalleryViewModelFactory
import com.brarotia.club.module.notification.viewmodel.NotificationViewModel
import com.brarotia.club.module.notification.viewmodel.NotificationViewModelFactory
import com.brarotia.club.module.personal.viewmodel.*
import com.brarotia.club.module.post.PostViewModel
import com.brarotia.club.module.post.PostViewModelFactory
import com.brarotia.club.module.topic.viewmodel.*
import com.brarotia.club.module.video.VideoPlayerViewModel
import club.jalrerex.ClubAnnouncementApi
import com.brarotia.club.module.debug.DebugViewModel
import com.brarotia.club.module.debug.DebugViewModelFactory
import com.brarotia.club.module.debug.DebugActivity
import com.brarotia.club.module.debug.DebugActivityInjector
import downloadlist.DownloadListViewModel
import com.brarotia.club.module.home.HomeActivityMembersInjector
import com.brarotia.club.module.home.viewmodel.AppUpdateViewModel
import com.brarotia.club.module.home.viewmodel.AppUpdateViewModelFactory
import com.brarotia.club.module.splash.viewmodel.ADSplashViewModel
import com.brarotia.club.module.splash.viewmodel.ADSplashViewModelFactory
import com.brarotia.club.module.splash.viewmodel.SplashViewModel
import com.brarotia.club.module.splash.viewmodel.SplashViewModelFactory
import com.brarotia.core.mvvm.base.ActivityViewModelInjector
import com.brarotia.core.mvvm.base.BaseActivity
import com.brarotia.core.mvvm.base.BaseFragment
import com.brarotia.core.mvvm.base.FragmentViewModelInjector
import config.ConfigHolder
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication_MembersInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.DaggerAppCompatActivity
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import dagger.android.support.DaggerFragment
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider

/**
 * The object graph that Dagger would generate for AppComponent, written out: it injects the application with a
 * DispatchingAndroidInjector that injects each activity and fragment named in [SCREENS] with the view-model
 * factory below and the members that its own *MembersInjector writes. The view models are made by their
 * generated-style factories from the objects of the ConfigHolder.
 */
class AppComponentImpl private constructor(private val holder: ConfigHolder) : AppComponent {

    /**
     * Keyed by the exact view-model class that viewModelFactory receives. Each value is a Provider
     * whose get() makes the model. The `{ holder.x }` lambdas read the holder only when the
     * factory invokes them, not while this map is built. The MembershipRepoFactory.create(...)
     * arguments are not wrapped in lambdas, so they run once per entry (three separate times)
     * while the map is built. Lambdas such as the TeenagerModeApi getService call or the
     * ClubAnnouncementApi constructor run again each time they are invoked.
     */
    private val viewModels: Map<Class<*>, Provider<*>> = mapOf<Class<*>, Provider<*>>(
        SplashViewModel::class.java to SplashViewModelFactory.create(
            { holder.userRepo }, { holder.homeRepository }, { holder.splashEntityRepo }),
        ADSplashViewModel::class.java to ADSplashViewModelFactory.create { holder.userRepo },
        AppUpdateViewModel::class.java to AppUpdateViewModelFactory.create(
            { holder.userRepo }, { holder.appSettingRepository }, { holder.homeRepository }, { holder.splashEntityRepo }),
        LoginViewModel::class.java to LoginViewModelFactory.create(
            { holder.userRepository }, { holder.userRepo }, { holder.accountRepository }, { holder.pushSettingRepository }),
        ChooseAreaCodeViewModel::class.java to ChooseAreaCodeViewModelFactory.create { holder.areaCodeRepository },
        ClubViewModel::class.java to ClubViewModelFactory.create({ holder.userRepo }, { holder.clubRepository }),
        ClubUserViewModel::class.java to ClubDetailViewModelFactory.create({ holder.userRepo }, { holder.clubRepository }),
        ClubEventViewModel::class.java to ClubEventViewModelFactory.create { holder.clubRepository },
        ClubFeedViewModel::class.java to ClubFeedViewModelFactory.create { holder.clubRepository },
        ClubStoryViewModel::class.java to ClubStoryViewModelFactory.create { holder.clubRepository },
        ClubVideoViewModel::class.java to ClubVideoViewModelFactory.create { holder.clubRepository },
        ClubCommonActionViewModel::class.java to ClubCommonActionViewModelFactory.create({ holder.userRepo },
            { holder.momentRepository }, { holder.collectRepository }, { holder.topicActionRepository },
            { holder.homeRepository }),
        MemberViewModel::class.java to MemberViewModelFactory.create({ holder.artistMemberRepository }, { holder.userRepo }),
        ArtistFeedViewModel::class.java to ArtistFeedViewModelFactory.create({ holder.userRepo }, { holder.clubFeedRepository }),
        ArtistProfileViewModel::class.java to ArtistProfileViewModelFactory.create({ holder.userRepo },
            { holder.clubFeedRepository }, { holder.artistMemberRepository }),
        SettingViewModel::class.java to SettingViewModelFactory.create { holder.userRepo },
        SettingBindViewModel::class.java to SettingBindViewModelFactory.create { holder.accountRepository },
        SettingCollectionPersonalInfoViewModel::class.java to
            SettingCollectionPersonalInfoViewModelFactory.create { holder.userRepo },
        SettingEditUserInfoViewModel::class.java to
            SettingEditUserInfoViewModelFactory.create({ holder.userRepo }, { holder.momentMediaRepository }),
        SettingPushViewModel::class.java to
            SettingPushViewModelFactory.create({ holder.userRepo }, { holder.pushSettingRepository }),
        SocialEditViewModel::class.java to
            SocialEditViewModelFactory.create({ holder.socialRepository }, { holder.momentMediaRepository }),
        SocialFollowViewModel::class.java to SocialFollowViewModelFactory.create { holder.socialRepository },
        SocialMessagesViewModel::class.java to SocialMessagesViewModelFactory.create({ holder.socialRepository },
            { holder.momentMediaRepository }, { holder.userRepo }),
        SocialReportViewModel::class.java to SocialReportViewModelFactory.create { holder.reportRepo },
        ReportViewModel::class.java to ReportViewModelFactory.create({ holder.reportRepo }, { holder.userRepo }),
        ImViewModel::class.java to ImViewModelFactory.create({ holder.userRepo }, { holder.imRepository }),
        LivePullStreamViewModel::class.java to LivePullStreamViewModelFactory.create({ holder.userRepo },
            { holder.liveRepository }, { holder.payRepository }, { holder.appSettingRepository }),
        LivePushStreamViewModel::class.java to LivePushStreamViewModelFactory.create({ holder.userRepo },
            { holder.liveRepository }, { holder.appSettingRepository }),
        MembershipViewModel::class.java to MembershipViewModelFactory.create({ holder.userRepo },
            MembershipRepoFactory.create({ holder.apiFactory }, { holder.paramSigner })),
        AboardMembershipViewModel::class.java to AboardMembershipViewModelFactory.create({ holder.userRepo },
            MembershipRepoFactory.create({ holder.apiFactory }, { holder.paramSigner }), { holder.billingRepo }),
        OpenTeenagerModelViewModel::class.java to OpenTeenagerModelViewModelFactory.create({ holder.userRepo },
            { holder.apiFactory.getService(TeenagerModeApi::class.java) }),
        TeenagerPasswordViewModel::class.java to TeenagerPasswordViewModelFactory.create(
            { holder.apiFactory.getService(TeenagerModeApi::class.java) }, { holder.userRepo }),
        WebViewViewModel::class.java to WebViewViewModelFactory.create({ holder.userRepo },
            { holder.detailRepository }),
        AnnounceViewModel::class.java to AnnounceViewModelFactory.create({ holder.userRepo },
            { ClubAnnouncementApi(holder.apiFactory, holder.paramSigner) }),
        HomeViewModel::class.java to HomeViewModelFactory.create({ holder.homeRepository }, { holder.clubRepository },
            { holder.topicApi }, { holder.momentRepository }, { holder.collectRepository },
            { holder.topicActionRepository }, { holder.notificationRepository }, { holder.userRepo }),
        HomePostViewModel::class.java to HomePostViewModelFactory.create({ holder.topicApi }, { holder.userRepo },
            { holder.momentRepository }, { holder.collectRepository }, { holder.topicActionRepository },
            { holder.clubRepository }, { holder.homeRepository }),
        CommonActionViewModel::class.java to CommonActionViewModelFactory.create({ holder.topicApi },
            { holder.userRepo }, { holder.momentRepository }, { holder.collectRepository },
            { holder.topicActionRepository }, { holder.clubRepository }, { holder.homeRepository }),
        HomeVipViewModel::class.java to HomeVipViewModelFactory.create({ holder.userRepo }, { holder.topicApi },
            MembershipRepoFactory.create({ holder.apiFactory }, { holder.paramSigner })),
        ProfileViewModel::class.java to ProfileViewModelFactory.create { holder.userRepo },
        WebPageViewModel::class.java to HomeEntityViewModelFactory.create { holder.userRepo },
        NotificationViewModel::class.java to
            NotificationViewModelFactory.create({ holder.notificationRepository }, { holder.userRepo }),
        ChatViewModel::class.java to ChatViewModelFactory.create({ holder.userRepo }, { holder.messageRepository },
            { holder.homeRepository }, { holder.detailRepository }),
        PersonalViewModel::class.java to PersonalViewModelFactory.create({ holder.userRepo },
            { holder.momentRepository }, { holder.collectRepository }, { holder.topicActionRepository },
            { holder.homeRepository }),
        SocialViewModel::class.java to SocialViewModelFactory.create({ holder.socialRepository }, { holder.userRepo },
            { holder.topicApi }, { holder.collectRepository }, { holder.topicActionRepository },
            { holder.homeRepository }),
        PostViewModel::class.java to
            PostViewModelFactory.create({ holder.momentMediaRepository }, { holder.messageRepository }),
        MomentDetailViewModel::class.java to MomentDetailViewModelFactory.create({ holder.userRepo },
            { holder.commentRepository }, { holder.momentRepository }, { holder.collectRepository },
            { holder.topicActionRepository }, { holder.detailRepository }, { holder.clubRepository },
            { holder.homeRepository }, { holder.topicApi }),
        PlaybackDetailViewModel::class.java to PlaybackDetailViewModelFactory.create({ holder.userRepo },
            { holder.commentRepository }, { holder.collectRepository }, { holder.topicActionRepository },
            { holder.detailRepository }, { holder.clubRepository }, { holder.homeRepository }),
        StoryDetailViewModel::class.java to StoryDetailViewModelFactory.create({ holder.userRepo },
            { holder.commentRepository }, { holder.collectRepository }, { holder.topicActionRepository },
            { holder.detailRepository }, { holder.clubRepository }, { holder.homeRepository }),
        VideoDetailViewModel::class.java to VideoDetailViewModelFactory.create({ holder.userRepo },
            { holder.commentRepository }, { holder.collectRepository }, { holder.topicActionRepository },
            { holder.detailRepository }, { holder.clubRepository }, { holder.homeRepository }),
        CommentViewModel::class.java to CommentViewModelFactory.create({ holder.userRepo },
            { holder.commentRepository }, { holder.momentRepository }, { holder.topicActionRepository },
            { holder.detailRepository }, { holder.homeRepository }, { holder.topicApi }),
        FeedDetailViewModel::class.java to FeedDetailViewModelFactory.create({ holder.userRepo },
            { holder.feedRemoteSource }, { holder.topicActionRepository }, { holder.collectRepository },
            { holder.commentRepository }),
        CollectionCommonActionViewModel::class.java to CollectionCommonActionViewModelFactory.create(
            { holder.userRepo }, { holder.momentRepository }, { holder.collectRepository },
            { holder.topicActionRepository }, { holder.homeRepository }),
        CollectionFeedViewModel::class.java to CollectionFeedViewModelFactory.create { holder.collectRepository },
        CollectionPlaybackViewModel::class.java to
            CollectionPlaybackViewModelFactory.create { holder.collectRepository },
        CollectionStoryViewModel::class.java to CollectionStoryViewModelFactory.create { holder.collectRepository },
        CollectionVideoViewModel::class.java to CollectionVideoViewModelFactory.create { holder.collectRepository },
        TopicViewModel::class.java to TopicViewModelFactory.create({ holder.topicApi }, { holder.userRepo },
            { holder.momentRepository }, { holder.collectRepository }, { holder.topicActionRepository },
            { holder.homeRepository }),
        CreateTopicViewModel::class.java to
            CreateTopicViewModelFactory.create({ holder.topicApi }, { holder.momentMediaRepository }),
        PublishTopicViewModel::class.java to
            PublishTopicViewModelFactory.create({ holder.topicApi }, { holder.momentMediaRepository }),
        HotDiscussionTopicViewModel::class.java to
            HotDiscussionTopicViewModelFactory.create({ holder.topicApi }, { holder.userRepo }),
        TopicContentGiftViewModel::class.java to TopicContentGiftViewModelFactory.create { holder.topicApi },
        FeedbackViewModel::class.java to
            FeedbackViewModelFactory.create({ holder.feedbackRepository }, { holder.momentMediaRepository }),
        WebFeedbackViewModel::class.java to WebFeedbackViewModelFactory.create { holder.userRepo },
        GalleryViewModel::class.java to GalleryViewModelFactory.create({ holder.clubRepository }, { holder.userRepo }),
        VideoPlayerViewModel::class.java to Provider { VideoPlayerViewModel() },
        DebugViewModel::class.java to DebugViewModelFactory.create { holder.homeRepository },
        DownloadListViewModel::class.java to Provider {
            // This entry calls the constructor directly instead of going through a generated-style
            // factory. holder.application, holder.downloadTaskRepository and holder.userRepo are
            // read at each get(), and each get() returns a new DownloadListViewModel.
            DownloadListViewModel(holder.application, holder.downloadTaskRepository, holder.userRepo) },
    )

    /**
     * This is the one factory shared by every injected screen. ViewModelProvider calls create only
     * when its ViewModelStore has no instance under that key yet, so caching per activity or
     * fragment comes from the store, not from here. The lookup uses the exact class:
     * create(HomeViewModel::class.java) finds the HomeViewModelFactory entry and returns its get()
     * result. A class that is absent, including a subclass or a supertype of a listed key, throws
     * IllegalArgumentException naming it.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        // The cast to T is erased and so not checked at this point. Each map entry's provider must
        // therefore produce an instance of its own key class, or the error shows up only where the
        // caller first uses the result.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (viewModels[modelClass] ?: throw IllegalArgumentException("No view model ${modelClass.name} in the graph"))
                .get() as T
    }

    /**
     * A single factory serves every screen. Each create call returns a new AndroidInjector whose
     * inject passes the instance straight to injectMembers. The instance given to create is not
     * used, and the inner `it` is the object being injected.
     */
    private val screenInjector = AndroidInjector.Factory<Any> { AndroidInjector<Any> { injectMembers(it) } }

    /**
     * The class-keyed map is empty, so lookups use only the string keys, which are the fully
     * qualified names in SCREENS. Dagger's dispatcher matches a screen by its class name. A screen
     * whose name is missing from SCREENS or misspelled there finds no factory in this dispatcher.
     * The Provider lambdas read screenInjector when they are called, after construction has
     * finished.
     */
    val androidInjector: DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(
        emptyMap(), SCREENS.associateWith { Provider<AndroidInjector.Factory<*>> { screenInjector } })

    /**
     * Each check is a separate `if`, not an else-if. An instance that matches several types
     * receives every matching step in the order written: the dispatcher first, then the view-model
     * factory, then the HomeActivity or DebugActivity members. An instance that matches none of
     * the types is left untouched, and no error is raised.
     */
    private fun injectMembers(instance: Any) {
        if (instance is DaggerAppCompatActivity) {
            // The activity gets this same dispatcher, so the fragments it hosts are resolved
            // through the same SCREENS map and end up in injectMembers too.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector)
        }
        // A DaggerFragment gets the same dispatcher, so the fragments it hosts are injected the
        // same way.
        if (instance is DaggerFragment) DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector)
        // Every BaseActivity receives the same viewModelFactory object, so all of them resolve
        // view models through the one viewModels map above.
        if (instance is BaseActivity) ActivityViewModelInjector.inject(instance, viewModelFactory)
        // Fragments share that factory as well. An activity and a fragment asking for the same
        // class still get separate instances when their ViewModelStores differ.
        if (instance is BaseFragment) FragmentViewModelInjector.inject(instance, viewModelFactory)
        // HomeActivity also receives three members taken from the holder at the moment it is
        // injected. If the activity is injected again, the holder's values are read again.
        if (instance is HomeActivity) {
            // The presenter slot is filled with holder.appConfig, and the same value also goes to
            // DebugActivity.
            HomeActivityMembersInjector.injectPresenter(instance, holder.appConfig)
            // This passes the same downloadTaskRepository object that the DownloadListViewModel
            // provider reads from the holder.
            HomeActivityMembersInjector.injectDownloadRepo(instance, holder.downloadTaskRepository)
            // The userRepo passed here is the one that most view-model providers above also read
            // from the holder.
            HomeActivityMembersInjector.injectUserRepo(instance, holder.userRepo)
        }
        // DebugActivity gets the same appConfig and userRepo that HomeActivity gets, plus
        // holder.userDao through injectDelegate. holder.userDao is read only here.
        if (instance is DebugActivity) {
            // The appConfig value is the same one given to HomeActivity's presenter slot.
            DebugActivityInjector.injectPresenter(instance, holder.appConfig)
            // injectDelegate is the only step that receives holder.userDao.
            DebugActivityInjector.injectDelegate(instance, holder.userDao)
            // This userRepo is read from the holder at injection time, like the others.
            DebugActivityInjector.injectUserRepo(instance, holder.userRepo)
        }
    }

    /**
     * This is the component's single AppComponent entry point. It stores the dispatcher in the
     * application. It has to run before any screen asks to be injected, because Dagger's screen
     * injection gets its injector from the application.
     */
    override fun inject(instance: WaClubApp) {
        // The application receives the same androidInjector instance that injectMembers later
        // passes to activities and fragments. The whole process therefore shares one routing
        // table.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjector)
    }

    /**
     * A Builder can be made only inside this module, through create(). It holds the one required
     * input until build() is called.
     */
    class Builder internal constructor() {
        /**
         * The field starts as null, and build() rejects it until configHolder has been called with
         * a non-null value.
         */
        private var holder: ConfigHolder? = null

        /**
         * A null argument is accepted and stored, and it clears any holder set before. Calling
         * this method twice keeps the last value. The method returns the same builder for
         * chaining.
         */
        fun configHolder(holder: ConfigHolder?): Builder = apply { this.holder = holder }

        /**
         * checkNotNull throws IllegalStateException with "configHolder was not set" when no holder
         * is present. Each call makes a new component with its own view-model map,
         * MembershipRepoFactory results and dispatcher. Two builds from one builder share the
         * holder but nothing else.
         */
        fun build(): AppComponentImpl = AppComponentImpl(checkNotNull(holder) { "configHolder was not set" })
    }

    /**
     * The companion object holds the builder entry point and the list of injectable screens. Each
     * SCREENS entry written relative to the module package gets "com.brarotia.club.module."
     * prepended, so "home.HomeActivity" becomes "com.brarotia.club.module.home.HomeActivity".
     * WXPayEntryActivity lives outside that package, so it is appended with its full name. The
     * list is built once when the companion is initialized.
     */
    companion object {
        @JvmStatic
        fun create() = Builder()

        /** The activities and fragments that the graph injects, by class name (their AndroidInjectionKey). */
        val SCREENS = listOf(
            "announce.AnnounceActivity", "area.ChooseAreaCodeActivity",
            "club.AllClubsActivity", "club.AllClubsFragment", "club.ClubActivity",
            "club.ClubEventFragment", "club.ClubFeedFragment", "club.ClubFragment", "club.ClubMomentFragment",
            "club.ClubStoryFragment", "club.ClubVideoFragment", "collection.CollectionActivity",
            "collection.CollectionFeedFragment", "collection.CollectionMomentFragment", "collection.CollectionPlaybackFragment",
            "collection.CollectionStoryFragment", "collection.CollectionVideoFragment", "comment.CommentActivity",
            "debug.DebugActivity", "debug.DebugEmptyFragment", "detail.MomentDetailActivity",
            "detail.MomentDetailFragment", "detail.PlaybackDetailActivity", "detail.PlaybackDetailFragment",
            "detail.StoryDetailActivity", "detail.StoryDetailFragment", "detail.VideoDetailActivity",
            "detail.VideoDetailFragment", "download.DownloadTaskActivity", "download.DownloadTaskFragment",
            "feed.FeedDetailActivity", "feedback.FeedbackActivity", "feedback.FeedbackFragment",
            "feedback.WebFeedbackActivity", "home.HomeActivity", "home.HomeFragment", "home.MomentChildFragment",
            "home.MomentFragment", "home.ProfileFragment", "home.ShopFragment", "home.SquareFragment",
            "home.VipFragment", "im.ImActivity", "image.ImageActivity", "live.LivePullStreamActivity",
            "live.LivePullStreamV2Fragment", "live.LivePushStreamActivity", "live.LivePushStreamFragment",
            "login.LoginActiveUnregisterFragment", "login.LoginActivity", "login.LoginFragment",
            "login.LoginNumberFragment", "login.LoginOtherPlatformFragment", "login.LoginRegisterFragment",
            "login.LoginVerificationFragment", "member.MemberActivity", "member.MemberFragment",
            "membership.AboardMembershipFragment", "membership.MembershipActivity", "membership.MembershipFragment",
            "membership.PayFragment", "notification.NotificationActivity", "notification.NotificationFragment",
            "personal.ChatActivity", "personal.ChatFragment", "personal.PersonalFragment",
            "personal.PersonalRenameFragment", "post.ChatroomPostFragment", "post.MomentPostFragment",
            "post.PostActivity", "post.PostPreviewFragment", "post.VideoCropActivity", "profile.ArtistFeedFragment",
            "profile.ArtistProfileActivity", "report.ReportActivity", "report.ReportFragment",
            "setting.SettingAboutFragment", "setting.SettingActivity", "setting.SettingBindFragment",
            "setting.SettingBindNumberFragment", "setting.SettingBindVerificationFragment",
            "setting.SettingBindingPreVerificationFragment", "setting.SettingCollectionPersonalInfoFragment",
            "setting.SettingFragment", "setting.SettingPersonalInfoFragment", "setting.SettingPushFragment",
            "setting.SettingSetNameFragment", "setting.SettingSetSignatureFragment",
            "setting.SettingSetUserBgFragment", "setting.SettingSetUserPrivacyFragment",
            "setting.SettingUserInfoActivity", "setting.SocialChatActivity", "setting.SocialChatFragment",
            "setting.SocialChatMsgNextActivity", "setting.SocialChatMsgNextFragment",
            "setting.SocialCollectFragment", "setting.SocialFollowInfoActivity", "setting.SocialFollowInfoFragment",
            "setting.SocialLikeFragment", "setting.SocialMyMessageActivity", "setting.SocialMyMessageFragment",
            "setting.SocialPostFragment", "setting.SocialUserInfoActivity", "setting.SocialUserInfoFragment",
            "splash.ADSplashActivity", "splash.SplashActivity", "splash.SplashFragment",
            "teenager.CloseTeenagerModeFragment", "teenager.OpenTeenagerModeFragment",
            "teenager.TeenagerModeActivity", "teenager.TeenagerPasswordFragment", "topic.ClubSquareFragment",
            "topic.CreateTopicActivity", "topic.CreateTopicFragment", "topic.HotTopicDiscussionActivity",
            "topic.HotTopicDiscussionFragment", "topic.PublishTopicActivity", "topic.PublishTopicFragment",
            "topic.SelectHotTopicDiscussionActivity", "topic.SelectHotTopicDiscussionFragment",
            "topic.TopicActivity", "topic.TopicFragment", "topic.TopicGiftActivity", "topic.TopicGiftFragment",
            "topic.TopicHotFragment", "topic.TopicNewFragment", "video.SuperPlayerActivity",
            "video.SuperPlayerFragment", "video.VideoPlayerActivity", "video.VideoPlayerFragment",
            "webview.WebViewActivity",
        ).map { "com.brarotia.club.module.$it" } + listOf(
            "com.brarotia.club.wxapi.WXPayEntryActivity",
        )
    }
}
