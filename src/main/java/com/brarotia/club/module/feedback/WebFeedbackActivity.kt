/*
 * Shows the feedback web page in a DSBridge WebView inside a data-bound activity. The page URL
 * comes from DeviceSettings and is kept on the view model, where initData and the retry listener
 * read it. JavaScript bridge calls arrive through the WebCallbacks and WebViewHost overrides. Many
 * of these are empty here, while navigation, closing, full screen and URL loading do work. A page
 * file input makes the chrome client store the WebView's file-path callback, then showFileChooser
 * checks or requests media permissions and opens a single-image picker. The picked image, a cancel
 * or a permission denial is then sent back through that stored callback.
 */
package com.brarotia.club.module.feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import com.blankj.utilcode.util.BarUtils
import com.google.gson.JsonObject
import com.brarotia.club.R
import com.brarotia.club.module.feedback.viewmodel.WebFeedbackViewModel
import com.brarotia.club.module.webview.AACWebViewClient
import com.brarotia.club.module.webview.AccountJsBridge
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
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.BaseBindingActivity
import com.zhihu.matisse.MimeType
import app.databinding.ActivityFeedbackWebViewBinding
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import com.zhihu.matisse.Matisse as MediaPicker
import app.util.PermissionUtils
import wendu.dsbridge.CompletionHandler

class WebFeedbackActivity : BaseBindingActivity<ActivityFeedbackWebViewBinding>(), WebCallbacks, WebViewHost,
    EasyPermissions.PermissionCallbacks {

    /**
     * Holds the WebView's pending file-chooser callback from the chrome client's request until the
     * picker or permission outcome. Passing null through it tells the WebView the choice was
     * cancelled.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val viewModel: WebFeedbackViewModel by lazy {
        vmProvider[WebFeedbackViewModel::class.java]
    }

    override fun getLayoutId() = R.layout.activity_feedback_web_view

    /**
     * The URL is stored on the view model first, so the binding, initData and the retry listener
     * all read the same value.
     */
    override fun bindView(binding: ActivityFeedbackWebViewBinding) {
        //加载页面
        viewModel.url = DeviceSettings.getFeedBackUrl()
        this.binding.setViewModel(viewModel)
        this.binding.lifecycleOwner = this
        //标题栏
        setupToolbar()
        //webview
        configureWebView()
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // Retry reloads the view model's URL, not the page the WebView last navigated to.
                this@WebFeedbackActivity.binding.webView.loadUrl(viewModel.url.orEmpty())
            }
        })
    }

    override fun initData() {
        viewModel.refreshUser()
        binding.webView.loadUrl(viewModel.url.orEmpty())
    }

    override fun needsRestore(savedInstanceState: Bundle?) = false

    /**
     * System back and the toolbar's navigation icon both go through goBack.
     */
    override fun onBackPressed() {
        goBack()
    }

    override fun goBack() {
        // Steps back through the WebView's page history first and finishes the activity only when
        // there is no history left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun openSquareHomepage() = Unit

    override fun setScreenName(screenName: String) = Unit

    override val sourceScreenName: String get() = ""

    override fun setAllowUserDismissal(bean: AllowBackConfigBean) = Unit

    override fun close() {
        // A bridge call that arrives after the activity is destroyed does not call finish again.
        if (!isDestroyed) {
            finish()
        }
    }

    fun setRefreshEnabled(enabled: Boolean) = Unit

    override fun setLeakagePrevention(enabled: Boolean) = Unit

    override fun addTaskToCalendar(bean: CalendarTaskBean, callback: CompletionHandler<Boolean>) = Unit

    override fun addDailyReminder(bean: ReminderTaskBean, callback: CompletionHandler<Boolean>) = Unit

    override fun checkPermission(
        permission: String, privacy: String, callback: CompletionHandler<Boolean>,
    ) = Unit

    override fun showToastLoader(bean: ShowLoadingBean, callback: CompletionHandler<JsonObject>) = Unit

    override fun hideToastLoader() = Unit

    override fun share(bean: WebShareBean) = Unit

    override fun toggleRefreshLoader(bean: ShowRefreshBean) = Unit

    /**
     * Posting to the toolbar queues the window and layout changes on the main thread, so they run
     * on the UI thread whichever thread the bridge call came from.
     */
    override fun setFullScreen(fullscreen: Boolean) {
        if (fullscreen) {
            binding.toolbar.post {
                enterFullScreen()
            }
        } else {
            binding.toolbar.post {
                exitFullScreen()
            }
        }
    }

    override fun downloadVideo(bean: DownloadVideoBean) = Unit

    override fun openUrlInCurrentView(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * No second view is created; a new-view request loads in this same WebView, just like
     * openUrlInCurrentView.
     */
    override fun openUrlInNewView(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun saveImageToPhotosAlbum(bean: SaveImageBean, callback: CompletionHandler<JsonObject>) = Unit

    /**
     * Sets progress to 0 and copies the current page title into message. Observers of the view
     * model react to these values.
     */
    override fun onScriptResult(r: Any?) {
        viewModel.progress.value = 0
        viewModel.message.value = binding.webView.title
    }

    override fun onScriptError(e: Any?) {
        // A script error leaves message as it is and only sets progress to 5.
        viewModel.progress.value = 5
    }

    override fun onScriptMessage(message: String) = Unit

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding.webView.settings.javaScriptEnabled = true
        // WebJsBridge is registered under the default namespace, and AccountJsBridge under the
        // "unregister" namespace.
        binding.webView.addJavascriptObject(WebJsBridge(this), null)
        binding.webView.addJavascriptObject(AccountJsBridge(this), "unregister")
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setSupportMultipleWindows(true)
        //UA
        binding.webView.settings.userAgentString =
            binding.webView.settings.userAgentString + "; " + getString(R.string.app_name)
        binding.webView.settings.setSupportMultipleWindows(true)
        //回调
        binding.webView.webViewClient = AACWebViewClient(this, this)
        // The chrome client takes three lambdas. The first ignores both of its arguments. The
        // second stores the file callback before calling showFileChooser, because the picker
        // result and permission callbacks read it later.
        binding.webView.webChromeClient =
            CustomWebChromeClient({ _, _ -> }, { fpCallback ->
                setFilePathCallback(fpCallback)
                showFileChooser()
            }, { request ->
                //TODO 请求摄像机权限
                val feedbackHost = Uri.parse(viewModel.url.orEmpty()).host
                if (feedbackHost != null && request?.origin?.host == feedbackHost) {
                    request.grant(request.resources)
                } else {
                    request?.deny()
                }
            })
    }

    override fun bindPhoneNumber(callback: CompletionHandler<Boolean>) = Unit

    override fun verifyPhoneNumber(bean: VerifyPhoneNumberBean) = Unit

    override fun logout() = Unit

    override fun login(callback: CompletionHandler<String>) = Unit

    override fun scanQrCode(data: Any, callback: CompletionHandler<String>) = Unit

    override fun onRedeemedMembership() = Unit

    override fun subscribeMembership(id: Int, productId: String) = Unit

    override fun payByAlipay(orderInfo: String, callback: CompletionHandler<String>) = Unit

    override fun payByWeChat(bean: WXParamBean, callback: CompletionHandler<String>) = Unit

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { goBack() }
    }

    /**
     * Hides the toolbar and sets layout flags that let content draw under the status and
     * navigation bars. The content's top margin is then set to minus the status bar height; for a
     * 72px status bar the margin becomes -72, pulling the page up under it.
     */
    private fun enterFullScreen() {
        BindingAdapters.bindVisible(binding.toolbar, false)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        BarUtils.setStatusBarLightMode(this, true)
        val layoutParams = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = -BarUtils.getStatusBarHeight()
        binding.contentLayout.layoutParams = layoutParams
    }

    /**
     * Reverses enterFullScreen by showing the toolbar, clearing the layout flags and setting the
     * top margin back to 0. Light status bar mode stays on in both states.
     */
    private fun exitFullScreen() {
        BindingAdapters.bindVisible(binding.toolbar, true)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        BarUtils.setStatusBarLightMode(this, true)
        val layoutParams = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0
        binding.contentLayout.layoutParams = layoutParams
    }

    fun setFilePathCallback(cb: ValueCallback<Array<Uri>>) {
        filePathCallback = cb
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request code with RESULT_OK sends a result. The picker allows one
        // selection, so only the first Uri is passed to the WebView.
        if (requestCode == REQUEST_CODE_CHOOSE_MEDIA && resultCode == Activity.RESULT_OK) {
            filePathCallback?.onReceiveValue(
                arrayOf(
                    MediaPicker.obtainResult(data)[0]
                )
            )
        }
        // A cancel with any request code sends null to the WebView and clears the stored callback.
        if (resultCode == Activity.RESULT_CANCELED) {
            resetFilePathCallback()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied. Once
        // all permissions are granted it also calls the @AfterPermissionGranted method again,
        // which is why onPermissionsGranted is empty.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancelLoading()
    }

    /**
     * Android 13 and later use the image media permissions, and older versions use storage
     * permissions. Both paths request with REQUEST_CHOOSE_MEDIA, which leads back here once the
     * permissions are granted.
     */
    @AfterPermissionGranted(REQUEST_CHOOSE_MEDIA)
    fun showFileChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasImagePermissions(this)) {
                openImagePicker()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_choose_media),
                    REQUEST_CHOOSE_MEDIA,
                    *PermissionUtils.imagePermissions
                )
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(this)) {
                openImagePicker()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_choose_media),
                    REQUEST_CHOOSE_MEDIA,
                    *PermissionUtils.storagePermissions
                )
            }
        }
    }

    private fun openImagePicker() {
        // Opens the picker for images only, with one item, no counting badges and no camera
        // capture, and loads thumbnails with Glide. The result comes back to onActivityResult as
        // REQUEST_CODE_CHOOSE_MEDIA.
        MediaPicker.from(this)
            .choose(MimeType.ofImage())
            .countable(false)
            .maxSelectable(1)
            .imageEngine(GlideImageLoader())
            .capture(false)
            .forResult(REQUEST_CODE_CHOOSE_MEDIA)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Denying the permission answers the page's file input with null, so the WebView is not
        // left waiting.
        resetFilePathCallback()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    fun onPermissionsPermanentlyDenied(requestCode: Int, perms: List<String>) {
        resetFilePathCallback()
    }

    fun resetFilePathCallback() {
        // Sends null once and then clears the field, so later resets do nothing until a new
        // callback is stored.
        if (filePathCallback != null) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * 201 marks the permission request and 100 marks the picker activity result. They are kept
     * apart so the two flows cannot be mixed up.
     */
    companion object {
        private const val REQUEST_CHOOSE_MEDIA = 201

        private const val REQUEST_CODE_CHOOSE_MEDIA = 100
    }


}
