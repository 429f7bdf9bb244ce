/*
 * Reports a failed check's message through onVerifyError; a response whose msg is null triggers no
 * callback.
 */
package com.brarotia.club.module.login.viewmodel

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserInfoBean

/**
 * 校验失败提示：响应带有 msg 时通过回调上报，msg 为空时不做处理
 */
internal suspend fun LoginViewModel.verifyAndLoginMessage(
    response: ApiResponse<UserInfoBean>,
    onVerifyError: (String) -> Unit
) {
    response.msg?.let { onVerifyError(it) }
}
