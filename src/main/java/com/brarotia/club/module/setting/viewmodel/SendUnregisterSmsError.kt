package com.brarotia.club.module.setting.viewmodel

import com.brarotia.core.network.response.ApiResponse
import kotlinx.coroutines.CoroutineScope

internal class SendUnregisterSmsError(
  private val response: ApiResponse<Void>,
  private val sendError: (String) -> Unit,
) {
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    // A null msg is passed on as an empty string, so the caller always gets a callback.
    sendError(response.msg.orEmpty())
  }
}
