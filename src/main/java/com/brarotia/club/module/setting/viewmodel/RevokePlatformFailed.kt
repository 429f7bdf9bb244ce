/*
 * Reports a failed platform revoke by calling the completion callback, whatever the throwable.
 */
package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RevokePlatformFailed(
  private val requestComplete: () -> Unit,
) {
  suspend operator fun invoke(coroutineScope: CoroutineScope, throwable: Throwable) {
    // The callback runs on the main dispatcher.
    withContext(Dispatchers.Main) {
      requestComplete()
    }
  }
}
