package com.brarotia.club.module.setting.viewmodel

import com.brarotia.core.network.response.ApiResponse
import kotlinx.coroutines.CoroutineScope

internal class SendSmsToOldNumberError(
  private val response: ApiResponse<Void>,
  private val sendError: (String) -> Unit,
) {
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    // A null msg skips sendError entirely; only non-null messages are passed on.
    response.msg?.let(sendError)
  }
}
