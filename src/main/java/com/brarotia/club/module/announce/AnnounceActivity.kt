/*
 * Shows one announcement as a web page and answers the calls that page makes back into the app.
 * bindView takes the announcement id from a VIEW deep link or from intent extras, creates the
 * WeChat, QQ and Weibo clients and configures the WebView. initData then starts the fetch, and the
 * returned URL is loaded in the fetch callback. Calls from the page come in through WebJsBridge
 * and reach the WebCallbacks overrides here, among them calendar insertion with a permission round
 * trip, login answered through an EventBus event, a four-way share dialog and URL routing.
 * EventBus registration spans onCreate to onDestroy, and the page is told when the screen appears
 * or disappears.
 */
package com.brarotia.club.module.announce

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.announce.viewmodel.AnnounceViewModel
import com.brarotia.club.module.webview.AACWebViewClient
import com.brarotia.club.module.webview.CustomWebChromeClient
import com.brarotia.club.module.webview.WebCallbacks
import com.brarotia.club.module.webview.WebJsBridge
import com.brarotia.club.module.webview.WebViewHost
import com.brarotia.club.module.webview.bean.AllowBackConfigBean
import com.brarotia.club.module.webview.bean.CalendarTaskBean
import com.brarotia.club.module.webview.bean.DownloadVideoBean
import com.brarotia.club.module.webview.bean.ReminderTaskBean
import com.brarotia.club.module.webview.bean.SaveImageBean
import com.brarotia.club.module.webview.bean.ShowLoadingBean
import com.brarotia.club.module.webview.bean.ShowRefreshBean
import com.brarotia.club.module.webview.bean.VerifyPhoneNumberBean
import com.brarotia.club.module.webview.bean.WXParamBean
import com.brarotia.club.module.webview.bean.WebShareBean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.AnnounceActivityBinding
import event.LoginSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.PermissionUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import wendu.dsbridge.CompletionHandler

/**
 * Acts as both the callback target for the JS bridge and the host the web view client talks to, so
 * one instance serves both roles.
 */
class AnnounceActivity : BaseBindingActivity<AnnounceActivityBinding>(), WebCallbacks, WebViewHost {

    /**
     * The share clients are null until bindView creates them, which is why every share action
     * reaches them with a safe call.
     */
    private var wxApi: IWXAPI? = null
    private var tencent: Tencent? = null
    private var authInfo: AuthInfo? = null

    private var wbApi: IWBAPI? = null

    // Completed with the user info once a login started from the page succeeds
    private var shareCallback: CompletionHandler<String?>? = null

    /**
     * The view model is resolved on first access, which is parseDeepLink or the extras branch at
     * the start of bindView.
     */
    private val viewModel: AnnounceViewModel by lazy {
        vmProvider.get(AnnounceViewModel::class.java)
    }

    /**
     * Holds a calendar request while permission is being asked for, so that the request can be
     * retried once the permission is granted.
     */
    private var pendingCalendarTask: Pair<CalendarTaskBean, CompletionHandler<Boolean>>? = null

    /**
     * EasyPermissions calls this once every permission for request code 400 is granted, so the
     * code must match the one passed to requestPermissions below. The pending pair is cleared
     * before the retry, so a repeated grant cannot insert the event twice.
     */
    @AfterPermissionGranted(400)
    private fun onCalendarPermissionGranted() {
        val pending = pendingCalendarTask ?: return
        pendingCalendarTask = null
        addTaskToCalendar(pending.first, pending.second)
    }

    /**
     * Inserts a reminder only when calendar permissions are already held. Otherwise it parks the
     * bean and callback and asks for permission, and onCalendarPermissionGranted calls back into
     * this method with the same pair.
     */
    override fun addTaskToCalendar(
        bean: CalendarTaskBean,
        callback: CompletionHandler<Boolean>
    ) {
        val calendarPermissions = PermissionUtils.hasCalendarPermissions(this)
        if (calendarPermissions) {
            if (bean == null) {
                callback.complete(false)
            }
            val calendarSyncHelper = CalendarSyncHelper()
            val duration = bean?.let {
                // The reminder length is alarmTime minus eventTime, clamped to zero when negative,
                // then converted from milliseconds to whole minutes. For example, eventTime
                // 1,000,000 and alarmTime 1,600,000 give 600,000 ms, which is 10 minutes, while
                // alarmTime before eventTime gives 0.
                if (it.alarmTime - it.eventTime > 0) it.alarmTime - it.eventTime else 0L
            } ?: 0L
            val success = calendarSyncHelper.addReminderEvent(
                this,
                bean?.title,
                "",
                bean?.alarmTime ?: 0L,
                (duration / 1000 / 60).toInt()
            )
            if (success) {
                ToastUtils.showShort(getString(R.string.insert_calender_succeed))
            } else {
                ToastUtils.showShort(getString(R.string.insert_calender_failed))
            }
            // The page receives the same boolean that chose the toast above.
            callback.complete(success)
        } else {
            // If the permission is refused, the stored pair stays until a later request replaces
            // it.
            pendingCalendarTask = Pair(bean, callback)
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_write_calendar),
                400,
                *PermissionUtils.calendarPermissions
            )
        }
    }

    override fun saveImageToPhotosAlbum(bean: SaveImageBean, callback: CompletionHandler<JsonObject>) {

    }

    /**
     * The view model fields must be set before initWebView and the visibility line, because both
     * read them. When a deep link matches, only the id is taken from it, and isRead and isEnabled
     * keep the view model's own values.
     */
    override fun bindView(binding: AnnounceActivityBinding) {
        if (!parseDeepLink()) {
            viewModel.announceId = intent.getIntExtra("id", 0)
            viewModel.isRead = intent.getBooleanExtra("enable_comment", false)
            viewModel.isEnabled = intent.getBooleanExtra("enable_js", false)
        }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // The same app id is used both to create the WeChat API and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)?.apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        authInfo = AuthInfo(
            this,
            "YOUR_WEIBO_APP_KEY",
            "https://api.weibo.com/oauth2/default.html",
            ""
        )
        // authInfo must be built before this line because registration passes it in; the
        // application instance is used rather than the activity.
        wbApi = WBAPIFactory.createWBAPI(WaClubApp.instance)?.apply {
            registerApp(WaClubApp.instance, authInfo)
        }
        initNavigation()
        initWebView()
        // A retry runs the whole fetch again, and the page is reloaded only if a URL comes back.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                fetchAnnounceData()
            }
        })
        // The container is visible only when the "enable_comment" extra set isRead to true.
        binding.container.visibility = if (!viewModel.isRead) View.GONE else View.VISIBLE
    }

    /**
     * Matches only ACTION_VIEW intents whose path is exactly two segments, "announcement" followed
     * by an integer. A path such as /announcement/42 sets id 42 and returns true, while
     * /announcement/abc or a three-segment path returns false, and the caller falls back to the
     * extras.
     */
    private fun parseDeepLink(): Boolean {
        val action = intent.action
        val uri: Uri? = intent.data
        if (Intent.ACTION_VIEW == action && uri != null) {
            val pathSegments = uri.pathSegments
            if (pathSegments.size == 2 && pathSegments[0] == "announcement" && pathSegments[1].toIntOrNull() != null) {
                viewModel.announceId = pathSegments[1].toInt()
                return true
            }
        }
        return false
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        // JavaScript is on only when isEnabled came from the "enable_js" extra; the bridge object
        // below is registered either way.
        binding.webView.settings.javaScriptEnabled = viewModel.isEnabled
        binding.webView.addJavascriptObject(WebJsBridge(this), null)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        // Appends "; " and the app name to the existing user agent, so pages can identify this
        // app.
        binding.webView.settings.userAgentString =
            binding.webView.settings.userAgentString + "; " + getString(R.string.app_name)
        // This activity is passed in both constructor slots, as callbacks and as host.
        binding.webView.webViewClient = AACWebViewClient(this, this)
        binding.webView.webChromeClient = CustomWebChromeClient(
            { _, _ ->

            }, {

            }
        )
    }

    /**
     * User data is refreshed before the announcement is fetched.
     */
    override fun initData() {
        viewModel.refreshUserData()
        fetchAnnounceData()
    }

    private fun fetchAnnounceData() {
        viewModel.fetchAnnounceData {
            // Nothing is loaded or retitled when the fetch leaves url null.
            viewModel.url?.let {
                binding.webView.loadUrl(it)
                binding.title.text =
                    if (viewModel.commentCount ?: 0 > 0)
                        viewModel.commentCount.toString() else ""
                // Only whether a cookie exists for the URL is logged, never its value.
                Logger.log("fetchAnnounceData, has cookie = ${CookieManager.getInstance().getCookie(it) != null}")
            }
        }
    }

    private fun initNavigation() {
        // The toolbar's back arrow goes through the activity's back handling, not through the
        // WebView history.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Steps back only within the WebView history; on the first page it does nothing and the screen
     * stays open.
     */
    override fun goBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }
    }

    /**
     * Runs on the main thread for any LoginSuccessEvent posted while the screen is registered. If
     * the page never asked for a login, shareCallback is null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginSuccessEvent) {
        shareCallback?.complete(viewModel.userInfoJson())
    }

    override fun onScriptMessage(message: String) {
        // Script message, result and error each set a different value on stateLiveData, and
        // setting value directly requires the main thread.
        viewModel.stateLiveData.value = 3
    }

    override fun onScriptResult(data: Any?) {
        viewModel.stateLiveData.value = 0
    }

    override fun onScriptError(data: Any?) {
        viewModel.stateLiveData.value = 5
    }

    /**
     * The handler is stored so that onMessageEvent can answer it after the login screen reports
     * success.
     */
    override fun login(callback: CompletionHandler<String>) {
        @Suppress("UNCHECKED_CAST")
        shareCallback = callback as CompletionHandler<String?>
        ActivityNavigator.startLogin(this, webLogin = true)
    }

    override fun share(bean: WebShareBean) {
        // The dialog is shown from the main thread within the activity's lifecycle scope, so the
        // launch is cancelled if the activity is destroyed. The four actions, in order, are WeChat
        // chat, WeChat timeline, QQ and Weibo.
        lifecycleScope.launch(Dispatchers.Main) {
            if (bean == null) return@launch
            XPopUtils.showShareDialog(this@AnnounceActivity, {
                // Each action logs SelectShareMethod with its own share_type label. A missing
                // title, description or URL falls back to string resources and a fixed default
                // share URL, for both the event and the share itself.
                AppHelper.trackEvent(
                    event = "SelectShareMethod",
                    properties = mapOf(
                        Pair("share_location", "WEB-PAGE"),
                        Pair("share_type", "微信好友"),
                        Pair("share_url", bean.url ?: "https://share.example/")
                    )
                )
                // WXSceneSession sends the page to a chat, while the next action uses
                // WXSceneTimeline for the same request.
                wxApi?.sendReq(
                    ShareUtils.buildWeChatWebpageReq(
                        title = bean.title ?: getString(R.string.share_app_title),
                        description = bean.desc ?: getString(R.string.share_app_desc),
                        webpageUrl = bean.url ?: "https://share.example/",
                        scene = SendMessageToWX.Req.WXSceneSession
                    )
                )
            }, {
                AppHelper.trackEvent(
                    event = "SelectShareMethod",
                    properties = mapOf(
                        Pair("share_location", "WEB-PAGE"),
                        Pair("share_type", "微信朋友圈"),
                        Pair("share_url", bean.url ?: "https://share.example/")
                    )
                )
                wxApi?.sendReq(
                    ShareUtils.buildWeChatWebpageReq(
                        title = bean.title ?: getString(R.string.share_app_title),
                        description = bean.desc ?: getString(R.string.share_app_desc),
                        webpageUrl = bean.url ?: "https://share.example/",
                        scene = SendMessageToWX.Req.WXSceneTimeline
                    )
                )
            }, {
                AppHelper.trackEvent(
                    event = "SelectShareMethod",
                    properties = mapOf(
                        Pair("share_location", "WEB-PAGE"),
                        Pair("share_type", "QQ好友"),
                        Pair("share_url", bean.url ?: "https://share.example/")
                    )
                )
                tencent?.shareToQQ(
                    this@AnnounceActivity,
                    ShareUtils.buildQqBundle(
                        title = bean.title ?: getString(R.string.share_app_title),
                        summary = bean.desc ?: getString(R.string.share_app_desc),
                        targetUrl = bean.url ?: "https://share.example/"
                    ),
                    ShareUtils.createQqListener()
                )
            }, {
                AppHelper.trackEvent(
                    event = "SelectShareMethod",
                    properties = mapOf(
                        Pair("share_location", "WEB-PAGE"),
                        Pair("share_type", "微博"),
                        Pair("share_url", bean.url ?: "https://share.example/")
                    )
                )
                // Weibo replies come back through onActivityResult, which hands them to
                // doResultIntent.
                wbApi?.shareMessage(
                    this@AnnounceActivity,
                    ShareUtils.buildWeiboMessage(
                        title = bean.title ?: getString(R.string.share_app_title),
                        description = bean.desc ?: getString(R.string.share_app_desc),
                        actionUrl = bean.url ?: "https://share.example/",
                        defaultText = getString(R.string.share_app_default_text)
                    ),
                    true
                )
            })
        }
    }

    override fun subscribeMembership(pageType: Int, destinationURL: String) {
        // A pageType of zero or below is ignored and no screen is opened.
        if (pageType > 0) {
            ActivityNavigator.startMembership(this, pageType, destinationURL)
        }
    }

    override fun payByWeChat(bean: WXParamBean, callback: CompletionHandler<String>) {

    }

    override fun payByAlipay(orderInfo: String, callback: CompletionHandler<String>) {

    }

    override fun verifyPhoneNumber(bean: VerifyPhoneNumberBean) {

    }

    override fun scanQrCode(data: Any, callback: CompletionHandler<String>) {

    }

    override fun close() {
        // Skips finish once the activity is already destroyed.
        if (!isDestroyed) {
            finish()
        }
    }

    override fun openSquareHomepage() = Unit

    override fun setFullScreen(open: Boolean) = Unit

    override fun toggleRefreshLoader(bean: ShowRefreshBean) = Unit

    override fun showToastLoader(bean: ShowLoadingBean, callback: CompletionHandler<JsonObject>) = Unit

    override fun hideToastLoader() = Unit

    override fun downloadVideo(bean: DownloadVideoBean) = Unit

    override fun addDailyReminder(
        bean: ReminderTaskBean,
        callback: CompletionHandler<Boolean>
    ) = Unit

    override fun logout() = Unit

    override fun onRedeemedMembership() = Unit

    override fun bindPhoneNumber(callback: CompletionHandler<Boolean>) = Unit

    override fun checkPermission(
        scene: String,
        desc: String,
        callback: CompletionHandler<Boolean>
    ) = Unit

    override fun setAllowUserDismissal(bean: AllowBackConfigBean) = Unit

    override fun setScreenName(name: String) = Unit

    override fun setLeakagePrevention(enabled: Boolean) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to the Weibo SDK, whatever the request code, and data
        // may be null.
        wbApi?.doResultIntent(data, ShareUtils.createWeiboCallback())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted(400) method
        // after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun openUrlInNewView(url: String) {
        // DeeplinkUtils decides the route: web links open in a new web view screen, and others are
        // handed to the system as an ACTION_VIEW intent.
        DeeplinkUtils.dispatchUri(
            this,
            uri = Uri.parse(url),
            openH5 = {
                ActivityNavigator.startWebView(
                    this,
                    url = it.toString()
                )
            },
            openApp = {
                val intent = Intent(Intent.ACTION_VIEW, it)
                startActivity(intent)
            }
        )
    }

    override fun openUrlInCurrentView(url: String) {
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme == "http" || scheme == "https") {
            binding.webView.loadUrl(url)
        } else {
            openUrlInNewView(url)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_announce
    }

    override val sourceScreenName: String
        get() = ""

    override fun needsRestore(savedInstanceState: Bundle?) = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here, so login events posted before onCreate are not delivered.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        // The page is told on every resume, including the first, and is told it has gone away in
        // onStop rather than onPause.
        super.onResume()
        // The page's reply is not used
        binding.webView.callHandler("viewDidAppear") { _: String ->

        }
    }

    override fun onStop() {
        super.onStop()
        binding.webView.callHandler("viewDidDisappear") { _: String ->

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends delivery of the login events subscribed in onMessageEvent.
        EventBus.getDefault().unregister(this)
    }

    companion object
}
