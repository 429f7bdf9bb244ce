/*
 * Passes the response msg to verifyError when it is non-null; a null msg skips the callback.
 */
package com.brarotia.club.module.login.viewmodel

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserInfoBean

@Suppress("NOTHING_TO_INLINE")
internal inline fun phoneReactivate17(
    response: ApiResponse<UserInfoBean>,
    verifyError: Function1<String, Unit>
) {
    response.msg?.let { verifyError(it) }
}
