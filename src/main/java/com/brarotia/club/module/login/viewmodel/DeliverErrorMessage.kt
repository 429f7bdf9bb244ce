package com.brarotia.club.module.login.viewmodel

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserInfoBean

/**
 * Passes the response message, if any, to the listener.
 */
internal fun deliverErrorMessage(
    responseBean: ApiResponse<UserInfoBean>,
    model: LoginViewModel,
) {
    val msg = responseBean.msg
    // A null message sends nothing, so the listener gets no failure callback.
    val str = msg ?: return
    model.listener?.onToast(str)
}
