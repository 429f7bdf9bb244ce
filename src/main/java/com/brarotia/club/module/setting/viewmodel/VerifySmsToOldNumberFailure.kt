package com.brarotia.club.module.setting.viewmodel

import com.brarotia.core.network.response.ApiResponse

/**
 * A null msg skips verifyError, so the caller gets no callback.
 */
internal suspend fun verifySmsToOldNumberFailure(
    response: ApiResponse<Void>,
    verifyError: (String) -> Unit
) {
    response.msg?.let { verifyError(it) }
}
