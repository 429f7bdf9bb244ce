/*
 * Hosts a web page in an activity and answers its bridge calls with native work: login and phone
 * binding screens, sharing through four social SDKs, Alipay and WeChat payment, loading popups,
 * permission requests, alarm and calendar entries, image saving and the image file chooser. Most
 * calls that expect an answer store their CompletionHandler in a field, then start a screen,
 * dialog, SDK call or permission request, and complete the stored handler later from a callback
 * such as a popup dismissal, an image save result or an EasyPermissions result. Each permission
 * flow uses one request code in three places: the request, the @AfterPermissionGranted rerun and
 * onPermissionsDenied, so a code must change in all three together. initData has to run before the
 * loader calls, because it creates both popups and installs the dismissal listener. Payment
 * outcomes leave as EventBus events, from the Alipay handler and from onResume.
 */
package com.brarotia.club.module.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.webkit.ValueCallback
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.github.piasy.biv.view.ImageSaveCallback
import com.google.gson.JsonObject
import com.lxj.xpopup.impl.LoadingPopupView
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.announce.CalendarSyncHelper
import com.brarotia.club.module.webview.bean.AllowBackConfigBean
import com.brarotia.club.module.webview.bean.CalendarTaskBean
import com.brarotia.club.module.webview.bean.ReminderTaskBean
import com.brarotia.club.module.webview.bean.SaveImageBean
import com.brarotia.club.module.webview.bean.ShowLoadingBean
import com.brarotia.club.module.webview.bean.VerifyPhoneNumberBean
import com.brarotia.club.module.webview.bean.WXParamBean
import com.brarotia.club.module.webview.bean.WebShareBean
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.BigImageViewEx
import com.brarotia.core.mvvm.base.BaseBindingActivity
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.Matisse as MediaPicker
import app.util.PermissionUtils
import pay.PayResult
import pay.AliPayResultEvent
import payment.MembershipChangedEvent
import pay.PayResultEvent
import account.AccountRefreshEvent
import event.FollowChangedEvent
import account.ProfileChangedEvent
import club.ClubInfoChangedEvent
import club.ClubListChangedEvent
import club.ClubMemberChangedEvent
import options.ClubRefreshEvent
import options.ToggleState
import feed.FeedListChangedEvent
import feed.FeedRefreshEvent
import feed.FeedUpdateEvent
import org.greenrobot.eventbus.EventBus
import com.github.piasy.biv.loader.ImageLoader
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import wendu.dsbridge.CompletionHandler
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Base activity hosting a web page. Answers the JS bridge calls with native features:
 * payment, sharing, permissions, loading popups, calendar/alarm entries and image saving.
 */
abstract class BaseWebViewActivity<B : ViewDataBinding> : BaseBindingActivity<B>(),
    WebViewHost,
    EasyPermissions.PermissionCallbacks {

    // ── Completion callbacks (stored between JS call and native response) ─────
    var loginCallback: CompletionHandler<String>? = null
        /**
         * Other classes can read this handler, but only login() replaces it, storing the page's
         * handler just before the login screen opens.
         */
        private set
    /**
     * Stored by bindPhoneNumber() just before the bind-number screen opens; other classes can read
     * it but not replace it.
     */
    var phoneCallback: CompletionHandler<Boolean>? = null
        private set
    /**
     * Answered only for request code 700, from onPermissionsGranted or onPermissionsDenied;
     * checkPermission overwrites it on every call, so only the latest caller can get an answer.
     */
    private var pendingPermissionCallback: CompletionHandler<Boolean>? = null
    /**
     * The pending showToastLoader caller: a user dismissal of toastPopup completes it with true,
     * hideToastLoader completes it with false, and both set it to null so each call is answered at
     * most once.
     */
    private var loadingCallback: CompletionHandler<JsonObject>? = null
    /**
     * Kept with calendarTask across the permission request, so that the rerun after a grant still
     * has both the task and the caller to answer.
     */
    private var calendarCallback: CompletionHandler<Boolean>? = null
    /**
     * Set by addDailyReminder and completed only when the alarm intent is started.
     */
    private var reminderCallback: CompletionHandler<Boolean>? = null
    /**
     * Public and writable from outside; payByAlipay assigns it from a background coroutine.
     */
    var alipayCallback: CompletionHandler<String>? = null
    var wxPayCallback: CompletionHandler<String>? = null
    /**
     * Completed with successResult(false) on load failure, save failure or permission denial with
     * code 100, and with successResult(true) when the image is saved.
     */
    var saveImageCallback: CompletionHandler<JsonObject>? = null
        private set

    // ── Pending state ─────────────────────────────────────────────────────────
    private var calendarTask: CalendarTaskBean? = null
    /**
     * Holds the image to save until startSaveImage runs, which may be only after a permission
     * grant reruns prepareSaveImage.
     */
    private var saveImageBean: SaveImageBean? = null
    /**
     * True from the moment a WeChat pay request is sent until the next onResume, which clears it
     * and posts PayResultEvent(2).
     */
    var wxPayPending = false

    // ── File upload (image picker) ────────────────────────────────────────────
    var uploadCallback: ValueCallback<Array<Uri>>? = null

    // ── SDK instances ─────────────────────────────────────────────────────────
    private var wxApi: IWXAPI? = null
    /**
     * Created in initWeChat together with wxApi; it stays null when initData skips SDK setup, and
     * the QQ share then does nothing.
     */
    private var tencentApi: Tencent? = null
    /**
     * Null until initWeibo runs; every use goes through ?., so sharing and result handling for
     * Weibo are skipped while it is null.
     */
    private var weiboApi: IWBAPI? = null
    private var weiboAuthInfo: AuthInfo? = null

    // ── Loading popups ────────────────────────────────────────────────────────
    // fixedToastPopup: loader the user cannot hide; answered with false only through hideToastLoader().
    // toastPopup: loader the user may hide; dismissing it answers the pending loadingCallback with true.
    private var fixedToastPopup: LoadingPopupView? = null
    private var toastPopup: LoadingPopupView? = null

    // ── Image save ────────────────────────────────────────────────────────────
    private var bigImageView: BigImageViewEx? = null

    // ── Whether loading popups are used ───────────────────────────────────────
    var shouldShowLoading: Boolean = true

    // Obtained from the activity's ViewModelProvider on first use
    val viewModel: WebViewViewModel by lazy {
        vmProvider.get(WebViewViewModel::class.java)
    }

    // Alipay async callback handler
    @SuppressLint("HandlerLeak")
    private val aliPayHandler = object : Handler() {
        // A no-argument Handler binds to the looper of the thread that builds the activity, so the
        // payment result sent from the IO coroutine is handled there, not on the IO thread.
        override fun handleMessage(msg: Message) {
            // 100 is the what value payByAlipay puts on its message; any other message is ignored.
            if (msg.what == 100) {
                @Suppress("UNCHECKED_CAST")
                val result = PayResult(msg.obj as Map<String, String>)
                @Suppress("UNUSED_VARIABLE")
                val resultInfo = result.resultInfo
                val resultStatus = result.resultStatus
                // Status "9000" posts AliPayResultEvent(0), "6001" posts AliPayResultEvent(1), and
                // any other status, null included, since TextUtils.equals gives false for it,
                // posts AliPayResultEvent(2).
                when {
                    TextUtils.equals(resultStatus, "9000") ->
                        EventBus.getDefault().post(AliPayResultEvent(0))
                    TextUtils.equals(resultStatus, "6001") ->
                        EventBus.getDefault().post(AliPayResultEvent(1))
                    else -> EventBus.getDefault().post(AliPayResultEvent(2))
                }
            }
        }
    }

    override fun initData() {
        // The page data refresh starts before SDK setup and popup creation.
        viewModel.refresh()

        // Initialise the share/pay SDKs only once the agreement version check passes
        if (DeviceSettings.getAgreementVersionCode() >= DeviceSettings.getRemoteAgreementVersionCode()) {
            // When the local agreement version is lower, wxApi, tencentApi, weiboApi and
            // weiboAuthInfo stay null, and every share and pay call that uses them through ?. does
            // nothing.
            initWeChat()
            initWeibo()
        }

        // With shouldShowLoading false both popups stay null; the flag is read here once for
        // creation, so it must be set before initData runs.
        if (shouldShowLoading) {
            fixedToastPopup = XPopUtils.showLoadingPopup(this)
            toastPopup = XPopUtils.showLoadingPopupDismissable(this)
            // Installed once here; afterwards it is removed by each user dismissal that answers a
            // handler, and put back by showToastLoader and hideToastLoader.
            listenForUserDismissal()
        }
    }

    /**
     * Registers the app id with WeChat so that the later sendReq calls for sharing and payment go
     * through wxApi, and creates the QQ instance used by the QQ share.
     */
    private fun initWeChat() {
        val appId = "YOUR_WECHAT_APP_ID"
        wxApi = WXAPIFactory.createWXAPI(this, appId, true)
        wxApi?.registerApp(appId)

        val qqAppId = "YOUR_QQ_APP_ID"
        tencentApi = Tencent.createInstance(qqAppId, this)
    }

    private fun initWeibo() {
        // AuthInfo is built with the activity, while the API object below is created and
        // registered with the application instance.
        weiboAuthInfo = AuthInfo(
            this,
            "YOUR_WEIBO_APP_KEY",
            "https://api.weibo.com/oauth2/default.html",
            ""
        )
        weiboApi = WBAPIFactory.createWBAPI(WaClubApp.getInstance())
        weiboApi?.registerApp(WaClubApp.getInstance(), weiboAuthInfo)
    }

    // ── setScreenName ─────────────────────────────────────────────────────────
    // JS callers may provide an explicit page name. Otherwise the name falls back to "WEB-PAGE".
    override fun setScreenName(screenName: String) {
        // The name goes through setPageUrl, and shareLocation reads it back from getPageUrl for
        // the share analytics.
        viewModel.setPageUrl(screenName)
    }

    /**
     * An empty string when the view model has no title.
     */
    override val sourceScreenName: String get() = viewModel.getPageTitle().orEmpty()

    /** The page asks that its content can't be captured: screenshots and recordings show nothing. */
    override fun setLeakagePrevention(enabled: Boolean) {
        if (enabled) window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        else window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    }

    // ── bindPhoneNumber ───────────────────────────────────────────────────────
    override fun bindPhoneNumber(completionHandler: CompletionHandler<Boolean>) {
        // The handler is stored before the screen starts, so it is in place when the bind result
        // comes back.
        phoneCallback = completionHandler
        ActivityNavigator.startSettingsBindNumber(this)
    }

    // ── scanQrCode ───────────────────────────────────────────────────────────
    override fun scanQrCode(data: Any, completionHandler: CompletionHandler<String>) {
        // Launching on Dispatchers.Main lets the dialog be shown whatever thread the bridge call
        // arrives on; the dialog gets the handler itself and answers it.
        lifecycleScope.launch(Dispatchers.Main) {
            XPopUtils.showScanQRCodeDialog(this@BaseWebViewActivity, completionHandler)
        }
    }

    // ── verifyPhoneNumber ────────────────────────────────────────────────────
    override fun verifyPhoneNumber(bean: VerifyPhoneNumberBean) {
        val countryCode = bean.code
        val phoneNumber = bean.number
        // If either the code or the number is empty, the call does nothing and nothing opens.
        if (countryCode.isNotEmpty() && phoneNumber.isNotEmpty()) {
            ActivityNavigator.startSettingsBindPreVerification(this, countryCode, phoneNumber)
        }
    }

    // ── login ─────────────────────────────────────────────────────────────────
    override fun login(completionHandler: CompletionHandler<String>) {
        loginCallback = completionHandler
        // Stores the handler, then opens the login screen with webLogin = true.
        ActivityNavigator.startLogin(this, webLogin = true)
    }

    // ── logout ────────────────────────────────────────────────────────────────
    override fun logout() {
        viewModel.loginOut()
    }

    // ── onRedeemedMembership ─────────────────────────────────────────────────
    override fun onRedeemedMembership() {
        // Posts twelve EventBus events one after another; all are built without data except
        // FeedUpdateEvent, which gets null.
        val eventBus = EventBus.getDefault()
        eventBus.post(FollowChangedEvent())
        eventBus.post(ProfileChangedEvent())
        eventBus.post(AccountRefreshEvent())
        eventBus.post(ClubListChangedEvent())
        eventBus.post(ToggleState())
        eventBus.post(ClubInfoChangedEvent())
        eventBus.post(ClubRefreshEvent())
        eventBus.post(ClubMemberChangedEvent())
        eventBus.post(FeedRefreshEvent())
        eventBus.post(FeedListChangedEvent())
        eventBus.post(FeedUpdateEvent(null))
        eventBus.post(MembershipChangedEvent())
    }

    // ── share ─────────────────────────────────────────────────────────────────
    override fun share(bean: WebShareBean) {
        // Runs on the main thread because it shows a dialog; each of the four handlers first
        // tracks SelectShareMethod with shareLocation, a share_type label and the fixed app
        // address as share_url, then shares.
        lifecycleScope.launch(Dispatchers.Main) {
            if (bean == null) return@launch
            // A missing title or desc falls back to string resources and a missing url falls back
            // to the app address. The two WeChat handlers differ only in scene, 0 or 1, and in the
            // tracked label. QQ gets an empty string for a missing thumb, while WeChat and Weibo
            // get null, and Weibo also gets a default text.
            XPopUtils.showShareDialog(
                this@BaseWebViewActivity,
                onWechat = {
                    AppHelper.trackEvent(
                        "SelectShareMethod",
                        mapOf(
                            "share_location" to shareLocation,
                            "share_type" to "微信好友",
                            "share_url" to "https://app.example/"
                        )
                    )
                    val wxTitle = bean.title ?: getString(R.string.share_app_title)
                    val wxDesc = bean.desc ?: getString(R.string.share_app_desc)
                    ShareUtils.shareWebpageToWeChat(
                        title = wxTitle,
                        description = wxDesc,
                        webpageUrl = bean.url ?: "https://app.example/",
                        scene = 0,
                        imageUrl = bean.thumb
                    ) { wxApi?.sendReq(it) }
                },
                onWechatCircle = {
                    AppHelper.trackEvent(
                        "SelectShareMethod",
                        mapOf(
                            "share_location" to shareLocation,
                            "share_type" to "微信朋友圈",
                            "share_url" to "https://app.example/"
                        )
                    )
                    val wxTitle = bean.title ?: getString(R.string.share_app_title)
                    val wxDesc = bean.desc ?: getString(R.string.share_app_desc)
                    ShareUtils.shareWebpageToWeChat(
                        title = wxTitle,
                        description = wxDesc,
                        webpageUrl = bean.url ?: "https://app.example/",
                        scene = 1,
                        imageUrl = bean.thumb
                    ) { wxApi?.sendReq(it) }
                },
                onQQ = {
                    AppHelper.trackEvent(
                        "SelectShareMethod",
                        mapOf(
                            "share_location" to shareLocation,
                            "share_type" to "QQ好友",
                            "share_url" to "https://app.example/"
                        )
                    )
                    tencentApi?.shareToQQ(
                        this@BaseWebViewActivity,
                        ShareUtils.buildQqBundleWithImage(
                            title = bean.title ?: getString(R.string.share_app_title),
                            summary = bean.desc ?: getString(R.string.share_app_desc),
                            targetUrl = bean.url ?: "https://app.example/",
                            imageUrl = bean.thumb ?: ""
                        ),
                        ShareUtils.createQqListener()
                    )
                },
                onWeibo = {
                    AppHelper.trackEvent(
                        "SelectShareMethod",
                        mapOf(
                            "share_location" to shareLocation,
                            "share_type" to "微博",
                            "share_url" to "https://app.example/"
                        )
                    )
                    ShareUtils.shareWebpageToWeibo(
                        title = bean.title ?: getString(R.string.share_app_title),
                        description = bean.desc ?: getString(R.string.share_app_desc),
                        actionUrl = bean.url ?: "https://app.example/",
                        defaultText = getString(R.string.share_app_default_text),
                        imageUrl = bean.thumb
                    ) { message ->
                        weiboApi?.shareMessage(this@BaseWebViewActivity, message, true)
                    }
                }
            )
        }
    }

    // ── showToastLoader ───────────────────────────────────────────────────────
    override fun showToastLoader(bean: ShowLoadingBean, completionHandler: CompletionHandler<JsonObject>) {
        // With shouldShowLoading false the call returns at once and the handler is never
        // completed.
        if (shouldShowLoading) {
            // Both popups are closed first, so only the popup chosen below stays visible.
            fixedToastPopup?.dismiss()
            toastPopup?.dismiss()
            // The listener that a user's dismissal removed is put back before the new handler is
            // stored, so that putting it back answers nothing.
            loadingCallback = null
            listenForUserDismissal()
            loadingCallback = completionHandler
            // user_can_hide picks toastPopup, which the user may close; otherwise fixedToastPopup
            // is shown.
            if (bean.user_can_hide) {
                toastPopup?.show()
            } else {
                fixedToastPopup?.show()
            }
        }
    }

    /**
     * A user dismissal answers the pending loader call with true and clears it. The listener then
     * removes itself until it is installed again.
     */
    private fun listenForUserDismissal() {
        toastPopup?.dismissWith {
            // With no handler pending, the dismissal does nothing and the listener stays
            // installed.
            loadingCallback?.let {
                it.complete(WebJsBridge.hiddenByUserResult(true))
                loadingCallback = null
                // Removing the listener keeps further dismissals from answering anything until
                // listenForUserDismissal runs again.
                toastPopup?.dismissWith(null)
            }
        }
    }

    // ── hideToastLoader ───────────────────────────────────────────────────────
    override fun hideToastLoader() {
        if (shouldShowLoading) {
            // The listener is removed before the popups close, so this close by code is not taken
            // for a user dismissal; the page then gets false, not true.
            toastPopup?.dismissWith(null)
            fixedToastPopup?.dismiss()
            toastPopup?.dismiss()
            loadingCallback?.complete(WebJsBridge.hiddenByUserResult(false))
            loadingCallback = null
            // Put back after loadingCallback is null, so the popups are left in the same state
            // that showToastLoader expects.
            listenForUserDismissal()
        }
    }

    // ── openSquareHomepage ────────────────────────────────────────────────────
    override fun openSquareHomepage() {
        ActivityNavigator.startHomeWithTab(this)
    }

    // ── close ─────────────────────────────────────────────────────────────────
    override fun close() {
        // The isDestroyed check keeps finish() from being called on an activity that is already
        // destroyed.
        if (!isDestroyed) finish()
    }

    // ── setAllowUserDismissal ─────────────────────────────────────────────────
    override fun setAllowUserDismissal(bean: AllowBackConfigBean) {
        // postValue may be called from any thread, and LiveData delivers the value on the main
        // thread.
        viewModel.getShowPage().postValue(bean.allowed)
    }

    // ── subscribeMembership ───────────────────────────────────────────────────
    override fun subscribeMembership(membershipPackageId: Int, ref: String) {
        // Ids of zero or below are ignored and no screen opens.
        if (membershipPackageId > 0) {
            ActivityNavigator.startMembership(
                this,
                membershipPackageId,
                ref
            )
        }
    }

    /**
     * Always false, whatever the device hardware supports.
     */
    override fun isNfcEnabled(): Boolean = false

    // ── openUrlInNewView ──────────────────────────────────────────────────────
    override fun openUrlInNewView(url: String) {
        // DeeplinkUtils chooses the branch: web addresses open a new web view, with this page's
        // title passed as the source, and app links go to any activity that handles ACTION_VIEW.
        DeeplinkUtils.dispatchUri(
            this, Uri.parse(url),
            openH5 = { uri ->
                ActivityNavigator.startWebView(this, uri.toString(), source = viewModel.getPageTitle())
            },
            openApp = { uri ->
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            },
            pageLaunchSource = "WEB-PAGE"
        )
    }

    // ── addDailyReminder ──────────────────────────────────────────────────────
    override fun addDailyReminder(bean: ReminderTaskBean, completionHandler: CompletionHandler<Boolean>) {
        // The handler is stored before the alarm intent is built, because addReminderToAlarm
        // answers it through the field.
        reminderCallback = completionHandler
        addReminderToAlarm(bean)
    }

    private fun addReminderToAlarm(bean: ReminderTaskBean?) {
        val action = "android.intent.action.SET_ALARM"
        // All seven day values, 1 to 7, are passed, so the alarm repeats on every day of the week.
        val daysOfWeek = arrayListOf(1, 2, 3, 4, 5, 6, 7)
        val intent = Intent(action).apply {
            putExtra("android.intent.extra.alarm.HOUR", bean?.hour)
            putExtra("android.intent.extra.alarm.MINUTES", bean?.minute)
            putExtra("android.intent.extra.alarm.MESSAGE", bean?.desc)
            putExtra("android.intent.extra.alarm.VIBRATE", false)
            // SKIP_UI false lets the clock app show its screen, so the user confirms the alarm
            // there.
            putExtra("android.intent.extra.alarm.SKIP_UI", false)
            putExtra("android.intent.extra.alarm.DAYS", daysOfWeek)
        }
        // The handler gets true as soon as the clock app starts, not when the alarm is saved; if
        // no activity resolves the intent, nothing starts and the handler is not completed.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            reminderCallback?.complete(true)
        }
    }

    // ── addTaskToCalendar ─────────────────────────────────────────────────────
    override fun addTaskToCalendar(bean: CalendarTaskBean, completionHandler: CompletionHandler<Boolean>) {
        // Both fields are set before the permission request, because after a grant the rerun reads
        // them rather than the arguments.
        calendarTask = bean
        calendarCallback = completionHandler
        requestPermissionAndAddCalendar()
    }

    /**
     * After all permissions for code 400 are granted, EasyPermissions calls this method again, and
     * it then continues into the insert branch.
     */
    @AfterPermissionGranted(400)
    private fun requestPermissionAndAddCalendar() {
        // The method returns silently unless both the caller and the task are stored.
        calendarCallback?.let {
            calendarTask?.let { _ ->
                if (PermissionUtils.hasCalendarPermissions(this)) {
                    val calendarTask = this.calendarTask
                    if (calendarTask == null) {
                        it.complete(false)
                    }
                    val calendarSyncHelper = CalendarSyncHelper()
                    // For eventTime 1_000_000 and alarmTime 2_800_000 the difference is 1_800_000,
                    // so 30 is passed below; when alarmTime is at or before eventTime, for example
                    // 400_000 against 1_000_000, the value is 0.
                    val reminderMinutes: Long =
                        if (calendarTask == null) 0
                        else calendarTask.alarmTime - calendarTask.eventTime
                    val durationMillis: Long =
                        if (reminderMinutes > 0L && calendarTask != null)
                            calendarTask.alarmTime - calendarTask.eventTime
                        else 0L
                    // The helper gets the title, an empty second text, alarmTime as the time (0 if
                    // no task) and the whole-minute count; its Boolean result decides the toast
                    // and the answer.
                    if (calendarSyncHelper.addReminderEvent(
                            this,
                            calendarTask?.title,
                            "",
                            calendarTask?.alarmTime ?: 0,
                            (durationMillis / 60000).toInt()
                        )
                    ) {
                        ToastUtils.showShort(this.getString(R.string.insert_calender_succeed))
                        it.complete(true)
                    } else {
                        ToastUtils.showShort(this.getString(R.string.insert_calender_failed))
                        it.complete(false)
                    }
                } else {
                    // The request runs on the main thread; a grant reruns this method through the
                    // annotation, and a denial is answered with false in onPermissionsDenied.
                    lifecycleScope.launch(Dispatchers.Main) {
                        EasyPermissions.requestPermissions(
                            this@BaseWebViewActivity,
                            this@BaseWebViewActivity.getString(R.string.permission_write_calendar),
                            400,
                            *PermissionUtils.calendarPermissions
                        )
                    }
                }
            }
        }
    }

    // ── saveImageToPhotosAlbum ────────────────────────────────────────────────
    override fun saveImageToPhotosAlbum(bean: SaveImageBean, callback: CompletionHandler<JsonObject>) {
        // The bean and callback are stored first, because prepareSaveImage may run again later
        // through @AfterPermissionGranted(100).
        saveImageBean = bean
        saveImageCallback = callback
        prepareSaveImage()
    }

    @AfterPermissionGranted(100)
    @SuppressLint("MissingPermission")
    private fun prepareSaveImage() {
        // The loader shows before the permission check; the image loader's onSuccess or onFail in
        // startSaveImage closes it.
        lifecycleScope.launch(Dispatchers.Main) {
            toastPopup?.show()
        }
        // API 33 and above uses the media permissions; older versions fall through to the storage
        // check below.
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionUtils.hasMediaPermissions(this)) {
                startSaveImage()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    EasyPermissions.requestPermissions(
                        this@BaseWebViewActivity,
                        this@BaseWebViewActivity.getString(R.string.permission_save_gallery),
                        100,
                        *PermissionUtils.mediaPermissions
                    )
                }
            }
            // Returning here keeps the older storage permission path from also running on API 33
            // and above.
            return
        }
        if (PermissionUtils.hasStoragePermissions(this)) {
            startSaveImage()
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                EasyPermissions.requestPermissions(
                    this@BaseWebViewActivity,
                    this@BaseWebViewActivity.getString(R.string.permission_save_gallery),
                    100,
                    *PermissionUtils.storagePermissions
                )
            }
        }
    }

    private fun startSaveImage() {
        // The view is created on first use and then reused; each call replaces both callbacks, so
        // only the latest request is answered.
        if (bigImageView == null) {
            bigImageView = BigImageViewEx(this)
        }
        val imageUrl = saveImageBean?.url
        bigImageView?.showImage(Uri.parse(imageUrl))
        // The save result answers the page; saving starts from the image loader's onSuccess below.
        bigImageView?.setImageSaveCallback(object : ImageSaveCallback {
            override fun onFail(th: Throwable?) {
                saveImageCallback?.complete(WebJsBridge.successResult(false))
            }

            override fun onSuccess(path: String?) {
                saveImageCallback?.complete(WebJsBridge.successResult(true))
            }
        })
        bigImageView?.setImageLoaderCallback(object : ImageLoader.Callback {
            override fun onCacheHit(imageType: Int, file: File?) {
                // No-op
            }

            override fun onCacheMiss(imageType: Int, file: File?) {
                // No-op
            }

            override fun onStart() {
                // No-op
            }

            override fun onProgress(progress: Int) {
                // No-op
            }

            override fun onFinish() {
                // No-op
            }

            @SuppressLint("MissingPermission")
            override fun onSuccess(file: File) {
                // The permission is checked again, with the same API 33 split as prepareSaveImage,
                // before the downloaded file is written to the gallery.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (PermissionUtils.hasMediaPermissions(this@BaseWebViewActivity)) {
                        bigImageView?.saveImageIntoGallery()
                    }
                } else if (PermissionUtils.hasStoragePermissions(this@BaseWebViewActivity)) {
                    bigImageView?.saveImageIntoGallery()
                }
                // The loader closes on the main thread whatever the permission outcome.
                lifecycleScope.launch(Dispatchers.Main) {
                    toastPopup?.dismiss()
                }
            }

            // A load failure answers false and closes the loader; nothing is saved.
            override fun onFail(th: Exception) {
                saveImageCallback?.complete(WebJsBridge.successResult(false))
                lifecycleScope.launch(Dispatchers.Main) {
                    toastPopup?.dismiss()
                }
            }
        })
    }

    // ── payByAlipay ───────────────────────────────────────────────────────────
    override fun payByAlipay(aliParam: String, completionHandler: CompletionHandler<String>) {
        // The install channel and config checks run on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val isHuawei = AppHelper.isInstallChannel("huawei", this@BaseWebViewActivity)
            val isHonor = AppHelper.isInstallChannel("honor", this@BaseWebViewActivity)
            val isPlayStore = WaClubApp.getInstance().getConfig().isPlayStore()
            // The infix and/or have equal precedence and are applied left to right, so the test
            // reads (((isManufacturer and isHuawei) and isPlayStore) or isHonor) and isPlayStore;
            // none of them short-circuits, so all operands are evaluated.
            if (AppHelper.isManufacturer("huawei", "honor")
                and isHuawei and isPlayStore or isHonor and isPlayStore
            ) {
                // When the test holds, only a one-button hint dialog shows, and the handler is
                // neither stored nor answered.
                withContext(Dispatchers.Main) {
                    XPopUtils.showTitledConfirmDialog(
                        this@BaseWebViewActivity, R.string.disable_payment_hint,
                        onConfirm = { }, isSingleButton = true
                    )
                }
            } else {
                alipayCallback = completionHandler
                lifecycleScope.launch(Dispatchers.IO) {
                    // payV2 blocks until the Alipay flow returns its result map, which is why it
                    // runs on the IO dispatcher.
                    val resultMap = PayTask(this@BaseWebViewActivity).payV2(aliParam, true)
                    val msg = Message().apply {
                        what = 100
                        obj = resultMap
                    }
                    // The handler moves the result to its own thread, where it is turned into an
                    // AliPayResultEvent.
                    aliPayHandler.sendMessage(msg)
                }
            }
        }
    }

    // ── payByWeChat ───────────────────────────────────────────────────────────
    override fun payByWeChat(wxParam: WXParamBean, callback: CompletionHandler<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            val isHuawei = AppHelper.isInstallChannel("huawei", this@BaseWebViewActivity)
            val isHonor = AppHelper.isInstallChannel("honor", this@BaseWebViewActivity)
            val isPlayStore = WaClubApp.getInstance().getConfig().isPlayStore()
            // The same left-to-right channel test as payByAlipay decides whether WeChat payment is
            // blocked.
            if (AppHelper.isManufacturer("huawei", "honor")
                and isHuawei and isPlayStore or isHonor and isPlayStore
            ) {
                withContext(Dispatchers.Main) {
                    XPopUtils.showTitledConfirmDialog(
                        this@BaseWebViewActivity, R.string.disable_payment_hint,
                        onConfirm = { }, isSingleButton = true
                    )
                }
            } else {
                // The request is built and sent on the main thread, and the handler is stored just
                // before it.
                withContext(Dispatchers.Main) {
                    wxPayCallback = callback
                    val payReq = PayReq().apply {
                        appId = wxParam.appId
                        partnerId = wxParam.partnerId
                        prepayId = wxParam.prepayId
                        packageValue = wxParam.packageValue
                        nonceStr = wxParam.nonceStr
                        timeStamp = wxParam.timeStamp
                        sign = wxParam.sign
                        signType = "MD5"
                    }
                    wxApi?.sendReq(payReq)
                    // The flag is set after sendReq, so the next onResume, usually on return from
                    // WeChat, posts PayResultEvent(2).
                    wxPayPending = true
                }
            }
        }
    }

    // ── Activity Result: image picker, share SDK callbacks ────────────────────
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to the Weibo SDK first, whatever the request code.
        weiboApi?.doResultIntent(data, ShareUtils.createWeiboCallback())
        // Code 100 is the request code of the image picker opened by openImagePicker.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val uris = MediaPicker.obtainResult(data)
            // Only the first URI is passed on, which matches maxSelectable(1).
            val firstUri = uris[0] ?: return
            uploadCallback?.onReceiveValue(arrayOf(firstUri))
            uploadCallback = null
        }
        // A cancelled result answers the WebView file chooser with null.
        // The WebView needs an answer before it opens another chooser.
        if (resultCode == RESULT_CANCELED) {
            clearUploadCallback()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions sends the result on to onPermissionsGranted or onPermissionsDenied and
        // to the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Any resume while a WeChat payment is pending posts the event once and clears the flag,
        // whether or not the user came back from WeChat.
        if (wxPayPending) {
            wxPayPending = false
            EventBus.getDefault().post(PayResultEvent(2))
        }
    }

    // ── File upload ───────────────────────────────────────────────────────────
    @AfterPermissionGranted(201)
    fun showFileChooser() {
        // After a grant for code 201, EasyPermissions calls this method again and the picker
        // opens; a denial clears uploadCallback in onPermissionsDenied.
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionUtils.hasImagePermissions(this)) {
                openImagePicker()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    EasyPermissions.requestPermissions(
                        this@BaseWebViewActivity,
                        this@BaseWebViewActivity.getString(R.string.permission_choose_media),
                        201,
                        *PermissionUtils.imagePermissions
                    )
                }
            }
            return
        }
        if (PermissionUtils.hasStoragePermissions(this)) {
            openImagePicker()
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                EasyPermissions.requestPermissions(
                    this@BaseWebViewActivity,
                    this@BaseWebViewActivity.getString(R.string.permission_choose_media),
                    201,
                    *PermissionUtils.storagePermissions
                )
            }
        }
    }

    // ── checkPermission ───────────────────────────────────────────────────────
    override fun checkPermission(type: String, message: String, callback: CompletionHandler<Boolean>) {
        // The request is logged at error level before any permission work.
        Logger.e("checkPermission:type=$type, desc=$message")
        pendingPermissionCallback = callback
        // Only the type "camera" starts a request; for any other type the handler is stored and no
        // request is made.
        if ("camera" == type) {
            lifecycleScope.launch(Dispatchers.Main) {
                EasyPermissions.requestPermissions(
                    this@BaseWebViewActivity,
                    message,
                    700,
                    *PermissionUtils.cameraPermissions
                )
            }
        }
    }

    // ── EasyPermissions.PermissionCallbacks ─────────────────────────────────────────
    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>) {
        // Every denial answers and clears any pending file chooser callback, whatever the request
        // code.
        clearUploadCallback()
        if (requestCode == 400) calendarCallback?.complete(false)
        if (requestCode == 100) saveImageCallback?.complete(WebJsBridge.successResult(false))
        if (requestCode == 700) pendingPermissionCallback?.complete(false)
    }

    override fun onPermissionsGranted(requestCode: Int, grantedPermissions: List<String>) {
        // Codes 100, 201 and 400 resume through their @AfterPermissionGranted methods, so only 700
        // is answered here.
        if (requestCode == 700) pendingPermissionCallback?.complete(true)
    }

    fun setLoadingVisible(visible: Boolean) {
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    val shareLocation: String
        get() = if (viewModel.getPageUrl().isNullOrEmpty()) "WEB-PAGE" else viewModel.getPageUrl()!!

    private fun openImagePicker() {
        // Opens a picker for one image, loaded through Glide and without counters; the result
        // comes back to onActivityResult with code 100.
        MediaPicker.from(this)
            .choose(MimeType.ofImage())
            .showSingleMediaType(false)
            .maxSelectable(1)
            .imageEngine(GlideImageLoader())
            .countable(false)
            .forResult(100)
    }

    private fun clearUploadCallback() {
        // Answering null tells the WebView the choice is over; clearing the field keeps the same
        // callback from being answered twice.
        uploadCallback?.onReceiveValue(null)
        uploadCallback = null
    }
}
