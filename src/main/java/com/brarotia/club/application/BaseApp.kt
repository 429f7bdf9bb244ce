/*
 * Application class that builds the Dagger graph and acts as an app-wide ViewModelStoreOwner. In
 * onCreate, MMKV and BlackBox are set up before super.onCreate, which in DaggerApplication runs
 * applicationInjector. After that come the view model store, a fixed light theme, a crash handler
 * chained to the previous one, utility setup, flushing of pending logs, and the foreground
 * listeners.
 */
package com.brarotia.club.application

import android.app.Activity
import android.content.ServiceConnection
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import api.PushSettingRepository
import app.util.AttemptResult
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.brarotia.club.module.download.DownloadTaskRepository
import com.brarotia.club.module.membership.repo.BillingRepo
import com.brarotia.core.user.UserRepo
import com.quarevio.andlib.blackbox.BlackBox
import com.quarevio.andlib.blackbox.BoxConfig
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import app.injection.AppComponentImpl
import launch.AppLaunchedEvent
import config.ConfigHolder
import config.ConfigHolderBuilder
import cache.CacheManager
import org.greenrobot.eventbus.EventBus
import log.WCLog

open class BaseApp : DaggerApplication(), ViewModelStoreOwner {

    /**
     * Stays null until onCreate, and the viewModelStore getter fails until then.
     */
    private var appViewModelStore: ViewModelStore? = null
    var appConfig: PushSettingRepository? = null
    var userRepo: UserRepo? = null
    var billingRepo: BillingRepo? = null
    var downloadManager: DownloadTaskRepository? = null
    /**
     * The ConfigHolder built in applicationInjector and handed to AppComponentImpl.
     */
    private var injectorComponent: ConfigHolder? = null

    /**
     * Set in onCreate; reading it earlier fails.
     */
    override val viewModelStore: ViewModelStore
        get() = checkNotNull(appViewModelStore) { "BaseApp.onCreate has not run" }

    /**
     * BlackBox is on, but a write doesn't flush at once.
     */
    private fun initBlackBox() {
        val boxConfig = BoxConfig.Builder()
            .setEnabled(true)
            .setFlushOnWrite(false)
            .build()
        BlackBox.init(this, boxConfig)
    }

    private fun flushPendingLogs() {
        if (WCLog.pendingCount() > 0) {
            WCLog.flush()
        }
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // The config holder is built from this application, attached to it, and then passed into
        // the component builder.
        injectorComponent = ConfigHolderBuilder.builder()
            .config(this)
            .build()
        injectorComponent?.attach(this)
        return AppComponentImpl.create().configHolder(injectorComponent)
            .build()
    }

    override fun onCreate() {
        // Runs before super.onCreate, so storage and BlackBox are ready before injection.
        initMmkv()
        initBlackBox()
        super.onCreate()
        appViewModelStore = ViewModelStore()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // The previous handler is captured so that CrashReportingHandler can pass each crash on to
        // it after logging.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler(defaultHandler))
        // Must run before registerActivityCallbacks, which relies on AppUtils.
        Utils.init(this)
        flushPendingLogs()
        registerActivityCallbacks()
        registerActivityLifecycleCallbacks(AppForegroundTracker.getInstance())

    }

    /**
     * Any Throwable from unbinding is caught and wrapped in an AttemptResult that is not used, so
     * a failed unbind does not reach the caller.
     */
    override fun unbindService(conn: ServiceConnection) {
        var result: Unit? = null
        val error: Throwable? = try {
            super.unbindService(conn)
            result = Unit
            null
        } catch (e: Throwable) {
            e
        }
        AttemptResult(result, error)
    }

    // 初始化 MMKV
    private fun initMmkv() {
        // The MMKV files live in an mmkv folder under the app's internal files directory.
        CacheManager.instance.init(this, filesDir.absolutePath + "/mmkv")
    }

    private fun registerActivityCallbacks() {
        // Each return to the foreground records the time and posts a sticky AppLaunchedEvent, so
        // subscribers that register later still receive the latest one.
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                launchTime = System.currentTimeMillis()
                EventBus.getDefault().postSticky(AppLaunchedEvent())
            }

            override fun onBackground(activity: Activity) {}
        })
    }

    /**
     * Wall-clock milliseconds of the latest foreground entry, or 0 before the first.
     */
    private var launchTime: Long = 0
}
