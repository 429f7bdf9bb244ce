/*
 * Receives a remote config request failure and takes no action on it.
 */
package com.brarotia.club.module.comment

import kotlinx.coroutines.CoroutineScope

class FakeRequestError {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
    }
}
