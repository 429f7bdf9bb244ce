package com.brarotia.club.module.teenager

import api.UserRepository
import com.brarotia.club.application.AppRunner
import com.brarotia.club.application.WaClubApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import app.util.AppConfig
import signing.ParamSigner
import stubs.server.LoginStore

/** Signs a new account in as the phone register page does: a code is sent, registered with, and the app's user stored. */
object SignedInUser {
    fun signIn(phone: String = "138%08d".format(kotlin.random.Random.nextInt(100_000_000))): Int {
        val id = register(phone)
        // The app's user comes from its database through LiveData, as it does after a sign-in.
        AppRunner.idleUntil { WaClubApp.get().userRepo!!.getUserInfoLiveData().value?.data?.user_info?.id == id }
        return id
    }

    /** Signs the app's user out again, so that later tests start from no stored user. */
    fun signOut() = runBlocking(Dispatchers.IO) { WaClubApp.get().userRepo!!.deleteUser() }

    private fun register(phone: String): Int = runBlocking(Dispatchers.IO) {
        // Another test's server rule may have cleared the setting that points the app at the stand-in.
        AppRunner.pointApp()
        val app = WaClubApp.get()
        val users = UserRepository(ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()), ParamSigner())
        users.sendSmsCode(phone, "86")
        val code = LoginStore.smsInbox[LoginStore.key("86", phone)]!!.code
        // The register page's call (LoginViewModel.verifyAndRegister).
        val bean = users.resetPassword(phone, "86", code).content!!
        app.userRepo!!.login(bean)
        bean.user_info.id
    }
}
