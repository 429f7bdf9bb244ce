/*
 * Passes a failed gift send's message to the caller, then also calls onNotSufficientFunds when the
 * response code is "3002".
 */
package com.brarotia.club.module.live.viewmodel

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserAccountBalance

/**
 * 发送礼物失败处理
 * @param onNotSufficientFunds 余额不足回调
 */
internal fun LivePullStreamViewModel.handleSendGiftFailure(
    onSentFailed:(String)->Unit,
    response: ApiResponse<UserAccountBalance>,
    onNotSufficientFunds: () -> Unit
) {
    val msg = response.msg
    // A null message is passed on as an empty string.
    onSentFailed.invoke(msg ?: "")
    if (response.code == "3002") {
        onNotSufficientFunds.invoke()
    }
}
