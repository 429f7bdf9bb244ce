package com.brarotia.club.module.comment

/**
 * Suspending error handler that ignores the throwable it receives and returns.
 */
suspend fun onFetchUserClubInfoError(e: Throwable) {
}
