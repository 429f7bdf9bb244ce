/*
 * Holds five on/off flags for push notification categories, fills them from the push setting
 * repository and sends them back. fetchPushSetting overwrites the flags only on a successful
 * response, and setPushSetting sends whatever the flags hold at call time. A failed update shows a
 * network error toast on the main dispatcher.
 */
package com.brarotia.club.module.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import api.PushSettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

class SettingPushViewModel(private val userRepo: UserRepo, private val settingService: PushSettingRepository) :
    BaseViewModel() {

    /**
     * Every flag starts as false until fetchPushSetting delivers server values.
     */
    val likes: MutableLiveData<Boolean?> = MutableLiveData(false) // 点赞
    val replies: MutableLiveData<Boolean?> = MutableLiveData(false) // 回复
    val artistUpdates: MutableLiveData<Boolean?> = MutableLiveData(false) // 艺人动态
    val clubUpdates: MutableLiveData<Boolean?> = MutableLiveData(false) // 俱乐部动态
    val eventsAndBenefits: MutableLiveData<Boolean?> = MutableLiveData(false) // 活动&权益文章通知

    fun fetchPushSetting() {
        launchOnIO({
            val pushResp = settingService.fetchPushSettings()
            if (ResponseUtils.isSuccess(pushResp)) {
                val content = pushResp.content
                // A success with null content posts null to every flag, which setPushSetting later
                // sends as 0.
                likes.postValue(content?.likes)
                replies.postValue(content?.replies)
                artistUpdates.postValue(content?.artist_updates)
                clubUpdates.postValue(content?.club_updates)
                eventsAndBenefits.postValue(content?.events_and_benefits)
            }
        }, {})
    }


    /**
     * Reads .value, so a flag posted with postValue but not yet delivered is still sent as its old
     * value.
     */
    fun setPushSetting() {
        launchOnIO({
            // Only an exact true becomes 1; false or null both become 0, e.g. likes = null sends
            // isLiked = 0.
            val pushResp = settingService.updatePushSettings(
                    isLiked = if (likes.value == true) 1 else 0,
                    isReplies = if (replies.value == true) 1 else 0,
                    isFollowArtist = if (artistUpdates.value == true) 1 else 0,
                    isFollowClub = if (clubUpdates.value == true) 1 else 0,
                    isEvent = if (eventsAndBenefits.value == true) 1 else 0,
            )
            // On failure the local flags keep their toggled values; nothing is rolled back to the
            // server state.
            if (!ResponseUtils.isSuccess(pushResp)) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(R.string.network_error)
                }
            }
        }, {
            // The second block shows the same toast, so the user sees one message for both failure
            // paths.
            withContext(Dispatchers.Main) {
                ToastUtils.showShort(R.string.network_error)
            }
        })
    }

}
