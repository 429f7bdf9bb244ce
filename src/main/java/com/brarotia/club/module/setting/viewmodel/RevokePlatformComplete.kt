/*
 * Offers two ways to run the revoke completion callback: a plain function and a suspending
 * invokable wrapper.
 */
package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun onRevokePlatformComplete(requestComplete: () -> Unit) = requestComplete()

internal class RevokePlatformComplete(
  private val requestComplete: () -> Unit,
) {
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    requestComplete()
  }
}
