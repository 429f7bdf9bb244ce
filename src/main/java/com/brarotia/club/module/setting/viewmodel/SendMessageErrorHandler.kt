/*
 * Handles a failed message send by switching to the main dispatcher and reporting the end of the
 * request to the optional callback.
 */
package com.brarotia.club.module.setting.viewmodel

import com.brarotia.club.module.setting.response.SocialMessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onSendMessageError(
    onRequestFinished: (
        (
        occurError: Boolean,
        message: SocialMessageItem?,
        code: Int?
    ) -> Unit)?
) {
    withContext(Dispatchers.Main) {
        notifyRequestFinished(onRequestFinished)
    }
}
