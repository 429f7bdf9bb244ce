/*
 * Holds state for a WebView screen: the view itself, the current url, a load flag, a progress
 * value, and a default url taken from WebViewActivity.shopListUrl() at construction.
 */
package com.brarotia.club.module.home.viewmodel

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo

class WebPageViewModel(
    private val userRepo: UserRepo,
) : BaseViewModel() {
    var webView: WebView? = null

    var currentUrl: String? = null

    var pageLoaded: Boolean? = null

    val title: String? = null
    val defaultUrl = WebViewActivity.shopListUrl()
    val progress = MutableLiveData(0)

    /**
     * Logging out here only asks UserRepo to refresh its cookies.
     */
    fun logout() {
        userRepo.refreshCookies()
    }
}
