/*
 * Shows a web page in a shorter bottom sheet, set up the same way as the events dialog and using
 * that dialog's layout. onCreate sets the DWebView settings, bridges and clients, loads the URL
 * and raises the loading overlay. StateEvent posts on the default EventBus later hide the overlay
 * or switch it to error. Teardown in onDestroy mirrors that registration.
 */
package com.brarotia.club.module.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.widget.ImageView
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.module.live.event.STATE
import com.brarotia.club.module.webview.AACWebViewClient
import com.brarotia.club.module.webview.AccountJsBridge
import com.brarotia.club.module.webview.BaseWebViewActivity
import com.brarotia.club.module.webview.CustomWebChromeClient
import com.brarotia.club.module.webview.JSBridgeInterface
import com.brarotia.club.module.webview.WebJsBridge
import com.brarotia.club.module.webview.WebPageInterface
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.view.LoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.blankj.utilcode.util.ScreenUtils
import event.StateEvent
import wendu.dsbridge.DWebView

@SuppressLint("ViewConstructor")
class LiveGamesDialog(
    context: Context,
    private val url: String
) : BottomPopupView(context) {

    private var webView: DWebView? = null
    private var closeButton: ImageView? = null
    private var loadingView: LoadingView? = null

    private fun hideLoading() {
        loadingView?.hide()
        // The close button is tied to the overlay, so it can be reached only while loading is
        // shown.
        closeButton?.let { BindingAdapters.bindVisible(it, false) }
    }

    private fun showLoading() {
        loadingView?.showLoading()
        closeButton?.let { BindingAdapters.bindVisible(it, true) }
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        // The default EventBus hands each StateEvent to every registered subscriber, so this
        // dialog also reacts to states posted while other dialogs are open.
        EventBus.getDefault().register(this)
        webView = findViewById(R.id.webview)
        closeButton = findViewById(R.id.close)
        loadingView = findViewById(R.id.loading_view)

        webView?.settings?.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        loadingView?.setLoadingViewBackground(R.drawable.bg_btn_purple1)

        webView?.settings?.javaScriptEnabled = true
        // WebJsBridge goes in the default namespace and AccountJsBridge under unregister; the cast
        // throws ClassCastException unless the context implements JSBridgeInterface.
        webView?.addJavascriptObject(WebJsBridge(context as JSBridgeInterface), null)
        webView?.addJavascriptObject(AccountJsBridge(context as JSBridgeInterface), "unregister")
        // Append the app name to the default user agent
        webView?.settings?.apply {
            userAgentString = "$userAgentString; ${context.resources.getString(R.string.app_name)}"
        }
        webView?.settings?.setSupportMultipleWindows(true)
        val webCallback = context as WebPageInterface
        val webClient = AACWebViewClient(context, webCallback)
        webView?.webViewClient = webClient
        val webChromeClient = CustomWebChromeClient(
            progressCallback = { _, _ ->
            },
            fileChooserCallback = { callback ->
                (context as BaseWebViewActivity<*>).let {
                    // This block is evaluated only when the page opens a file picker; the activity
                    // receives the callback before showFileChooser runs.
                    it.uploadCallback = callback
                    it.showFileChooser()
                }
            }
        )
        webView?.webChromeClient = webChromeClient
        closeButton?.setOnClickListener {
            dismiss()
        }
        webView?.loadUrl(url)
        // After loadUrl, the overlay stays up until a HIDE or ERROR event replaces it.
        showLoading()
    }

    override fun onDestroy() {
        // Stopping the load before destroy, then nulling the field, makes any later safe call on
        // webView do nothing.
        EventBus.getDefault().unregister(this)
        webView?.stopLoading()
        webView?.destroy()
        webView = null
        super.onDestroy()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StateEvent){
        // Only LOADING, HIDE and ERROR are handled; other states are ignored.
        when(event.state) {
            STATE.LOADING -> {
                showLoading()
            }
            STATE.HIDE -> {
                hideLoading()
            }
            STATE.ERROR -> {
                showError()
            }
            else-> {

            }
        }
    }

    /**
     * This reuses the events dialog layout, so the same webview, close and loading_view ids are
     * found there.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_live_events

    private fun showError() {
        loadingView?.showError()
    }

    /**
     * For a screen 2000 px tall: 0.3 × 2000 = 600 px, half the height of the events dialog.
     */
    override fun getPopupHeight(): Int  = (0.3f * ScreenUtils.getScreenHeight()).toInt()
}
