package com.brarotia.club.module.live

import android.os.Looper
import api.PushSettingRepository
import api.UserRepository
import app.feature.AccountRepository
import app.util.AppConfig
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.module.login.viewmodel.LoginViewModelFactory
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signing.ParamSigner
import stubs.server.LoginStore

/** Signs a user in through the app's own phone login against the server stand-in, as the login screens do. */
object LiveTestUser {
    private var userRepo: UserRepo? = null

    /** Signs the user out again, as the other tests expect to begin. */
    fun signOut() {
        runBlocking(Dispatchers.IO) { userRepo?.deleteUser() }
    }

    fun signIn(phone: String = "13900000077"): Int {
        val app = RuntimeEnvironment.getApplication()
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val signer = ParamSigner()
        val userRepo = UserRepo(app, api, WaClubDatabase.getDatabase(app)!!.userDao(), SkManager(), AccessTokenManager(), signer)
        this.userRepo = userRepo
        val model = LoginViewModelFactory.create({ UserRepository(api, signer) }, { userRepo },
            { AccountRepository(api, signer) }, { PushSettingRepository(api, signer) }).get() as LoginViewModel
        var done = false
        model.phone.value = phone
        model.sendSMS({ done = true }) {}
        await { done }
        done = false
        model.code.value = LoginStore.smsInbox["86 $phone"]!!.code
        model.verifyAndLogin({ done = true }, { model.verifyAndRegister { done = true } }, {}, { _, _ -> }, {})
        await { done }
        return LoginStore.byPhone("86", phone)!!.id
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "sign-in timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
