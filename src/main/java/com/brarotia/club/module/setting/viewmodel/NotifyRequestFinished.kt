/*
 * Reports a finished request to an optional callback as no error, no message and code 0.
 */
package com.brarotia.club.module.setting.viewmodel

import com.brarotia.club.module.setting.response.SocialMessageItem

internal fun notifyRequestFinished(onRequestFinished: ((
    occurError: Boolean,
    message: SocialMessageItem?,
    code: Int?
) -> Unit)?) {
    onRequestFinished?.invoke(false, null, 0)
}
