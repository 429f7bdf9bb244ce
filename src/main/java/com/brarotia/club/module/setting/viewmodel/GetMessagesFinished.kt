/*
 * Passes status true and hasMore true to the callback if one is given, else returns.
 */
package com.brarotia.club.module.setting.viewmodel

private suspend fun getMessagesFinished(
    onRequestFinished: ((status: Boolean, hasMore: Boolean) -> Unit)?,
) {
    onRequestFinished ?: return
    onRequestFinished(true, true)
}
