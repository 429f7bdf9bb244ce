/*
 * Shows a web page in a WebView and keeps that WebView in an activity-scoped WebPageViewModel, so
 * the loaded page survives when the fragment's view is recreated. bindView either configures a
 * fresh WebView or moves the cached one into the new layout; initData then loads the default URL
 * and caches the view, but only on the first pass. JavaScript bridges call back through
 * WebCallbacks and WebViewHost: some handlers navigate, switch the full-screen layout, post
 * EventBus events or write progress codes, and many do nothing. The fragment stays registered on
 * EventBus from onCreate to onDestroy, so any ReloadEvent, including one it posts itself, reloads
 * the page.
 */
package com.brarotia.club.module.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.WebViewBinding
import com.blankj.utilcode.util.BarUtils
import com.google.gson.JsonObject
import com.brarotia.club.R
import com.brarotia.club.module.home.viewmodel.WebPageViewModel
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
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import options.ClubRefreshEvent
import options.OptionsClearEvent
import options.OptionsResetEvent
import options.OptionsSyncEvent
import options.ToggleState
import event.FollowChangedEvent
import follow.FollowCountChangedEvent
import follow.FollowStateChangedEvent
import sync.MessageSyncEvent
import sync.TopicSyncEvent
import sync.UserStateEvent
import reload.ReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wendu.dsbridge.CompletionHandler

class ShopFragment : DataBindingFragment<WebViewBinding>(), WebCallbacks, WebViewHost {

    /**
     * Scoped to the activity, so webView, defaultUrl and pageLoaded outlive this fragment's view
     * and its instance.
     */
    private val viewModel: WebPageViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    override fun getLayoutId(): Int = R.layout.fragment_shop

    override fun bindView(binding: WebViewBinding) {
        binding.setViewModel(viewModel)
        // Retry reloads defaultUrl; when it is null the tap does nothing.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                viewModel.defaultUrl?.let {
                    binding.webView.loadUrl(it)
                }
            }
        })
        // With no cached WebView, the one from the layout is configured. Otherwise the cached view
        // is detached from its old parent before being added to the ConstraintLayout holding the
        // layout's webView, because addView rejects a child that already has a parent.
        if (viewModel.webView == null) {
            setupWebView()
        } else {
            viewModel.webView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                (binding.webView.parent as? ConstraintLayout)?.addView(it)
                // Reapplies the last recorded full-screen state, since the new layout starts with
                // a zero top margin.
                viewModel.pageLoaded?.let { loaded -> setFullScreen(loaded) }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.setJavascriptCloseWindowListener(null)
        // DSBridge namespaces: WebJsBridge is registered with a null namespace, and
        // AccountJsBridge is reached under "unregister".
        binding.webView.addJavascriptObject(WebJsBridge(this), null)
        binding.webView.addJavascriptObject(AccountJsBridge(this), "unregister")
        with(binding.webView.settings) {
            domStorageEnabled = true // 启用动态存储
            databaseEnabled = true // 数据库存储API
            allowFileAccess = true // 文件存取
            useWideViewPort = true // 自适应屏幕
            loadWithOverviewMode = true // 缩放至屏幕的大小
            javaScriptEnabled = true // 支持js
            // Appends "; " and the app name to the existing user agent. This runs only for a
            // freshly configured WebView, so the suffix is added once per view.
            userAgentString += ("; " + getString(R.string.app_name))
            setSupportMultipleWindows(true)
        }
        // 监听网页
        val webViewClient = AACWebViewClient(requireContext(), this)
        binding.webView.webViewClient = webViewClient
        // Both chrome callbacks are empty lambdas, so the events they receive are dropped.
        binding.webView.webChromeClient = CustomWebChromeClient({ _, _ ->
        }, { _ ->
        })
    }

    /**
     * viewModel.logout() runs on every view creation. The null check repeats the one in bindView:
     * only the first creation loads defaultUrl and caches binding.webView, and later creations
     * reuse the cached, already loaded view.
     */
    override fun initData() {
        viewModel.logout()
        if (viewModel.webView == null) {
            viewModel.defaultUrl?.let { binding.webView.loadUrl(it) }
            viewModel.webView = binding.webView
        }
    }

    /**
     * The change is posted to the WebView's message queue rather than applied immediately. The
     * flag stored in pageLoaded lets bindView replay it; for example, setFullScreen(true) stores
     * true, and the next view creation calls setFullScreen(true) again.
     */
    override fun setFullScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            binding.webView.post { enterFullScreen() }
        } else {
            binding.webView.post { exitFullScreen() }
        }
        viewModel.pageLoaded = isFullScreen
    }

    /**
     * Broadcasts twelve events in a fixed order. The last one, ReloadEvent, also reaches this
     * fragment's onMessageEvent, which reloads its own page.
     */
    override fun onRedeemedMembership() {
        EventBus.getDefault().post(FollowChangedEvent())
        EventBus.getDefault().post(FollowStateChangedEvent())
        EventBus.getDefault().post(FollowCountChangedEvent())
        EventBus.getDefault().post(OptionsResetEvent())
        EventBus.getDefault().post(ToggleState(false))
        EventBus.getDefault().post(OptionsSyncEvent())
        EventBus.getDefault().post(ClubRefreshEvent())
        EventBus.getDefault().post(OptionsClearEvent())
        EventBus.getDefault().post(UserStateEvent())
        EventBus.getDefault().post(MessageSyncEvent())
        EventBus.getDefault().post(TopicSyncEvent(null))
        EventBus.getDefault().post(ReloadEvent())
    }

    /**
     * The screen name reported by the page is stored as currentUrl.
     */
    override fun setScreenName(screenName: String) {
        viewModel.currentUrl = screenName
    }

    override fun toggleRefreshLoader(bean: ShowRefreshBean) {
    }

    override fun logout() {
    }

    override fun verifyPhoneNumber(bean: VerifyPhoneNumberBean) {

    }

    override fun addDailyReminder(bean: ReminderTaskBean, callback: CompletionHandler<Boolean>) {

    }

    override fun goBack() {
    }

    /**
     * navigateUp returns false when there is no back entry, and then the whole activity is
     * finished.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun payByAlipay(payData: String, callback: CompletionHandler<String>) {

    }

    override fun share(shareBean: WebShareBean) {
    }

    override fun scanQrCode(json: Any, callback: CompletionHandler<String>) {
    }

    override fun showToastLoader(bean: ShowLoadingBean, callback: CompletionHandler<JsonObject>) {
    }

    override fun addTaskToCalendar(bean: CalendarTaskBean, callback: CompletionHandler<Boolean>) {
    }

    override fun hideToastLoader() {
    }

    override fun close() {

    }

    override fun setAllowUserDismissal(bean: AllowBackConfigBean) {

    }

    override fun saveImageToPhotosAlbum(bean: SaveImageBean, callback: CompletionHandler<JsonObject>) {
    }

    override fun downloadVideo(bean: DownloadVideoBean) {
    }

    override fun openUrlInCurrentView(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * DeeplinkUtils decides which lambda runs: the first opens the URL in an in-app web view
     * activity, and the second fires an ACTION_VIEW intent. startActivity throws
     * ActivityNotFoundException when no app can handle the URI.
     */
    override fun openUrlInNewView(url: String) {
        DeeplinkUtils.dispatchUri(requireContext(),
            Uri.parse(url),
            { ActivityNavigator.startWebView(requireActivity(), it.toString()) },
            {
                val intent = Intent(Intent.ACTION_VIEW, it)
                startActivity(intent)
            },
            "首页"
        )
    }

    override fun setLeakagePrevention(enabled: Boolean) {

    }

    override fun payByWeChat(bean: WXParamBean, callback: CompletionHandler<String>) {
    }

    override fun checkPermission(type: String, desc: String, callback: CompletionHandler<Boolean>) {
    }

    override fun login(callbacks: CompletionHandler<String>) {

    }

    override fun bindPhoneNumber(callback: CompletionHandler<Boolean>) {
    }

    /**
     * Script callbacks write fixed codes into progress: 0 for a result, 3 for a message, 5 for an
     * error.
     */
    override fun onScriptResult(result: Any?) {
        viewModel.progress.value = 0
    }

    override fun onScriptMessage(message: String) {
        viewModel.progress.value = 3
    }

    override fun onScriptError(error: Any?) {
        viewModel.progress.value = 5
    }

    /**
     * Only a positive id opens the membership screen; zero or a negative id is ignored.
     */
    override fun subscribeMembership(id: Int, screenName: String) {
        if (id > 0) ActivityNavigator.startMembership(requireActivity(), id, screenName)
    }

    override fun openSquareHomepage() {

    }

    // 全屏显示
    private fun enterFullScreen() {
        // LAYOUT flags let content extend under the status and navigation bars without hiding
        // them.
        activity?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        // Casts without a check, so the root's layout params must be MarginLayoutParams. A
        // negative margin equal to the status bar height pulls the page up under the bar; with a
        // 72px bar, topMargin becomes -72.
        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = -BarUtils.getStatusBarHeight()
        binding.root.layoutParams = lp
    }

    // 退出全屏
    private fun exitFullScreen() {
        // Clears the layout flags and resets the margin, undoing enterFullScreen. Light status bar
        // mode stays on in both states.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = 0
        binding.root.layoutParams = lp
    }

    /**
     * Delivered on the main thread because reload touches the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReloadEvent) {
        binding.webView.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows the fragment's lifecycle, not its view's, and is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Falls back to an empty string when the view model has no title.
     */
    override val sourceScreenName: String
        get() = viewModel.title.orEmpty()
}
