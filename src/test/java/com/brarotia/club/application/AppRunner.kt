package com.brarotia.club.application

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.UserRepository
import app.util.AppConfig
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import signing.ParamSigner
import stubs.server.Account
import stubs.server.LoginStore
import stubs.server.StubServer
import java.io.File
import java.time.Duration

/**
 * Runs the app under Robolectric against the server stand-in: starts activities the way Android would, follows
 * the ones that the screen on top starts, and reads the screen.
 */
object AppRunner {
    /** The server stand-in, started once per test JVM; the app's base URLs point at it. */
    val baseUrl: String by lazy { StubServer().start().also(::point) }

    /** Points the app at the server stand-in again (another test's rule may have pointed it elsewhere). */
    fun pointApp(): String = baseUrl.also(::point)

    private fun point(url: String) {
        System.setProperty("club.api.baseUrl", url)
        System.setProperty("club.web.baseUrl", url)
        System.setProperty("club.im.sdkAppId", "1400000001")  // the IM stand-in's app id (README, stubs/imsdk)
    }

    /**
     * Signs a new account named [name] in as the phone login page does (a code is sent, then the phone login) and
     * stores it as the app's user, as the login screen does; returns the account. [role] 2 makes it a club moderator.
     */
    fun signIn(name: String = "Ann", role: Int = 0): Account {
        dropStaleMainThreadEvents()
        val phone = "139" + (10_000_000 + LoginStore.accounts.size)
        val account = LoginStore.create(name).also { it.phone = LoginStore.key("86", phone); it.role = role }
        val app = WaClubApp.get()
        val users = UserRepository(ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()), ParamSigner())
        runBlocking(Dispatchers.IO) {
            app.userRepo!!.deleteUser()  // the login page is reached signed out; a stored user would stay current
            users.sendSmsCode(phone, "86")
            app.userRepo!!.login(users.phoneLogin(phone, "86", LoginStore.smsInbox[LoginStore.key("86", phone)]!!.code).content!!)
        }
        idleUntil { app.userRepo!!.getUserInfoLiveData().value?.data?.user_info?.id == account.id }
        return account
    }

    /**
     * Lets the event bus reach main-thread subscribers again. It is one for the JVM, but Robolectric empties the
     * main looper after each test: an event that a background thread posted and that still waited there leaves the
     * bus's main-thread poster marked busy with no message of its own in the looper, and no later event posted off
     * the main thread is delivered. The waiting events belong to a finished test: they are dropped and the mark cleared.
     */
    private fun dropStaleMainThreadEvents() {
        fun Any.field(name: String): java.lang.reflect.Field = javaClass.getDeclaredField(name).apply { isAccessible = true }
        val poster = EventBus.getDefault().field("mainThreadPoster").get(EventBus.getDefault()) as Handler
        val queue = poster.field("queue").get(poster)
        val poll = queue.javaClass.getDeclaredMethod("poll").apply { isAccessible = true }
        synchronized(poster) {
            if (!poster.field("handlerActive").getBoolean(poster) || poster.hasMessages(0)) return
            while (poll.invoke(queue) != null) Unit
            poster.field("handlerActive").setBoolean(poster, false)
        }
    }

    /**
     * Signs the app's user out again, so that later tests start from no stored user; the user's downloads stop, as
     * the app's logout stops them (they would keep the one download slot of the process). The test's screens, their
     * fragments and view models leave the event bus, as they would once destroyed: the app's usage timer is one for
     * the JVM and keeps ticking, and a home screen left on the bus writes its user back into the database (also one
     * for the JVM) at each tick.
     */
    fun signOut() {
        val bus = EventBus.getDefault()
        ReflectionHelpers.getField<Map<Any, *>>(bus, "typesBySubscriber").keys
            .filter { it is Activity || it is androidx.fragment.app.Fragment || it is androidx.lifecycle.ViewModel }.forEach(bus::unregister)
        runBlocking(Dispatchers.IO) {
            AppDownload.stopAll()
            WaClubApp.get().userRepo!!.deleteUser()
        }
    }

    /**
     * Before each test: [reset] the server stand-in's state, then sign [name] in; after it, sign out. The base URL is
     * set apart, by pointApp in @BeforeClass: Robolectric makes the app, which reads it, before a rule runs.
     */
    class SignedIn(private val name: String, private val reset: () -> Unit = {}) : ExternalResource() {
        var id = 0
            private set

        override fun before() { reset(); id = signIn(name).id }
        override fun after() = signOut()
    }

    /**
     * Runs the main looper, letting the clock follow real time, until [done] holds or [timeoutMs] passes (long by
     * default: a loaded two-core CI machine runs the app's background work many times slower than a desk).
     */
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The next activity that the app started, if it starts one within [timeoutMs]. */
    fun nextStarted(timeoutMs: Long = 20_000): Intent? {
        var next: Intent? = null
        idleUntil(timeoutMs) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Starts [intent] and then each activity that the screen on top starts, until [stop] holds for the screen or
     * none starts for [settleMs]; [act] runs on the screen on top while waiting, as a user would.
     */
    fun follow(intent: Intent, settleMs: Long = 4000, stop: (Activity) -> Boolean = { false },
               act: (Activity) -> Unit = {}): Activity {
        var screen = start(intent)
        while (!stop(screen)) {
            var next: Intent? = null
            idleUntil(settleMs) {
                act(screen)
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                next != null
            }
            screen = start(next ?: return screen)
        }
        return screen
    }

    /** Taps "Agree" on the first-run agreement if it is shown on [activity]. */
    fun acceptAgreement(activity: Activity) {
        activity.findViewById<TextView>(com.brarotia.club.R.id.agree)?.takeIf { it.isShown }?.performClick()
    }

    fun launcher(): Intent = RuntimeEnvironment.getApplication().let {
        it.packageManager.getLaunchIntentForPackage(it.packageName)!!
    }

    /** The texts shown on [activity]'s window, top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** The shown TextView on [activity]'s window whose text is [text]. */
    fun findText(activity: Activity, text: String): TextView? {
        fun find(v: View): TextView? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /** Runs [block] with System.exit refused, and returns the status that the app exited with, if it did. */
    @Suppress("DEPRECATION", "removal")
    fun exitStatusOf(block: () -> Unit): Int? {
        class Exit(val status: Int) : SecurityException()
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        return try {
            block(); null
        } catch (e: Exit) {
            e.status
        } finally {
            System.setSecurityManager(previous)
        }
    }

    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
