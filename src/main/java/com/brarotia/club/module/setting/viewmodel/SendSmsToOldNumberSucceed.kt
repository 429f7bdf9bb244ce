/*
 * Forwards each successful SMS send to the old number to the success callback.
 */
package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class SendSmsToOldNumberSucceed(private val sendSucceed: () -> Unit) {
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    sendSucceed()
  }
}
