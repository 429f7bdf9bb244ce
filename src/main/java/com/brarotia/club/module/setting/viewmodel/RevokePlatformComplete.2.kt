package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class RevokePlatformComplete(
  private val requestComplete: () -> Unit,
) {
  /**
   * Calls requestComplete on the caller's dispatcher, unlike the failed path, which switches to
   * Main.
   */
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    requestComplete()
  }
}
