package com.brarotia.club.module.setting.viewmodel

import com.brarotia.core.network.response.ApiResponse

internal fun SettingBindViewModel.notifyBindPlatformFailed(response: ApiResponse<Void>) {
    // A null message fires no error callback at all.
    response.msg?.let { listener?.onError(it) }
}
