package com.brarotia.club.module.setting.viewmodel

import com.brarotia.core.network.response.ApiResponse

/**
 * A null msg is passed to verifyError as an empty message.
 */
internal suspend fun verifySmsToOldNumberFailure(
    response: ApiResponse<Void>,
    verifyError: (String) -> Unit
) {
    verifyError(response.msg ?: "")
}
