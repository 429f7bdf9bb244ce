package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Shares the (scope, error) signature of the other error handlers here.
 */
class FetchRenewInfoHandler {
    // Failures while fetching the renew info are ignored.
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {

    }
}
