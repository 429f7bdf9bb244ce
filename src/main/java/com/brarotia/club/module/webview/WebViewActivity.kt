/*
 * Shows one web page in a toolbar screen and links it to native features. bindView stores the
 * "url" and "source_screen_name" extras in the view model before initWebView runs, because the
 * bridge check reads that URL; initData then loads it. The page reaches the app through the bridge
 * objects and the WebCallbacks overrides (downloads, full screen, script progress). The activity
 * calls named page handlers on resume, on stop and after phone verification. Login, verification
 * and payment results arrive as main-thread EventBus events, which complete pending bridge
 * callbacks with JSON.
 */
package com.brarotia.club.module.webview

import event.LoginSuccessEvent
import account.PhoneVerifiedEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SDCardUtils
import com.brarotia.club.R
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.module.webview.bean.DownloadVideoBean
import com.brarotia.club.module.webview.bean.PayResultBean
import com.brarotia.club.module.webview.bean.ShowRefreshBean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import app.util.AppConfig
import app.databinding.WebViewBinding
import club.zendezo.DownloadTaskBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.AliPayResultEvent
import pay.PayReloadEvent
import pay.PayResultEvent
import model3.VerifySuccessEvent

class WebViewActivity : BaseWebViewActivity<WebViewBinding>(), WebCallbacks {

    /**
     * Server page URLs.
     */
    companion object UrlBuilder {

        /**
         * A new AppConfig is built on each call, and every URL below is this prefix plus a path;
         * the "mobile/#/..." paths put the route after the hash.
         */
        fun baseUrl(): String = AppConfig().baseUrl

        fun userAgreementUrl() = baseUrl() + "misc/user_agreement/"

        fun privacyPolicyUrl() = baseUrl() + "misc/privacy_policy/"

        fun rechargeAgreementUrl() = baseUrl() + "misc/recharge_agreement/"

        fun rechargeHelpUrl() = baseUrl() + "misc/recharge_help/"

        fun userPurchaseAgreementUrl() = baseUrl() + "misc/user_purchase_agreement/"

        fun communityAgreementUrl() = baseUrl() + "misc/community_agreement/"

        fun clapHomeUrl() = baseUrl() + "mobile/#/clap/home/"

        fun shopListUrl() = baseUrl() + "mobile/#/shop/list"

        /**
         * Ends with a slash, so orderListWithTabUrl("paid") gives
         * ".../mobile/#/shop/order/list/?tab=paid".
         */
        fun shopOrderListUrl() = baseUrl() + "mobile/#/shop/order/list/"

        /**
         * The shop order list, opened on the given tab.
         */
        fun orderListWithTabUrl(tab: String) = shopOrderListUrl() + "?tab=" + tab

        fun liveCreateUrl() = baseUrl() + "mobile/#/live/create"

        fun announcementUrl() = baseUrl() + "mobile/#/announcement/"

        fun announcementByClubUrl(clubId: Int) = baseUrl() + "mobile/#/announcement/?club_id=$clubId"

        /**
         * The club id is nullable, and string templates print null as "null", giving
         * "?club_id=null".
         */
        fun checkinCalendarUrl(clubId: Int?) = baseUrl() + "mobile/#/checkin/calendar?club_id=$clubId"

        /**
         * Ends with "?", so anything appended to it becomes the query string.
         */
        fun agreementListUrl() = baseUrl() + "mobile/#/agreement_list?"

        fun teenmodePassResetUrl() = baseUrl() + "mobile/#/teenmode_pass_reset?"

        fun unregisterUrl() = baseUrl() + "mobile/#/unregister/"

        fun membershipAgreementUrl() = baseUrl() + "misc/membership_agreement/"

        fun membershipRightsUrl() = baseUrl() + "mobile/#/membership/rights/"
    }

    override fun getLayoutId() = R.layout.activity_web_view

    override fun onBackPressed() {
        // A back press does nothing unless the view model's show-page flag is true. The toolbar's
        // navigation icon also ends here.
        if (viewModel.getShowPage().value == true) goBack()
    }

    override fun bindView(binding: WebViewBinding) {
        // Either extra may be null. A null URL makes initData and the retry listener return
        // without loading anything.
        viewModel.setPageUrl(intent.getStringExtra("url"))
        viewModel.setPageTitle(intent.getStringExtra("source_screen_name"))
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        initToolbar()
        initWebView()
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // The `?: return` leaves only onRetry, reloading the stored URL rather than the
                // page's current one.
                binding.webView.loadUrl(viewModel.getPageUrl() ?: return)
            }
        })
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.settings.run {
            javaScriptEnabled = true
            // The bridge is for the app's own pages, those under the web base URL.
            if (viewModel.userInfoJson() != null && viewModel.getPageUrl()?.startsWith(baseUrl()) == true) {
                binding.webView.addJavascriptObject(WebJsBridge(this@WebViewActivity), null)
                binding.webView.addJavascriptObject(AccountJsBridge(this@WebViewActivity), "unregister")
            } else {
                binding.webView.removeJavascriptObject(null)
            }
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = false
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportMultipleWindows(true)
            // The app name is appended to the default agent, e.g. "...Mobile Safari/537.36; <app
            // name>", so pages can tell they run in the app.
            userAgentString += "; " + getString(R.string.app_name)
            setSupportMultipleWindows(true)
        }
        binding.webView.webViewClient = AACWebViewClient(this, this)
        // The first lambda ignores its two arguments. The second keeps the upload callback for
        // showFileChooser to use. The trailing one grants a non-null request every resource it
        // lists.
        binding.webView.webChromeClient = CustomWebChromeClient({ _, _ -> }, {
            uploadCallback = it
            showFileChooser()
        }) {
            it?.grant(it.resources)
        }
    }

    override fun initData() {
        super.initData()
        // Runs after the base initData. A null URL skips loading.
        binding.webView.loadUrl(viewModel.getPageUrl() ?: return)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. Without registration no login, verification or
        // payment result would reach the page.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView's own processing while the activity is hidden; onResume restores it.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // Tells the page it is visible on every resume, including the first. The reply goes to an
        // empty top-level function.
        binding.webView.callHandler<String>("viewDidAppear") {
            onViewDidAppearCallback(it)
        }
        setKeepScreenOn(false, true)
    }

    override fun onStop() {
        super.onStop()
        // Mirrors viewDidAppear. It is sent from onStop, so it fires only once the activity is
        // fully hidden.
        binding.webView.callHandler<String>("viewDidDisappear") {
            onViewDidDisappearCallback(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is destroyed after the base class, and events are unregistered last.
        binding.webView.destroy()
        EventBus.getDefault().unregister(this)
    }

    override fun goBack() {
        // Steps back through the page history first and closes the screen only when there is none.
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else finish()
    }

    override fun needsRestore(savedInstanceState: Bundle?) = false

    override fun setLeakagePrevention(fullScreen: Boolean) {
        // runOnUiThread applies the change on the main thread whatever thread calls this.
        runOnUiThread {
            setKeepScreenOn(true, fullScreen)
        }
    }

    override fun setFullScreen(fullScreen: Boolean) {
        // Both branches post through the toolbar, so the layout change runs on the main thread
        // after current work.
        if (fullScreen) binding.toolbar.post {
            onFullScreenCallback(this)
        }
        else binding.toolbar.post {
            onExitFullScreenCallback(this)
        }
    }

    /** 下载视频到任务管理：先检查网络，非WiFi时确认后再检查剩余存储空间。 */
    override fun downloadVideo(bean: DownloadVideoBean) {
        // The metadata request supplies the file size. Then no connection stops with a toast.
        // Mobile data asks first and then checks storage. Wi-Fi goes straight to the task step
        // with no storage check.
        viewModel.fetchVideoMetaData(bean.ident) { size ->
            if (!NetworkUtils.isConnected()) { ToastUtils.showShort(R.string.network_error); return@fetchVideoMetaData }
            if (!NetworkUtils.isWifiConnected()) XPopUtils.showTitledConfirmDialog(
                this@WebViewActivity, R.string.download_wifi_disable_hint,
                onCancel = { },
                onConfirm = {
                    // 可用空间需不少于总容量的1/10（最多2G），且能放下文件
                    val byteWarning = minOf(SDCardUtils.getInternalTotalSize() / 10, 2L * 1024 * 1024 * 1024)
                    val availableSize = SDCardUtils.getInternalAvailableSize()
                    if (availableSize < byteWarning || size > availableSize) {
                        // Example: 16 GiB total gives a 1.6 GiB floor (64 GiB would cap at 2 GiB).
                        // A 500 MiB file with 1 GiB free is refused by the floor; with 3 GiB free
                        // it passes.
                        XPopUtils.showTitledConfirmDialog(
                            this@WebViewActivity, R.string.disk_not_enough,
                            onCancel = null, onConfirm = { }, confirmText = R.string.ok, isSingleButton = true
                        )
                    } else {
                        // The user id falls back to 0 when user info has not loaded.
                        val downloadTask = DownloadTaskBean(bean.url, viewModel.getUserInfoLiveData().value?.data?.user_info?.id ?: 0, bean.cover, bean.title, size, bean.club_name)
                        // The scope is looked up from the same six fields used to build the task.
                        val existingTask = AppDownload.getOrCreateScope(
                            url = downloadTask.url, userId = downloadTask.userId, cover = downloadTask.cover,
                            title = downloadTask.title, size = downloadTask.size, clubName = downloadTask.clubName
                        )
                        // A non-null taskEntity gives the dialog true and an empty start action.
                        // Only the second action, opening the download screen, does anything.
                        if (existingTask?.taskEntity != null) {
                            XPopUtils.showDownloadTaskDialog(this@WebViewActivity, size, true, { }, {
                                ActivityNavigator.startKmmDownload(this@WebViewActivity)
                            }) { }
                        } else XPopUtils.showDownloadTaskDialog(this@WebViewActivity, size, startDownload = {
                            //to download task manager
                            AppHelper.trackEvent("DownloadClick", bean.buriedPointData)
                            AppDownload.startDownload(downloadTask)
                        }, gotoDownload = {
                            ActivityNavigator.startKmmDownload(this@WebViewActivity)
                        }, callback = { downloaded ->
                            if (!downloaded) {
                                // On a false result the scope for the same fields is looked up
                                // again and deleted.
                                val scope = AppDownload.getOrCreateScope(
                                    url = downloadTask.url, userId = downloadTask.userId, cover = downloadTask.cover,
                                    title = downloadTask.title, size = downloadTask.size, clubName = downloadTask.clubName
                                )
                                if (scope != null) AppDownload.deleteScope(scope)
                            }
                        })
                    }
                },
                confirmText = R.string.yes, cancelText = R.string.no
            ) else {
                // Same task steps as the confirmed mobile-data branch, without the storage check.
                val downloadTask = DownloadTaskBean(bean.url, viewModel.getUserInfoLiveData().value?.data?.user_info?.id ?: 0, bean.cover, bean.title, size, bean.club_name)
                val existingTask = AppDownload.getOrCreateScope(
                    url = downloadTask.url, userId = downloadTask.userId, cover = downloadTask.cover,
                    title = downloadTask.title, size = downloadTask.size, clubName = downloadTask.clubName
                )
                if (existingTask?.taskEntity != null) {
                    XPopUtils.showDownloadTaskDialog(this@WebViewActivity, size, true, { }, {
                        ActivityNavigator.startKmmDownload(this@WebViewActivity)
                    }) { }
                } else XPopUtils.showDownloadTaskDialog(this@WebViewActivity, size, startDownload = {
                    //to download task manager
                    AppHelper.trackEvent("DownloadClick", bean.buriedPointData)
                    AppDownload.startDownload(downloadTask)
                }, gotoDownload = {
                    ActivityNavigator.startKmmDownload(this@WebViewActivity)
                }, callback = { downloaded ->
                    if (!downloaded) {
                        val scope = AppDownload.getOrCreateScope(
                            url = downloadTask.url, userId = downloadTask.userId, cover = downloadTask.cover,
                            title = downloadTask.title, size = downloadTask.size, clubName = downloadTask.clubName
                        )
                        if (scope != null) AppDownload.deleteScope(scope)
                    }
                })
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginSuccessEvent) {
        // Safe calls make each event a no-op when the page has no pending callback. Login
        // completes with the source screen name.
        loginCallback?.complete(sourceScreenName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VerifySuccessEvent) {
        // Completes the pending phone callback with true.
        phoneCallback?.complete(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PhoneVerifiedEvent) {
        // The handler name carries the "unregister" namespace registered with AccountJsBridge in
        // initWebView.
        binding.webView.callHandler<Unit>("unregister.notifyPhoneVerified") {
            onNotifyPhoneVerifiedCallback(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayResultEvent) {
        // The pending flag clears for every code. Codes map to page status as 0→1 success, 1→2
        // error, 2→0 cancel. Any other code leaves the callback pending.
        wxPayPending = false
        when (event.code) {
            0 -> wxPayCallback?.complete(GsonUtils.toJson(PayResultBean(1, getString(R.string.pay_succeed))))
            1 -> wxPayCallback?.complete(GsonUtils.toJson(PayResultBean(2, getString(R.string.pay_error))))
            2 -> wxPayCallback?.complete(GsonUtils.toJson(PayResultBean(0, getString(R.string.pay_cancel))))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AliPayResultEvent) {
        when (event.code) {
            // Alipay codes are ordered differently from WeChat: 1 is cancel (status 0) and 2 is
            // error (status 2).
            0 -> alipayCallback?.complete(GsonUtils.toJson(PayResultBean(1, getString(R.string.pay_succeed))))
            1 -> alipayCallback?.complete(GsonUtils.toJson(PayResultBean(0, getString(R.string.pay_cancel))))
            2 -> alipayCallback?.complete(GsonUtils.toJson(PayResultBean(2, getString(R.string.pay_error))))
        }
    }

    override fun toggleRefreshLoader(bean: ShowRefreshBean) {
        // postValue hands the value to the main thread later, so this may be called from any
        // thread. The setters below assign directly and so must run on the main thread.
        if (bean.shown) viewModel.getRetryCount().postValue(5)
        else viewModel.getRetryCount().postValue(0)
    }

    override fun onScriptMessage(remark: String) {
        // A script message sets 3, an error sets 5 and a result sets 0.
        viewModel.getRetryCount().value = 3
    }

    override fun onScriptError(error: Any?) {
        viewModel.getRetryCount().value = 5
    }

    override fun onScriptResult(result: Any?) {
        // The title stays blank when the page has none or when it contains the URL, as happens
        // when the view falls back to showing the address.
        viewModel.getRetryCount().value = 0
        //标题为空或包含当前链接时不显示
        binding.toolbar.title = if (binding.webView.title.isNullOrEmpty() || binding.webView.title.contains(viewModel.getPageUrl()!!)) ""
        else binding.webView.title
    }

    /** Another site opens in a new view, which has no bridge for it, so this view keeps only the app's own pages. */
    override fun openUrlInCurrentView(url: String) {
        // Any link outside the base URL goes to openUrlInNewView.
        if (url.startsWith(baseUrl())) binding.webView.loadUrl(url) else openUrlInNewView(url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayReloadEvent) {
        // Reloads the current page, not the original URL.
        binding.webView.reload()
    }

    private fun onExitFullScreenCallback(activity: WebViewActivity) {
        BindingAdapters.setVisible(activity.binding.toolbar, true)
        // Zero clears every system UI flag set by onFullScreenCallback, and the margin goes back
        // to 0.
        activity.window.decorView.systemUiVisibility = 0
        BarUtils.setStatusBarLightMode(activity, true)
        (activity.binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        // Reassigning the same params object makes the view request layout, so the changed margin
        // takes effect.
        activity.binding.contentLayout.layoutParams = activity.binding.contentLayout.layoutParams
    }

    private fun onFullScreenCallback(activity: WebViewActivity) {
        BindingAdapters.setVisible(activity.binding.toolbar, false)
        // These flags let content draw behind the status and navigation bars. A negative margin
        // the height of the status bar then lifts the content under it.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        BarUtils.setStatusBarLightMode(activity, true)
        (activity.binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = -BarUtils.getStatusBarHeight()
        // Reassigned so the new margin is laid out.
        activity.binding.contentLayout.layoutParams = activity.binding.contentLayout.layoutParams
    }

}

/**
 * Receives the page's reply to the phone-verified notice and does nothing with it.
 */
private fun onNotifyPhoneVerifiedCallback(data: Unit) {}

/**
 * The bodies of this and the next function are empty, so replies to the visibility handlers are
 * dropped.
 */
private fun onViewDidDisappearCallback(data: String) {}

private fun onViewDidAppearCallback(data: String) {}
