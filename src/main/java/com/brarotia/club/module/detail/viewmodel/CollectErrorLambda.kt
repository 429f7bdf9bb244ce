/*
 * Takes a failed collect's scope and throwable and returns without using them.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

class CollectErrorLambda{
    // Collect failures are ignored.
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
    }
}
