/*
 * Forwards the payload of a successful recharge-order response to the caller's callback; the
 * callback receives content as-is, including null.
 */
package com.brarotia.club.module.live.viewmodel

import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.core.network.response.ApiResponse

import kotlinx.coroutines.CoroutineScope

internal suspend fun CreateRechargeOrderSuccessAction(
    onRequestSucceed: (PayResultBean?) -> Unit,
    response: ApiResponse<PayResultBean>,
    scope: CoroutineScope
) {
    onRequestSucceed(response.content)
}
