package com.brarotia.club.module.setting

import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.core.network.vo.AccessTokenManager
import app.util.AppConfig
import com.brarotia.club.application.AppRunner
import androidx.room.Room
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import com.brarotia.core.user.UserRepoFactory
import network.ApiFactory
import signing.ParamSigner
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubs.server.Account
import stubs.server.LoginStore
import stubs.server.SocialState
import stubs.server.StubServer
import stubs.server.socialState

/**
 * Starts the server stand-in, points the app's API at it and signs [me] in, then builds the
 * network objects of the application's graph the way it does.
 */
class SocialServerRule : ExternalResource() {
    val server = StubServer()
    lateinit var apiFactory: ApiFactory
    val paramSigner = ParamSigner()
    val userRepo: UserRepo by lazy {
        val app = RuntimeEnvironment.getApplication()
        UserRepoFactory.provideUserRepo(app, apiFactory, Room.inMemoryDatabaseBuilder(app, WaClubDatabase::class.java).build().userDao(), SkManager(), AccessTokenManager(), paramSigner)
    }
    lateinit var me: Account
    private var previousUrl: String? = null
    val state: SocialState get() = socialState

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        previousUrl = System.setProperty("club.api.baseUrl", server.start())
        me = signIn("Ann")
        AccessTokenManager().accessToken = "token-Ann"
        apiFactory = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
    }

    override fun after() {
        server.stop()
        previousUrl?.let { System.setProperty("club.api.baseUrl", it) } ?: System.clearProperty("club.api.baseUrl")
    }

    /** An account of the login part with an open session "token-<name>". */
    fun signIn(name: String): Account = LoginStore.create(name).also { LoginStore.sessions["token-$name"] = it }

    /** Runs the main looper until [done] holds: the view models answer on Main after their IO work. */
    fun await(done: () -> Boolean) = check(AppRunner.idleUntil(done = done)) { "timed out" }
}
