/*
 * Passes status false to the callback if present; otherwise returns without effect.
 */
package com.brarotia.club.module.setting.viewmodel

private suspend fun messageMarkReadFailed(
    onRequestFinished: ((status: Boolean) -> Unit)?,
) {
    onRequestFinished ?: return
    onRequestFinished(false)
}
