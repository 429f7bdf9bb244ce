/*
 * Forwards WebChromeClient events to lambdas given by the host. Progress always goes to
 * progressCallback. File choosing and permission requests go to optional callbacks and fall back
 * to the default behaviour when a callback is absent. A request for a new window instead opens the
 * touched link in a separate web screen.
 */
package com.brarotia.club.module.webview

import android.net.Uri
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.brarotia.club.utils.ActivityNavigator
import logging.Logger

class CustomWebChromeClient(
    private val progressCallback: (WebView, Int) -> Unit,
    private val fileChooserCallback: ((ValueCallback<Array<Uri>>) -> Unit)? = null,
    private val permissionCallback: ((PermissionRequest) -> Unit)? = null
) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // The link comes from the hit test of the last touched element, and nothing opens if it
        // has no extra. Returning false means the WebView creates no window and resultMsg is never
        // sent.
        view!!.hitTestResult.extra?.let {
            val ctx = view.context
            ActivityNavigator.startWebView(ctx, it)
        }
        return false
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        request?.let { Logger.e("onPermissionRequest:request_source=" + it.resources) }
        // A permissionCallback, when set, decides whether to grant. Otherwise the platform default
        // runs, and it denies the request.
        permissionCallback?.invoke(request) ?: super.onPermissionRequest(request)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressCallback(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        fileChooserCallback?.invoke(filePathCallback)
        // True tells the WebView that the callback will deliver the chosen URIs through
        // filePathCallback. False leaves the chooser unhandled.
        return fileChooserCallback != null
    }
}
