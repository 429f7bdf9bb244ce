package com.brarotia.club.module.setting

import android.app.Activity
import android.view.View
import api.UserRepository
import app.util.AppConfig
import com.brarotia.club.application.AppRunner
import com.brarotia.club.application.BaseApp
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.Account
import stubs.server.LoginStore
import stubs.server.SocialState
import stubs.server.StubServer
import stubs.server.socialState

/** The social screens' tests: a user signed in through the app's own login calls, and waits on the screen. */
object SocialScreens {
    private var server: StubServer? = null
    private val saved = mutableMapOf<String, String?>()
    lateinit var state: SocialState

    /** Starts a server stand-in of the test class's own, before the app is made, and points the app at it. */
    fun startServer() {
        val url = StubServer().also { server = it }.start()
        state = socialState!!
        for (key in listOf("club.api.baseUrl", "club.web.baseUrl")) saved[key] = System.setProperty(key, url)
    }

    /** Stops the server and gives the settings back as they were. */
    fun stopServer() {
        server?.stop()
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    /** Signs [name] in with a phone code as the login screen does: UserRepository.phoneLogin, then UserRepo.login. */
    fun signIn(name: String): Account {
        val phone = "139" + (10000000 + LoginStore.accounts.size)
        val account = LoginStore.create(name).also { it.phone = LoginStore.key("86", phone) }
        val app = RuntimeEnvironment.getApplication() as BaseApp
        val users = UserRepository(ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()), ParamSigner())
        runBlocking(Dispatchers.IO) {
            users.sendSmsCode(phone, "86")
            app.userRepo!!.login(users.phoneLogin(phone, "86", LoginStore.smsInbox["86 $phone"]!!.code).content!!)
        }
        return account
    }

    /** Waits until the view [id] is shown on [screen], and returns it. */
    fun <T : View> shown(screen: Activity, id: Int): T {
        assertTrue("view ${screen.resources.getResourceEntryName(id)} not shown",
            AppRunner.idleUntil { screen.findViewById<View>(id)?.isShown == true })
        return screen.findViewById(id)
    }

    /** Taps the shown text [text] on [screen] as a finger would: the nearest view holding it that takes clicks. */
    fun tap(screen: Activity, text: String) {
        assertTrue("\"$text\" not shown", AppRunner.idleUntil { AppRunner.findText(screen, text) != null })
        var v: View = AppRunner.findText(screen, text)!!
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }
}
