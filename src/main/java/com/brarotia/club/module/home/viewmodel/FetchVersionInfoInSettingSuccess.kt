/*
 * Builds a suspend block that passes a settings-screen version response to a callback as three
 * strings and a force-update flag.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.club.module.setting.response.VersionInfoBean
import com.brarotia.core.network.response.ApiResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Both the first and third arguments come from latest_version; a null content sends empty strings
 * and false.
 */
private fun fetchVersionInfoInSettingSuccess(
    onRequestSucceed: (String, String, String, Boolean) -> Unit,
    it: ApiResponse<VersionInfoBean>
): suspend CoroutineScope.() -> Unit = {
    onRequestSucceed(
        it.content?.latest_version ?: "",
        it.content?.changelog ?: "",
        it.content?.latest_version ?: "",
        it.content?.force_update == true
    )
}
