/*
 * Holds state for a web page screen and carries out user-session actions for it. The page URL,
 * title and share URL are plain fields that the screen sets. showPage, retryCount and toastMessage
 * are LiveData starting at true, 5 and an empty string. Network and logout work runs through
 * launchOnIO with an empty second block, and it switches to the main dispatcher only to deliver a
 * result or clear cookies. User info comes from UserRepo both as LiveData and as a JSON string.
 */
package com.brarotia.club.module.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cache.CacheManager
import com.blankj.utilcode.util.GsonUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import event.LogoutEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data2.DetailRepository
import org.greenrobot.eventbus.EventBus

class WebViewViewModel(
    private val userRepo: UserRepo,
    private val videoMetaApi: DetailRepository
) : BaseViewModel() {

    private val showPage = MutableLiveData(true)
    private val retryCount = MutableLiveData(5)
    private val toastMessage = MutableLiveData("")
    private var pageUrl: String? = null
    private var pageTitle: String? = null
    //私有 mmkv
    private val webCache: MMKV? = CacheManager.instance.mmkvWithId("mmkv_web_cache")
    private var mShareUrl: String? = null

    /**
     * The mutable LiveData itself is returned, so callers can both observe it and set its value.
     */
    fun getShowPage(): MutableLiveData<Boolean> = showPage

    fun getPageUrl(): String? = pageUrl

    fun getRetryCount(): MutableLiveData<Int> = retryCount

    fun getPageTitle(): String? = pageTitle

    fun getShareUrl(): String? = mShareUrl

    fun getToastMessage(): MutableLiveData<String> = toastMessage

    fun setPageUrl(url: String?) {
        this.pageUrl = url
    }

    fun setPageTitle(title: String?) {
        this.pageTitle = title
    }

    fun setShareUrl(url: String?) {
        this.mShareUrl = url
    }

    fun refresh() {
        userRepo.refreshCookies()
    }
    fun isReady(): Boolean {
        return true
    }
    /**
     * A null ident is sent as an empty string. A missing content or length counts as 0, so
     * onSucceed runs on the main thread only for a positive length, such as 1024, and never for 0.
     */
    fun fetchVideoMetaData(ident: String?, onSucceed: (Long) -> Unit) {
        launchOnIO({
            val response = videoMetaApi.getMetaData(ident.orEmpty())
            val contentLength: Long = (response as ApiResponse<*>).content
                ?.let { it as MetaDataBean }?.contentLength ?: 0
            if (contentLength > 0) {
                withContext(Dispatchers.Main) {
                    onSucceed(contentLength)
                }
            }
        }, {})
    }

    /**
     * Logout steps run in order: stop downloads, log out of analytics, delete the stored user,
     * post LogoutEvent and clear hidden moments. Clearing cookies is the only step moved to the
     * main dispatcher.
     */
    fun loginOut() {
        launchOnIO({
            AppDownload.stopAll()
            SensorsDataAPI.sharedInstance().logout()
            userRepo.deleteUser()
            EventBus.getDefault().post(LogoutEvent())
            DeviceSettings.clearHiddenMoments()
            withContext(Dispatchers.Main) { userRepo.clearCookies() }
        }, {})
    }

    fun getUserInfoLiveData(): LiveData<Resource<UserInfoBean>> {
        return userRepo.getUserInfoLiveData()
    }

    /**
     * This reads the current value without waiting for a load. It returns null when there is no
     * value, no data or no user_info. Otherwise it returns JSON like
     * {"status":"SUCCEED","user":{...}}.
     */
    fun userInfoJson(): String? {
        val resUserInfo = userRepo.getUserInfoLiveData().getValue() ?: return null
        val loginUser = resUserInfo.data ?: return null
        if (loginUser.user_info == null) return null
        return GsonUtils.toJson(
            mapOf(
                "status" to "SUCCEED",
                "user" to loginUser.user_info
            )
        )
    }

    companion object
}
