/*
 * Exposes native actions to JavaScript through DSBridge. Most methods turn their argument into
 * text with json.toString(), parse it into a bean with GsonUtils, and pass the bean to the shared
 * WebViewHost. Replies come in two styles. Most methods call complete() themselves as soon as the
 * host call returns. The others hand their CompletionHandler to the host, which decides when the
 * page gets an answer and what it is. The companion builds small JsonObject replies, and only
 * track and the two bar-height getters compute their reply in this class.
 */
package com.brarotia.club.module.webview

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.BarUtils
import com.google.gson.JsonObject
import com.brarotia.club.module.webview.bean.AllowBackConfigBean
import com.brarotia.club.module.webview.bean.CalendarTaskBean
import com.brarotia.club.module.webview.bean.DownloadVideoBean
import com.brarotia.club.module.webview.bean.FullScreenBean
import com.brarotia.club.module.webview.bean.LeakagePreventionBean
import com.brarotia.club.module.webview.bean.NavigationMembershipBean
import com.brarotia.club.module.webview.bean.NavigationNewWebBean
import com.brarotia.club.module.webview.bean.PaymentBean
import com.brarotia.club.module.webview.bean.PermissionCheckBean
import com.brarotia.club.module.webview.bean.ReminderTaskBean
import com.brarotia.club.module.webview.bean.SaveImageBean
import com.brarotia.club.module.webview.bean.ScreenNameBean
import com.brarotia.club.module.webview.bean.ShowLoadingBean
import com.brarotia.club.module.webview.bean.ShowRefreshBean
import com.brarotia.club.module.webview.bean.WXParamBean
import com.brarotia.club.module.webview.bean.WebShareBean
import com.brarotia.club.utils.AppHelper
import app.util.DensityUtils
import wendu.dsbridge.CompletionHandler

class WebJsBridge(val host: WebViewHost) {
    /**
     * successResult maps true to {"result":"success"} and false to {"result":"failure"}.
     * hiddenByUserResult wraps its flag as {"hidden_by_user": flag}.
     */
    companion object ResultFactory {
        fun successResult(success: Boolean): JsonObject {
            return JsonObject().apply {
                addProperty("result",
                    if (success)
                        "success"
                    else
                        "failure"
                )
            }
        }

        fun hiddenByUserResult(hidden: Boolean): JsonObject {
            return JsonObject().apply {
                addProperty("hidden_by_user", hidden)
            }
        }
    }

    @JavascriptInterface
    fun login(json: Any, callback: CompletionHandler<String>) {
        // The argument is ignored and the callback is not completed here; the host must complete
        // it.
        host.login(callback)
    }

    @JavascriptInterface
    fun checkPermission(json: Any, callback: CompletionHandler<Boolean>) {
        val bean = GsonUtils.fromJson(json.toString(), PermissionCheckBean::class.java)
        // type and desc go to the host as parsed, and the host sends the Boolean answer through
        // callback.
        host.checkPermission(bean.type, bean.desc, callback)
    }

    @JavascriptInterface
    fun requestPayment(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), PaymentBean::class.java)
        // payChannel 1 sends payData unchanged to Alipay, and 2 uses the WeChat path below. Any
        // other value calls no host method.
        if (bean.payChannel == 1) {
            host.payByAlipay(bean.payData, callback)
        }
        // 处理微信支付
        if (bean.payChannel == 2) {
            // payData is itself JSON text nested inside the request, which is why it is parsed a
            // second time.
            val wxBean = GsonUtils.fromJson(bean.payData, WXParamBean::class.java)
            host.payByWeChat(wxBean, callback)
        }
    }

    @JavascriptInterface
    fun onRedeemedMembership(json: Any, callback: CompletionHandler<String>) {
        host.onRedeemedMembership()
        callback.complete()
    }

    @JavascriptInterface
    fun scanQR(json: Any, callback: CompletionHandler<String>) {
        // The raw argument is forwarded unparsed, and the host is responsible for completing
        // callback.
        host.scanQrCode(json, callback)
    }

    @JavascriptInterface
    fun getSourceScreenName(json: Any, callback: CompletionHandler<String>) {
        val screenName = host.sourceScreenName
        // Replies at once with whatever the host reports; the argument is not read.
        callback.complete(screenName)
    }

    @JavascriptInterface
    fun back(json: Any, callback: CompletionHandler<String>) {
        host.goBack()
        // complete() carries no value, so the page learns only that goBack returned, not what it
        // did.
        callback.complete()
    }

    @JavascriptInterface
    fun dismissView(json: Any, callback: CompletionHandler<String>) {
        host.close()
        callback.complete()
    }

    @JavascriptInterface
    fun squareHomepage(json: Any, callback: CompletionHandler<String>) {
        host.openSquareHomepage()
    }

    @JavascriptInterface
    fun downloadVideo(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), DownloadVideoBean::class.java)
        // The call completes as soon as downloadVideo returns, so the page is not told how the
        // download ends.
        host.downloadVideo(bean)
        callback.complete()
    }

    @JavascriptInterface
    fun share(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), WebShareBean::class.java)
        host.share(bean)
        callback.complete()
    }

    @JavascriptInterface
    fun openInNewView(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), NavigationNewWebBean::class.java)
        // The safe calls skip navigation when url is missing, but the call is still completed.
        bean?.url?.let { host.openUrlInNewView(it) }
        callback.complete()
    }

    @JavascriptInterface
    fun openInCurrentView(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), NavigationNewWebBean::class.java)
        // Works the same way as openInNewView but targets the current view, and a missing url is
        // ignored.
        bean?.url?.let { host.openUrlInCurrentView(it) }
        callback.complete()
    }

    @JavascriptInterface
    fun subscribeMembership(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), NavigationMembershipBean::class.java)
        // run lets clubID and source be read directly from the bean as the host's arguments.
        bean?.run {
            host.subscribeMembership(clubID, source)
        }
        callback.complete()
    }

    @JavascriptInterface
    fun track(json: Any, callback: CompletionHandler<Boolean>) {
        val bean = GsonUtils.fromJson(json.toString(), JsonObject::class.java)
        // name comes from the top-level "name" key. If it is missing or empty, the page gets false
        // and nothing is tracked.
        val name = bean.entrySet().firstOrNull { it.key == "name" }?.value?.asString
        if (name.isNullOrEmpty()) {
            callback.complete(false)
            return
        }
        // parameters is turned back into JSON text so it can be parsed again below as a
        // JsonObject.
        val parametersJson = bean.entrySet().firstOrNull { it.key == "parameters" }?.value?.toString()
        val parameters = mutableMapOf<String, String>()

        GsonUtils.fromJson(parametersJson, JsonObject::class.java)?.entrySet()?.forEach {
            val key = it.key
            // Each value becomes a string. A primitive uses asString, JSON null becomes "", and an
            // object or array becomes its JSON text. For example, {"a":1,"b":null,"c":{"x":2}}
            // gives a="1", b="" and c="{\"x\":2}".
            val value = it.value?.let { v -> if (v.isJsonPrimitive) v.asString else if (v.isJsonNull) "" else v.toString() } ?: ""
            parameters[key] = value
        }

        // The event is sent only once the whole map is built, and only then does the page get
        // true.
        AppHelper.trackEvent(name, parameters)
        callback.complete(true)
    }

    @JavascriptInterface
    fun setScreenName(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), ScreenNameBean::class.java)
        host.setScreenName(bean.screenName)
        callback.complete()
    }

    @JavascriptInterface
    fun setFullScreen(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), FullScreenBean::class.java)
        // The flag is applied only when present, and the call completes either way.
        bean?.is_full_screen?.let {
            host.setFullScreen(it)
        }
        callback.complete()
    }

    @JavascriptInterface
    fun setAllowUserDismissal(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), AllowBackConfigBean::class.java)
        // The whole bean is passed on, so the host decides what its fields mean.
        host.setAllowUserDismissal(bean)
        callback.complete()
    }

    @JavascriptInterface
    fun setLeakagePrevention(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), LeakagePreventionBean::class.java)
        host.setLeakagePrevention(bean.enabled)
        callback.complete()
    }

    @JavascriptInterface
    fun showToastLoader(json: Any, callback: CompletionHandler<JsonObject>) {
        val bean = GsonUtils.fromJson(json.toString(), ShowLoadingBean::class.java)
        // The host completes callback with a JsonObject reply, just as saveImageToPhotosAlbum
        // below does.
        host.showToastLoader(bean, callback)
    }

    @JavascriptInterface
    fun hideToastLoader(json: Any, callback: CompletionHandler<String>) {
        host.hideToastLoader()
        callback.complete()
    }

    @JavascriptInterface
    fun toggleRefreshLoader(json: Any, callback: CompletionHandler<String>) {
        val bean = GsonUtils.fromJson(json.toString(), ShowRefreshBean::class.java)
        host.toggleRefreshLoader(bean)
        callback.complete()
    }

    @JavascriptInterface
    fun saveImageToPhotosAlbum(json: Any, callback: CompletionHandler<JsonObject>) {
        val bean = GsonUtils.fromJson(json.toString(), SaveImageBean::class.java)
        host.saveImageToPhotosAlbum(bean, callback)
    }

    @JavascriptInterface
    fun addCalendar(json: Any, callback: CompletionHandler<Boolean>) {
        val bean = GsonUtils.fromJson(json.toString(), CalendarTaskBean::class.java)
        // The host decides the Boolean reply, and the same holds for addDailyReminder below.
        host.addTaskToCalendar(bean, callback)
    }

    @JavascriptInterface
    fun addDailyReminder(json: Any, callback: CompletionHandler<Boolean>) {
        val bean = GsonUtils.fromJson(json.toString(), ReminderTaskBean::class.java)
        host.addDailyReminder(bean, callback)
    }

    @JavascriptInterface
    fun bindPhoneNumber(json: Any, callback: CompletionHandler<Boolean>) {
        // The argument is ignored, and the host decides the Boolean reply.
        host.bindPhoneNumber(callback)
    }

    @JavascriptInterface
    fun getActionBarHeight(json: Any, callback: CompletionHandler<Int>) {
        // BarUtils reports pixels. A positive height is converted with DensityUtils.pxToDp;
        // otherwise 48 is sent.
        val result = if (BarUtils.getActionBarHeight() > 0) {
            DensityUtils.pxToDp(BarUtils.getActionBarHeight())
        } else {
            48
        }
        callback.complete(result)
    }

    @JavascriptInterface
    fun getStateBarHeight(json: Any, callback: CompletionHandler<Int>) {
        // Follows the same scheme for the status bar, sending 24 when the reported height is not
        // positive.
        val result = if (BarUtils.getStatusBarHeight() > 0) {
            DensityUtils.pxToDp(BarUtils.getStatusBarHeight())
        } else {
            24
        }
        callback.complete(result)
    }
}
