/*
 * Lists the actions that WebJsBridge and AccountJsBridge hand off after parsing a page request.
 * Each bridge holds one instance. Methods without a CompletionHandler are followed by an immediate
 * empty reply from the bridge. Methods that take one must complete it themselves, or the page's
 * request is left waiting.
 */
package com.brarotia.club.module.webview

import com.google.gson.JsonObject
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
import wendu.dsbridge.CompletionHandler

interface WebViewHost {
    /**
     * WebJsBridge.login passes its callback on without completing it, so the page waits until this
     * method or its result path completes it.
     */
    fun login(callbacks: CompletionHandler<String>)
    fun logout()
    fun checkPermission(type: String, desc: String, callback: CompletionHandler<Boolean>)
    fun payByAlipay(payData: String, callback: CompletionHandler<String>)
    fun payByWeChat(bean: WXParamBean, callback: CompletionHandler<String>)
    fun onRedeemedMembership()
    /**
     * json arrives exactly as the bridge received it, with no parsing.
     */
    fun scanQrCode(json: Any, callback: CompletionHandler<String>)
    fun goBack()
    fun close()
    fun openSquareHomepage()
    fun downloadVideo(bean: DownloadVideoBean)
    fun share(bean: WebShareBean)
    /**
     * clubId and source come straight from NavigationMembershipBean, with no checks on either
     * value.
     */
    fun subscribeMembership(clubId: Int, source: String)
    fun openUrlInNewView(url: String)
    fun openUrlInCurrentView(url: String)
    /**
     * This value is sent back to the page unchanged by getSourceScreenName.
     */
    val sourceScreenName: String
    fun setScreenName(screenName: String)
    fun setFullScreen(isFullScreen: Boolean)
    fun setAllowUserDismissal(bean: AllowBackConfigBean)
    fun setLeakagePrevention(enabled: Boolean)
    fun showToastLoader(bean: ShowLoadingBean, callback: CompletionHandler<JsonObject>)
    fun hideToastLoader()
    fun toggleRefreshLoader(bean: ShowRefreshBean)
    fun saveImageToPhotosAlbum(bean: SaveImageBean, callback: CompletionHandler<JsonObject>)
    fun addTaskToCalendar(bean: CalendarTaskBean, callback: CompletionHandler<Boolean>)
    fun addDailyReminder(bean: ReminderTaskBean, callback: CompletionHandler<Boolean>)
    /**
     * This is called before AccountJsBridge completes the request, so the page waits until it
     * returns.
     */
    fun verifyPhoneNumber(bean: VerifyPhoneNumberBean)
    fun bindPhoneNumber(callback: CompletionHandler<Boolean>)
}
