package com.brarotia.club.module.setting.viewmodel

/**
 * Takes no callback, so a thrown error never reaches the caller.
 */
internal suspend fun verifySmsToNewNumberError(e: Throwable) {
    // The error is ignored.
}
