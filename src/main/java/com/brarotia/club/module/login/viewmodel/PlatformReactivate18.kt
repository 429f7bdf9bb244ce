/*
 * Sends the response msg to listener.onToast; a null msg or a null listener means no call.
 */
package com.brarotia.club.module.login.viewmodel

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserInfoBean

@Suppress("NOTHING_TO_INLINE")
internal inline fun platformReactivate18(
    response: ApiResponse<UserInfoBean>,
    viewModel: LoginViewModel
) {
    response.msg?.let { viewModel.listener?.onToast(it) }
}
