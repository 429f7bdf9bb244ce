/*
 * Builds a suspend block that passes a version response to a callback as three strings and a
 * force-update flag.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.club.module.setting.response.VersionInfoBean
import com.brarotia.core.network.response.ApiResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The first argument is show_update_version and the third is latest_version; force_update counts
 * only when exactly true, so null gives false.
 */
private fun fetchVersionInfoSuccess(
    onRequestSucceed: (String, String, String, Boolean) -> Unit,
    it: ApiResponse<VersionInfoBean>
): suspend CoroutineScope.() -> Unit = {
    onRequestSucceed(
        it.content?.show_update_version ?: "",
        it.content?.changelog ?: "",
        it.content?.latest_version ?: "",
        it.content?.force_update == true
    )
}
