package com.brarotia.club.module.club

import android.app.Activity
import android.content.Intent
import android.view.View
import app.util.AppConfig
import com.brarotia.club.application.AppRunner
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import api.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.ClubState
import stubs.server.LoginStore

/** The club part's screen tests: a user signed in through the app's own login calls, and screens started as the app starts them. */
object ClubScreens {
    private var users = 0

    /** Registers [phone] with an SMS code through UserRepository (as LoginViewModel.verifyAndRegister does), stores the session through UserRepo; returns the session key. */
    fun signIn(): String {
        val phone = "139%08d".format(++users)
        AppRunner.baseUrl
        ClubState.reset()
        val app = RuntimeEnvironment.getApplication()
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val signer = ParamSigner()
        val login = UserRepository(api, signer)
        val userRepo = UserRepo(app, api, WaClubDatabase.getDatabase(app)!!.userDao(), SkManager(), AccessTokenManager(), signer)
        runBlocking(Dispatchers.IO) {
            val sent = login.sendSmsCode(phone, "86")
            val sms = checkNotNull(LoginStore.smsInbox["86 $phone"]) { "no code sent: ${sent.code} ${sent.msg} ${sent.status}" }
            val session = login.resetPassword(phone, "86", sms.code)  // POST api/app/user/phone_register
            userRepo.deleteUser()
            userRepo.login(session.content!!)
        }
        return SkManager().sk!!
    }

    fun intent(cls: Class<out Activity>, vararg extras: Pair<String, Any>) =
        Intent(RuntimeEnvironment.getApplication(), cls).apply {
            for ((k, v) in extras) when (v) {
                is Int -> putExtra(k, v)
                is Boolean -> putExtra(k, v)
                else -> putExtra(k, v.toString())
            }
        }

    /** Taps [view] as a finger would: the nearest clickable view that holds it takes the click. */
    fun tap(view: View) {
        var v: View = view
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Waits until [activity] shows [text], then returns the view showing it. */
    fun waitFor(activity: Activity, text: String): View {
        check(AppRunner.idleUntil { AppRunner.findText(activity, text) != null }) {
            "\"$text\" not shown; shown: ${AppRunner.visibleTexts(activity)}"
        }
        return AppRunner.findText(activity, text)!!
    }
}

/** A screen test of the club part: the server stand-in runs, and the app points at it, before the app is made. */
abstract class ClubScreenTest {
    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startServer() {
            AppRunner.baseUrl
        }
    }
}
