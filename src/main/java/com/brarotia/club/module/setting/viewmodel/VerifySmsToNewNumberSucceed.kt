/*
 * Handles the success case by calling verifySucceed exactly once, with no arguments.
 */
package com.brarotia.club.module.setting.viewmodel

internal suspend fun verifySmsToNewNumberSucceed(
    verifySucceed: () -> Unit
) {
    verifySucceed()
}
