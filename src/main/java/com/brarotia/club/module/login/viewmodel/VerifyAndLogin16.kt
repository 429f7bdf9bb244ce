/*
 * Calls phoneReactivate with 0 and the response msg; when msg is null the callback is not invoked.
 */
package com.brarotia.club.module.login.viewmodel

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserInfoBean

@Suppress("NOTHING_TO_INLINE")
internal inline fun verifyAndLogin16(
    response: ApiResponse<UserInfoBean>,
    phoneReactivate: Function2<Int, String, Unit>
) {
    response.msg?.let { phoneReactivate(0, it) }
}
