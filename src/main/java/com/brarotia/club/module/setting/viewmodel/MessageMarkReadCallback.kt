/*
 * Reports status false to a non-null callback; a null callback is skipped.
 */
package com.brarotia.club.module.setting.viewmodel

internal suspend fun messageMarkReadCallback(
    onRequestFinished: ((status: Boolean) -> Unit)?,
) {
    onRequestFinished ?: return
    onRequestFinished(false)
}
