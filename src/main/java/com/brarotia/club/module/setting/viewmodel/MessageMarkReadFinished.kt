/*
 * Passes status true to the callback if present; otherwise returns without effect.
 */
package com.brarotia.club.module.setting.viewmodel

private suspend fun messageMarkReadFinished(
    onRequestFinished: ((status: Boolean) -> Unit)?,
) {
    onRequestFinished ?: return
    onRequestFinished(true)
}
