/*
 * Takes a failed unregister SMS send and its throwable, calling nothing back.
 */
package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class SendUnregisterSmsFailed {
  suspend operator fun invoke(coroutineScope: CoroutineScope, throwable: Throwable) {
    // Failures are ignored.
  }
}
