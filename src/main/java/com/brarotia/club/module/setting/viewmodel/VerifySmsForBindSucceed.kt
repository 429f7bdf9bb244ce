/*
 * Forwards each successful bind SMS verification straight to the injected success callback.
 */
package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class VerifySmsForBindSucceed(
  private val verifySucceed: () -> Unit,
) {
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    verifySucceed()
  }
}
