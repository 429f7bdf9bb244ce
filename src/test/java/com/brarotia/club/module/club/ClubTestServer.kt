package com.brarotia.club.module.club

import app.util.AppConfig
import com.brarotia.club.application.AppRunner
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import network.ApiFactory
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.ClubState
import stubs.server.StubServer

/** The server stand-in on this machine, the app pointed at it and signed in as [USER], and the app's network objects. */
class ClubTestServer {
    val app = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    val apiFactory: ApiFactory
    val signer = ParamSigner()
    val userRepo: UserRepo

    init {
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        ClubState.reset()
        System.setProperty("club.api.baseUrl", server.start())
        SkManager().sk = USER
        apiFactory = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        userRepo = UserRepo(app, apiFactory, WaClubDatabase.getDatabase(app)!!.userDao(), SkManager(), AccessTokenManager(), signer)
    }

    fun stop() {
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    /** Runs the main looper until [done] holds, while the view model's IO work goes on, as AppRunner.idleUntil does; fails when it times out. */
    fun await(done: () -> Boolean) = check(AppRunner.idleUntil(done = done)) { "timed out" }

    companion object {
        const val USER = "sk-club"
    }
}
