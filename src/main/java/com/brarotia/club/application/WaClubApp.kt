package com.brarotia.club.application

import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.blankj.utilcode.util.ActivityUtils
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DisplayUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The application named in the manifest: BaseApp's start-up and object graph, and what the screens ask of the
 * app. Outside services start only once the user has got past the splash, that is, accepted the agreement.
 */
class WaClubApp : BaseApp() {
    private var servicesStarted = false

    var splashFinished = false
        private set
    var homeCreated = false
        private set

    /** Google Play Billing's client, which BillingRepo queries for products, purchases and consumption. */
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(this).setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
    }

    override fun onCreate() {
        instance = this
        super.onCreate()
        DisplayUtils.init(this)
        // The image viewers' BigImageView loads through Glide.
        BigImageViewer.initialize(GlideImageLoader.with(this))
        // The refresh layouts' pull-down refreshes and pull-up loads the next page only with a header and a footer to pull.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    /** Starts the outside services once: push, where this install's channel uses it. */
    fun initServices() {
        if (servicesStarted) return
        servicesStarted = true
        initPush()
    }

    fun onSplashFinished() {
        splashFinished = true
        initServices()
    }

    /** Opened from a push or a link past the splash: the services its screens use are started. */
    fun onExternalLaunch() = initServices()

    fun onHomeCreated() {
        homeCreated = true
    }

    /** Redraws the screen on top, so that it shows the current watermark and state. */
    fun refresh() {
        ActivityUtils.getTopActivity()?.window?.decorView?.invalidate()
    }

    /** The watermark images were fetched: the screen on top draws them. */
    fun applyWatermark() = refresh()

    /** What this install allows, by its channel (the manifest's InstallChannel). */
    inner class InstallConfig {
        /** An install from the Play Store ("google" channel), where payment goes through Google alone. */
        fun isPlayStore(): Boolean = AppHelper.isInstallChannel("google", this@WaClubApp)
    }

    /** This install's [InstallConfig]. */
    fun getConfig() = InstallConfig()

    companion object {
        @get:JvmName("instanceProperty")
        lateinit var instance: WaClubApp
            private set

        /** Whether [flag] is this install's channel, as the manifest's InstallChannel names it. */
        @JvmStatic fun isEnabled(flag: String): Boolean = AppHelper.isInstallChannel(flag, instance)

        @JvmStatic fun getInstance(): WaClubApp = instance
        @JvmStatic fun get(): WaClubApp = instance
        @JvmStatic fun getApp(): WaClubApp = instance
        @JvmStatic fun application(): WaClubApp = instance
        @JvmStatic fun getContext(): WaClubApp = instance
        @JvmStatic fun context(): WaClubApp = instance
        @JvmStatic fun appContext(): WaClubApp = instance

        @get:JvmName("appContextProperty")
        val appContext: WaClubApp get() = instance

        @get:JvmName("contextProperty")
        val context: WaClubApp get() = instance
    }
}
