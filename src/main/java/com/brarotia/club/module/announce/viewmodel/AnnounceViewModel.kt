/*
 * Loads one announcement for announceId, resolves its link to an absolute URL and records its
 * comment count, then runs the caller's callback on the main thread; a failed or missing response,
 * or an exception, posts 3 to stateLiveData instead. userInfoJson wraps the user info cached in
 * UserRepo in a JSON object with a status field.
 */
package com.brarotia.club.module.announce.viewmodel

import androidx.lifecycle.MutableLiveData

import club.jalrerex.ClubAnnouncementApi

import com.blankj.utilcode.util.GsonUtils
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo

import app.util.AppConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.isSuccess

class AnnounceViewModel(
    private val userRepo: UserRepo,
    private val announceRepo: ClubAnnouncementApi
) : BaseViewModel() {

    var announceId: Int? = null
    var url: String? = null
    var commentCount: Int? = null

    var isRead = false
    var isEnabled = false

    // Initial state is 5; 3 is posted when loading fails
    val stateLiveData = MutableLiveData(5)

    var baseUrlProvider = AppConfig()
        private set

    /**
     * Returns null when the live data has no value, no data or no user_info.
     */
    fun userInfoJson(): String? {
        val resource = userRepo.userInfoLiveData.value
        val data = resource?.data ?: return null
        val userInfo = data.user_info ?: return null
        return GsonUtils.toJson(mapOf("status" to "SUCCEED", "user" to userInfo))
    }

    fun fetchAnnounceData(onRequestSucceed: () -> Unit) {
        launchOnIO(
            tryBlock = {
                val response = announceId?.let { announceRepo.fetchAnnouncements(it) }
                if (null != response && response.isSuccess()) {
                    val baseUrl = baseUrlProvider.baseUrl
                    val urlTemp = response.content?.url ?: ""
                    url =
                        if (urlTemp.startsWith("http://") || urlTemp.startsWith("https://")) urlTemp
                        else baseUrl.removeSuffix("/") + urlTemp
                    commentCount = response.content?.n_comments
                    withContext(Dispatchers.Main) { onRequestSucceed() }
                } else {
                    stateLiveData.postValue(3)
                }
            },
            catchBlock = { stateLiveData.postValue(3) },
        )
    }

    fun refreshUserData() {
        userRepo.refreshCookies()
    }
}
