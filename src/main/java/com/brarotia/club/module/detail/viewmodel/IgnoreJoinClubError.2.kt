package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

// Errors while joining a club are ignored.
internal suspend fun ignoreJoinClubError(scope: CoroutineScope, error: Throwable) {
}
