package com.brarotia.club.module.setting.viewmodel

import com.brarotia.core.network.response.ApiResponse

/**
 * A null msg is passed to verifyError as an empty string, so the caller always gets a callback.
 */
internal suspend fun verifySmsToNewNumberFailure(
    response: ApiResponse<Void>,
    verifyError: (String) -> Unit
) {
    verifyError(response.msg.orEmpty())
}
