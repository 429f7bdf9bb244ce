package com.brarotia.club.module.setting.viewmodel

import com.brarotia.core.network.response.ApiResponse

internal fun SettingBindViewModel.notifyBindPlatformFailed(response: ApiResponse<Void>) {
    // A null message is passed on as an empty string, so the listener always hears of the failure.
    listener?.onError(response.msg.orEmpty())
}
