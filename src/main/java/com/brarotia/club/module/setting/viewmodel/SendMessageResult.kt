/*
 * Finishes a message send by showing the response's msg as a short toast, then reporting the
 * request's end through the optional callback.
 */
package com.brarotia.club.module.setting.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.module.setting.response.SocialMessageItem
import com.brarotia.core.network.response.ApiResponse

internal fun notifySendFinished(
    response: ApiResponse<SocialMessageItem>,
    onRequestFinished: ((
        occurError: Boolean,
        message: SocialMessageItem?,
        code: Int?
    ) -> Unit)?
) {
    ToastUtils.showShort(response.msg)
    notifyRequestFinished(onRequestFinished)
}
