/*
 * Passes three user repo getters straight through, and logs the user out by clearing local state.
 * loginOut makes no server call and runs its cleanup in a fixed order, ending with a cookie clear
 * on the main dispatcher.
 */
package com.brarotia.club.module.setting.viewmodel

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import event.LogoutEvent
import org.greenrobot.eventbus.EventBus

class SettingViewModel(private val userRepo: UserRepo) : BaseViewModel() {

    fun getUserId() = userRepo.getPersonalInfoUrl()

    fun getUserPhone() = userRepo.getIdentifyUrl()

    fun getUserToken() = userRepo.getThirdPartyInfoUrl()

    fun loginOut() {
        launchOnIO({
            // 不管请求如何，都清除数据
            AppDownload.stopAll()
            SensorsDataAPI.sharedInstance().logout()
            userRepo.deleteUser()
            // Posted after deleteUser, so LogoutEvent subscribers already see the user removed.
            EventBus.getDefault().post(LogoutEvent())
            DeviceSettings.clearHiddenMoments()
            // Cookies are cleared last and on the main dispatcher.
            withContext(Dispatchers.Main) {
                userRepo.clearCookies()
            }
        }, {})
    }

}
