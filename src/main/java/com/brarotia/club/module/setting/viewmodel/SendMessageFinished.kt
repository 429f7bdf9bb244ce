/*
 * Reports success with the possibly null result item, passed on unchanged, and an insert position
 * taken from the view model.
 */
package com.brarotia.club.module.setting.viewmodel

import com.brarotia.club.module.setting.response.SocialMessageItem

private suspend fun sendMessageFinished(
    onRequestFinished: ((status: Boolean, resultBean: SocialMessageItem?, insertPos: Int) -> Unit)?,
    resultBean: SocialMessageItem?,
    model: SocialMessagesViewModel
) {
    onRequestFinished ?: return
    // Insert position is messageCount minus one, so a count of 5 gives 4 and a count of 0 gives
    // -1.
    onRequestFinished(true, resultBean, model.messageCount - 1)
}
