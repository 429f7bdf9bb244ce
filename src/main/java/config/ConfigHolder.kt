/*
 * Holds one lazily built instance of each app-wide object and wires them together by hand. Most
 * repositories take the shared ApiFactory and ParamSigner, so reading any of them first builds
 * those two. apiFactory in turn builds the SkManager, AccessTokenManager and AppConfig it is
 * given. The DAOs all come from one DatabaseModule bound to the application, and attach hands four
 * of these objects to the BaseApp.
 */
package config

import android.app.Application
import api.PushSettingRepository
import api.UserRepository
import app.area.AreaCodeRepository
import app.artist.member.ArtistMemberRepository
import app.data.MomentRepository
import app.data.PayRepository
import app.data2.TopicActionRepository
import app.feature.SocialRepository
import app.im2.ImRepository
import app.inject.CollectRepository
import app.live.LiveRepository
import app.moment.repository.MomentMediaRepository
import club.ClubRepository
import club.zalvovel.ClubFeedRepository
import report.ReportRepo
import app.data2.CommentRepository
import app.data2.DetailRepository
import app.message.MessageRepository
import app.notification3.NotificationRepository
import artists.TopicApi
import feed.api.FeedRemoteSource
import feedback.FeedbackRepository
import app.feature.AccountRepository
import app.component.DatabaseModule
import app.data.HomeRepository
import app.feature.AppSettingRepository
import app.util.AppConfig
import com.brarotia.club.application.BaseApp
import com.brarotia.club.module.download.DownloadTaskRepository
import com.brarotia.club.module.membership.repo.BillingRepo
import com.brarotia.club.module.splash.repo.SplashEntityRepoFactory
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepoFactory
import network.ApiFactory
import signing.ParamSigner

/**
 * The application-wide objects of the graph that Dagger would build for AppComponent, each made once, when it is
 * first needed: the DAOs, the network factory, the request signer and the repositories. Built by
 * ConfigHolderBuilder; AppComponentImpl injects the screens with them.
 */
class ConfigHolder internal constructor(val application: Application) {
    /**
     * One module serves every DAO here, each opened with the application.
     */
    private val databaseModule = DatabaseModule()
    /**
     * Kotlin's default lazy is synchronized, so each value is built once even when two threads
     * read it first at the same time.
     */
    val userDao by lazy { databaseModule.provideAccountDao(application) }
    val downloadTaskDao by lazy { databaseModule.provideTopicDao(application) }
    val splashDao by lazy { databaseModule.provideMessageDao(application) }
    /**
     * Made here directly, so this holder has its own single SkManager and AccessTokenManager,
     * apart from any their factories create.
     */
    val skManager by lazy { SkManager() }
    val accessTokenManager by lazy { AccessTokenManager() }
    val appConfig by lazy { AppConfig() }
    /**
     * Gets the same SkManager and AccessTokenManager as userRepo below, so both work on one
     * instance of each.
     */
    val apiFactory by lazy { ApiFactory(application, skManager, accessTokenManager, appConfig) }
    val paramSigner by lazy { ParamSigner() }
    val userRepo by lazy {
        // Besides apiFactory, this is the only consumer given the SkManager, the
        // AccessTokenManager and a DAO alongside the network objects.
        UserRepoFactory.provideUserRepo(application, apiFactory, userDao, skManager, accessTokenManager, paramSigner)
    }
    val homeRepository by lazy { HomeRepository(apiFactory, paramSigner) }
    val appSettingRepository by lazy { AppSettingRepository(apiFactory, paramSigner) }
    /**
     * These two repositories are given only a DAO, so building them creates no network objects.
     */
    val splashEntityRepo by lazy { SplashEntityRepoFactory.newInstance(splashDao) }
    val downloadTaskRepository by lazy { DownloadTaskRepository(downloadTaskDao) }
    val pushSettingRepository by lazy { PushSettingRepository(apiFactory, paramSigner) }
    val billingRepo by lazy { BillingRepo(apiFactory, paramSigner) }
    val userRepository by lazy { UserRepository(apiFactory, paramSigner) }
    val accountRepository by lazy { AccountRepository(apiFactory, paramSigner) }
    val areaCodeRepository by lazy { AreaCodeRepository(apiFactory, paramSigner) }
    val clubRepository by lazy { ClubRepository(apiFactory, paramSigner) }
    val momentRepository by lazy { MomentRepository(apiFactory, paramSigner) }
    val collectRepository by lazy { CollectRepository(apiFactory, paramSigner) }
    val topicActionRepository by lazy { TopicActionRepository(apiFactory, paramSigner) }
    val artistMemberRepository by lazy { ArtistMemberRepository(apiFactory, paramSigner) }
    val clubFeedRepository by lazy { ClubFeedRepository(apiFactory, paramSigner) }
    val momentMediaRepository by lazy { MomentMediaRepository(apiFactory, paramSigner) }
    val socialRepository by lazy { SocialRepository(apiFactory, paramSigner) }
    val reportRepo by lazy { ReportRepo(apiFactory, paramSigner) }
    /**
     * Built without the ParamSigner, unlike the repositories around it.
     */
    val imRepository by lazy { ImRepository(apiFactory) }
    val payRepository by lazy { PayRepository(apiFactory, paramSigner) }
    val messageRepository by lazy { MessageRepository(apiFactory, paramSigner) }
    val detailRepository by lazy { DetailRepository(apiFactory, paramSigner) }
    val commentRepository by lazy { CommentRepository(apiFactory, paramSigner) }
    val notificationRepository by lazy { NotificationRepository(apiFactory, paramSigner) }
    val topicApi by lazy { TopicApi(apiFactory, paramSigner) }
    val feedRemoteSource by lazy { FeedRemoteSource(apiFactory, paramSigner) }
    val feedbackRepository by lazy { FeedbackRepository(apiFactory, paramSigner) }
    val liveRepository by lazy {
        // The gift DAO is requested here rather than kept in a field. Since the lazy block runs
        // once, it is still requested only once.
        LiveRepository(apiFactory, paramSigner, databaseModule.provideGiftDao(application))
    }

    /** Gives [app] the application-wide repositories that it holds. */
    fun attach(app: BaseApp) {
        // app.appConfig receives the push-setting repository. Reading these four here builds them
        // at once, and with them apiFactory, paramSigner, the user DAO and the download DAO.
        app.appConfig = pushSettingRepository
        app.userRepo = userRepo
        app.billingRepo = billingRepo
        app.downloadManager = downloadTaskRepository
    }
}
