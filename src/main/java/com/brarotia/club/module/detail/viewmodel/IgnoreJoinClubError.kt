package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * It discards the error, so a failed join changes no state here.
 */
fun ignoreJoinClubError(e:Throwable){}

// Errors while joining a club are ignored.
internal suspend fun ignoreJoinClubError(scope: CoroutineScope, error: Throwable) {
}
