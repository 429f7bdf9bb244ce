package com.brarotia.club.module.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brarotia.club.utils.DeeplinkUtils

class AACWebViewClient(
    val context: Context?,
    private val callback: WebCallbacks
) : WebViewClient() {
    /**
     * Stays true from onPageFinished until the next onPageStarted, and isPageFinished reports it.
     */
    private var pageFinished = false
    /**
     * Only main-frame errors set this, so a failed image or script does not stop the finished
     * callback.
     */
    private var errorOccurred = false

    init {
        // The setting is static, so each new client turns off remote debugging for every WebView
        // in the process.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * 页面加载结束回调
     */
    override fun onPageFinished(webView: WebView, url: String?) {
        super.onPageFinished(webView, url)
        pageFinished = true
        if (!errorOccurred) {
            callback.onScriptResult(null)
        }
    }

    fun isPageFinished(): Boolean = pageFinished

    /**
     * 页面开始加载回调
     */
    override fun onPageStarted(webView: WebView, url: String?, bitmap: Bitmap?) {
        super.onPageStarted(webView, url, bitmap)
        this.pageFinished = false
        this.errorOccurred = false
        // This is called with null on every page start, before any error for the new page can
        // arrive.
        callback.onScriptError(null)
    }

    /**
     * 主框架加载出错回调
     */
    override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError)
        // Failures in sub-frames and subresources are ignored, and so is a null request.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame) {
            callback.onScriptMessage(webResourceRequest.url.toString())
            errorOccurred = true
        }
    }

    /**
     * 处理 URL 加载拦截
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // Returning false lets the WebView handle a null or empty URL itself.
        if (url.isNullOrEmpty()) return false
        return try {
            if (url.startsWith("weixin://")) {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    // If no activity handles the scheme, startActivity throws and the catch
                    // returns false.
                    webView!!.context.startActivity(it)
                }
            } else {
                // openApp uses the constructor's context, not the WebView's, so no app opens when
                // that context is null. If the WebView or its context is null, nothing is
                // dispatched, but true is still returned.
                webView?.context?.let { ctx ->
                    DeeplinkUtils.dispatchUri(
                        context = ctx,
                        uri = Uri.parse(url),
                        openH5 = { httpUri ->
                            webView.loadUrl(httpUri.toString())
                        },
                        openApp = { otherUri ->
                            context?.startActivity(Intent(Intent.ACTION_VIEW, otherUri))
                        }
                    )
                }
            }
            // True means WebView does not load the URL itself. Http targets are reloaded
            // explicitly through openH5.
            true
        } catch (e: Exception) {
            // Any exception makes the WebView load the URL itself.
            false
        }
    }

    override fun doUpdateVisitedHistory(webView: WebView?, url: String?, reload: Boolean) {
        super.doUpdateVisitedHistory(webView, url, reload)
    }
}
