/*
 * Exposes account actions to JavaScript through DSBridge. Each method first calls WebViewHost,
 * then completes the page's request with no value.
 */
package com.brarotia.club.module.webview

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.webview.bean.VerifyPhoneNumberBean
import wendu.dsbridge.CompletionHandler

class AccountJsBridge(private val host: WebViewHost) {
    companion object

    @JavascriptInterface
    fun logout(json: Any, callback: CompletionHandler<String>) {
        host.logout()
        callback.complete()
    }

    @JavascriptInterface
    fun verifyPhoneNumber(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), VerifyPhoneNumberBean::class.java)
        // The page's call resolves only after verifyPhoneNumber returns, because complete() comes
        // second.
        host.verifyPhoneNumber(bean)
        callback.complete()
    }
}
