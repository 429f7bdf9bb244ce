/*
 * Invokes a non-null callback with status true and hasMore true; a null callback is skipped.
 */
package com.brarotia.club.module.setting.viewmodel

internal suspend fun getMessagesCallback(
    onRequestFinished: ((status: Boolean, hasMore: Boolean) -> Unit)?,
) {
    onRequestFinished ?: return
    onRequestFinished(true, true)
}
